/*
 * Follows a push from broadcast to game. The test sends the push intent with no badge extra, runs
 * the main looper so the app's receiver handles it, and checks notification 1: title Mawang, the
 * pushed text and R.drawable.icon. It then sends the notification's content intent as a tap,
 * builds the activity it opened, and expects the engine to receive the text through
 * HandlePushStarted.
 */
package com.beltenex.devil.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest
{
	@Test
	public void PushShowsANotificationThatOpensTheGame() throws Exception
	{
		// The library is installed first, because the activity opened by the tap loads the engine.
		Engine.Install();
		Application application = RuntimeEnvironment.getApplication();
		// As the push server: no badge.
		application.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.beltenex.devil.uc")
				.putExtra("text", "The demon king awakes").putExtra("sound", "default"));
		// The broadcast reaches the receiver only when the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager)application.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("Mawang", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("The demon king awakes", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());

		// As Android on a tap.
		notification.contentIntent.send();
		// The tap only records an activity start; the test must build that activity itself.
		Intent opened = shadowOf(application).getNextStartedActivity();
		assertEquals(Mawang.class.getName(), opened.getComponent().getClassName());
		Robolectric.buildActivity(Mawang.class, opened).setup();
		assertTrue(Engine.Calls().contains("HandlePushStarted(The demon king awakes)"));
	}
}
