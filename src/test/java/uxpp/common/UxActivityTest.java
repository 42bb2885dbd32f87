/*
 * Drives Mawang's lifecycle, new intents, configuration changes, activity results and camera
 * frames through Robolectric's controller, and checks the calls that libMawangLinker.so logs.
 * Several cases show an event held back until Engine.Surface plays the GL thread, while push
 * launches and result listeners are served at once. The After method destroys any activity still
 * open, so the engine's Cleanup runs and the static ready flag is cleared before the next test.
 */
package uxpp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.net.Uri;

import com.beltenex.devil.uc.Engine;
import com.beltenex.devil.uc.Mawang;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Android's events reach the engine: Mawang runs with the engine's stand-in, and the test plays
 * the GL thread.
 */
@RunWith(RobolectricTestRunner.class)
public class UxActivityTest
{
	/**
	 * An activity the test already destroyed is skipped, so no lifecycle step is applied twice.
	 */
	@After
	public void Destroy()
	{
		// The ready state is static: each test starts the engine anew.
		if(!m_controller.get().isDestroyed())
			m_controller.pause().stop().destroy();
	}

	@Test
	public void LifecycleReachesTheEngineOnceTheSurfaceIsReady() throws Exception
	{
		m_controller = Engine.Launch(new Intent());
		Engine.Surface();

		m_controller.pause();
		assertEquals("HandleDeactivated()", Engine.Last(Engine.Calls()));
		m_controller.resume();
		assertEquals("HandleActivated()", Engine.Last(Engine.Calls()));
		m_controller.pause().stop().destroy();
		// The log is read with Logged rather than Calls, because Close already waited for Cleanup
		// and the GL thread ends once the view leaves the window.
		assertEquals("Cleanup()", Engine.Last(Engine.Logged("UxNative")));
	}

	@Test
	public void LaunchIntentsAreRouted() throws Exception
	{
		// A push launch reaches the engine without Engine.Surface, while the URL launch below
		// waits for the surface.
		m_controller = Engine.Launch(Push("hello"));
		assertTrue(Engine.Calls().contains("HandlePushStarted(hello)"));
		m_controller.pause().stop().destroy();

		m_controller = Engine.Launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/a")));
		// Before the surface exists, the URL is held back.
		assertFalse(Engine.Calls().contains("HandleUrlOpen(http://example.com/a)"));
		Engine.Surface();
		assertTrue(Engine.Calls().contains("HandleUrlOpen(http://example.com/a)"));
	}

	@Test
	public void NewIntentsAreRouted() throws Exception
	{
		m_controller = Engine.Launch(new Intent());
		Engine.Surface();
		int calls = Engine.Calls().size();

		// An intent with neither PUSH data nor a VIEW action adds no call, so the count stays the
		// same.
		m_controller.newIntent(new Intent());
		assertEquals(calls, Engine.Calls().size());
		m_controller.newIntent(Push("again"));
		assertEquals("HandlePushStarted(again)", Engine.Last(Engine.Calls()));
		m_controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/b")));
		assertEquals("HandleUrlOpen(http://example.com/b)", Engine.Last(Engine.Calls()));
	}

	@Test
	public void OrientationChangeIsFlagged() throws Exception
	{
		m_controller = Engine.Launch(new Intent());
		// The flag is static, so it is cleared first to show that this change sets it.
		UxActivity.ms_orientationChanged = false;
		Configuration landscape = new Configuration(m_controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

		m_controller.configurationChange(landscape);
		assertTrue(UxActivity.ms_orientationChanged);
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, UxActivity.ms_orientation);
	}

	@Test
	public void ActivityResultsReachListenersAtOnceAndTheEngineOnceTheSurfaceIsReady() throws Exception
	{
		final List<String> heard = new ArrayList<String>();
		// The listener writes request, result code and action; RESULT_OK is -1, so a result
		// arrives as "7 -1 picked".
		UxActivity.UxActivityResult listener = (request, result, data) -> heard.add(request + " " + result + " " + data.getAction());
		UxActivity.ms_activityResults.add(listener);
		// The listener list is static, so finally removes the listener even when an assertion
		// fails.
		try
		{
			m_controller = Engine.Launch(new Intent());
			Intent pick = new Intent(Intent.ACTION_PICK);
			m_controller.get().startActivityForResult(pick, 7);
			shadowOf(m_controller.get()).receiveResult(pick, Activity.RESULT_OK, new Intent("picked"));

			assertEquals(List.of("7 -1 picked"), heard);
			// The listener heard the result at once, but the engine gets it only after the surface
			// is created.
			assertFalse(Engine.Last(Engine.Calls()).startsWith("HandleActivityResult"));
			Engine.Surface();
			assertTrue(Engine.Calls().contains("HandleActivityResult(7, -1, Intent { act=picked })"));
		}
		finally
		{
			UxActivity.ms_activityResults.remove(listener);
		}
	}

	@Test
	public void CameraPreviewFramesReachTheEngine() throws Exception
	{
		m_controller = Engine.Launch(new Intent());
		Camera camera = Camera.open();
		camera.setPreviewCallback(m_controller.get());

		// A 12-byte frame shows up as HandleCameraPreview(12, …) followed by the camera.
		shadowOf(camera).invokePreviewCallback(new byte[12]);
		assertTrue(Engine.Last(Engine.Calls()).startsWith("HandleCameraPreview(12, android.hardware.Camera@"));
	}

	/**
	 * Builds the same data "PUSH" and extra "message" that UxPushReceiver.Notify puts in its tap
	 * intent.
	 */
	static Intent Push(String message)
	{
		return new Intent().setData(Uri.parse("PUSH")).putExtra("message", message);
	}

	ActivityController<Mawang> m_controller;
}
