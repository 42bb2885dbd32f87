/*
 * Stand-in for AdMob's old ad SDK, which no registry serves: only what
 * uxpp.common.UxAdEventListenerForAdMob uses. See README.
 */
package com.google.ads;

public interface AdListener
{
	void onReceiveAd(Ad ad);
	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);
	void onPresentScreen(Ad ad);
	void onDismissScreen(Ad ad);
	void onLeaveApplication(Ad ad);
}
