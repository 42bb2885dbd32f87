/*
 * Stand-in for Cauly's ad SDK, which no registry serves: only what
 * uxpp.common.UxAdEventListenerForCauly uses. See README.
 */
package com.cauly.android.ad;

public interface AdListener
{
	void onReceiveAd();
	void onFailedToReceiveAd(boolean state);
	void onShowScreen();
	void onCloseScreen();
}
