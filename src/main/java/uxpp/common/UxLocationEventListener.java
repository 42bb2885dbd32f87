/*
 * Forwards location fixes and provider status codes to native code by wrapping each one in a
 * Runnable for UxView.QueueEvent instead of calling it directly from the callback. Provider enable
 * and disable events are only logged.
 */
package uxpp.common;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

public class UxLocationEventListener implements LocationListener {

	@Override
	public void onLocationChanged(final Location location) {
		UxView.QueueEvent(new Runnable() {
			@Override
			public void run() {
				UxJni.HandleLocationChanged(location);
			}
		});
	}

	@Override
	public void onStatusChanged(final String provider, final int status, Bundle extras){
		UxView.QueueEvent(new Runnable() {
			@Override
			public void run() {
				UxJni.HandleLocationProviderStatusChanged(status);
			}
		});
	}

	@Override
	public void onProviderDisabled(final String provider) {
		Log.e("[UX+]", "UxLocationEventListener.onProviderDisabled" + provider);
	}

	@Override
	public void onProviderEnabled(final String provider) {
		Log.e("[UX+]", "UxLocationEventListener.onProviderEnabled" + provider);
	}
}
