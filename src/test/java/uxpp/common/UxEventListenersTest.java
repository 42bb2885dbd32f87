/*
 * Calls each engine listener class directly, in place of the ad network, the location service, the
 * sensor service or the sound pool, and compares the engine calls each one adds. The Before method
 * records the call count after launch. New returns only the calls past that mark and then moves
 * the mark, so each assertion sees just its own events. New goes through Engine.Calls, so queued
 * work has run before the log is read.
 */
package uxpp.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationProvider;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.beltenex.devil.uc.Engine;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The test plays the ad network or the system; what reached the engine is read from its log.
 */
@RunWith(RobolectricTestRunner.class)
public class UxEventListenersTest
{
	@Before
	public void Launch() throws Exception
	{
		m_context = Engine.Launch(new android.content.Intent()).get();
		m_calls = Engine.Calls().size();
	}

	@Test
	public void AdMobEventsReachTheEngineWithTranslatedFailures() throws Exception
	{
		com.google.ads.AdView view = new com.google.ads.AdView(m_context);
		UxAdEventListenerForAdMob listener = new UxAdEventListenerForAdMob(view);
		listener.onReceiveAd(view);
		listener.onPresentScreen(view);
		listener.onDismissScreen(view);
		// onLeaveApplication adds no engine call; the expected list has no entry for it.
		listener.onLeaveApplication(view);
		// Four ErrorCode values, in declaration order, must map to 200, 300, 400 and 500.
		for(com.google.ads.AdRequest.ErrorCode error : com.google.ads.AdRequest.ErrorCode.values())
			listener.onFailedToReceiveAd(view, error);

		String v = view.toString();
		assertEquals(List.of("HandleAdReceived(" + v + ")", "HandleAdScreenPresented(" + v + ")", "HandleAdScreenDismissed(" + v + ")",
				"HandleAdReceiveFailed(" + v + ", 200)", "HandleAdReceiveFailed(" + v + ", 300)",
				"HandleAdReceiveFailed(" + v + ", 400)", "HandleAdReceiveFailed(" + v + ", 500)"), New());
	}

	@Test
	public void CaulyEventsReachTheEngineWithTranslatedFailures() throws Exception
	{
		com.cauly.android.ad.AdView view = new com.cauly.android.ad.AdView(m_context);
		UxAdEventListenerForCauly listener = new UxAdEventListenerForCauly(view);
		listener.onReceiveAd();
		listener.onShowScreen();
		listener.onCloseScreen();
		String v = view.toString();
		assertEquals(List.of("HandleAdReceived(" + v + ")", "HandleAdScreenPresented(" + v + ")", "HandleAdScreenDismissed(" + v + ")"), New());

		// Pairs of Cauly error code and engine code. For example, setError(400) must give
		// HandleAdReceiveFailed(v, 200), and both -100 and -200 become 500.
		int[][] translations = {{0, 100}, {100, 100}, {200, 300}, {400, 200}, {500, 400}, {-100, 500}, {-200, 500}};
		for(int[] translation : translations)
		{
			view.setError(translation[0], "failed");
			// The code comes from the view's error set just above, not from the boolean argument.
			listener.onFailedToReceiveAd(false);
			assertEquals(List.of("HandleAdReceiveFailed(" + v + ", " + translation[1] + ")"), New());
		}
	}

	@Test
	public void LocationsAndProviderStatusReachTheEngine() throws Exception
	{
		UxLocationEventListener listener = new UxLocationEventListener();
		Location location = new Location("gps");
		location.setLatitude(37.5);
		listener.onLocationChanged(location);
		// TEMPORARILY_UNAVAILABLE reaches the engine as 1. Provider enabled and disabled add no
		// call, so the list ends there.
		listener.onStatusChanged("gps", LocationProvider.TEMPORARILY_UNAVAILABLE, null);
		listener.onProviderEnabled("gps");
		listener.onProviderDisabled("gps");

		assertEquals(List.of("HandleLocationChanged(" + location + ")", "HandleLocationProviderStatusChanged(1)"), New());
	}

	@Test
	public void SensorEventsReachTheEngine() throws Exception
	{
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		android.hardware.SensorEvent event = SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{0, 9.8f, 0}).build();
		UxSensorEventListener listener = new UxSensorEventListener();
		// An accuracy change adds no call; only the following onSensorChanged does.
		listener.onAccuracyChanged(sensor, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		listener.onSensorChanged(event);
		assertEquals(List.of("HandleSensorChanged([0.0, 9.8, 0.0])"), New());

		// The platform reuses the event for the next one while the GL thread is still busy.
		CountDownLatch busy = new CountDownLatch(1);
		// Blocks the GL thread, so the next event is still queued when its values array is
		// overwritten.
		UxView.QueueEvent(() -> { try { busy.await(); } catch(InterruptedException e) {} });
		listener.onSensorChanged(event);
		event.values[1] = 1;
		busy.countDown();
		// The engine still gets 9.8, not 1, so the listener copied the values when it was called.
		assertEquals(List.of("HandleSensorChanged([0.0, 9.8, 0.0])"), New());
	}

	@Test
	public void SoundLoadCompletionReachesTheEngine() throws Exception
	{
		SoundPool pool = new SoundPool.Builder().setAudioAttributes(new AudioAttributes.Builder().build()).build();
		// Sample id 3 and status 0 reach the engine unchanged.
		new UxSoundPoolEventListener().onLoadComplete(pool, 3, 0);

		assertEquals(List.of("HandleLoadComplete(3, 0)"), New());
	}

	/** The engine's calls since the last look. */
	List<String> New() throws InterruptedException
	{
		List<String> calls = Engine.Calls();
		// A view into calls starting at the previous mark. With a mark of 5 and 7 calls, it holds
		// the last two, and the mark becomes 7.
		List<String> fresh = calls.subList(m_calls, calls.size());
		m_calls = calls.size();
		return fresh;
	}

	Context m_context;
	int m_calls;
}
