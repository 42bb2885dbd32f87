package uxpp.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Receives push messages and shows them as notifications that open the game.
 */
public abstract class UxPushReceiver
extends BroadcastReceiver
{
	public abstract void OnMessageReceived(Context context, String text, int badge, String sound, String image, String action);

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Push data arrives as strings.
		int badge = 0;
		try
		{
			badge = Integer.parseInt(intent.getStringExtra("badge"));
		}
		catch(NumberFormatException e)
		{
		}
		OnMessageReceived(context, intent.getStringExtra("text"), badge, intent.getStringExtra("sound"),
				intent.getStringExtra("image"), intent.getStringExtra("action"));
	}

	/**
	 * Tapping the notification opens activityClass with the data "PUSH" and the text in the
	 * "message" extra, which UxActivity routes to native code.
	 */
	public static void Notify(Context context, Class<?> activityClass, int icon, int id, String ticker, String title, String text)
	{
		Intent intent = new Intent(context, activityClass);
		intent.setData(Uri.parse("PUSH"));
		intent.putExtra("message", text);

		Notification notification = new Notification.Builder(context)
			.setSmallIcon(icon)
			.setTicker(ticker)
			.setContentTitle(title)
			.setContentText(text)
			.setAutoCancel(true)
			.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
			.build();
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}
}
