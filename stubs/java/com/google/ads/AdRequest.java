/*
 * Stand-in for AdMob's old ad SDK, which no registry serves: only what
 * uxpp.common.UxAdEventListenerForAdMob uses. See README.
 */
package com.google.ads;

public class AdRequest
{
	public enum ErrorCode
	{
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}
