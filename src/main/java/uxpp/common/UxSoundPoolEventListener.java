/*
 * Relays each SoundPool load result, its sample ID and status, to native code through
 * UxView.QueueEvent.
 */
package uxpp.common;

import android.media.SoundPool;

public class UxSoundPoolEventListener implements SoundPool.OnLoadCompleteListener {

	@Override
	public void onLoadComplete(SoundPool soundPool, final int nSampleID, final int nStatus) {
		UxView.QueueEvent(new Runnable() {
			@Override
			public void run() {
				UxJni.HandleLoadComplete(nSampleID, nStatus);
			}
		});
	}
}
