package uxpp.common;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class UxSensorEventListener implements SensorEventListener {

	@Override
	public void onAccuracyChanged(Sensor sensor, int nAccuracy) {
		// Accuracy changes are only logged, never forwarded to the native side.
		UxLog.Write("UxSensorEventListener.onAccuracyChanged : " + sensor.toString() + String.format(", Accuracy : %d", nAccuracy));
	}

	@Override
	public void onSensorChanged(final SensorEvent sensorEvent) {
		// Each event is passed through UxView.QueueEvent.
		UxView.QueueEvent(new Runnable() {
			@Override
			public void run() {
				UxJni.HandleSensorChanged(sensorEvent);
			}
		});
	}
}
