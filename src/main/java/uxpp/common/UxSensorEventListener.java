package uxpp.common;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;

public class UxSensorEventListener implements SensorEventListener {

	@Override
	public void onAccuracyChanged(Sensor sensor, int nAccuracy) {
		// Accuracy changes are only logged, never forwarded to the native side.
		UxLog.Write("UxSensorEventListener.onAccuracyChanged : " + sensor.toString() + String.format(", Accuracy : %d", nAccuracy));
	}

	@Override
	public void onSensorChanged(final SensorEvent sensorEvent) {
		// Each event is passed through UxView.QueueEvent. The platform reuses the event object for
		// later events, so the task gets a copy where the platform can make one.
		final SensorEvent event = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
				? new SensorEvent(sensorEvent.sensor, sensorEvent.accuracy, sensorEvent.timestamp, sensorEvent.values.clone()) : sensorEvent;
		UxView.QueueEvent(new Runnable() {
			@Override
			public void run() {
				UxJni.HandleSensorChanged(event);
			}
		});
	}
}
