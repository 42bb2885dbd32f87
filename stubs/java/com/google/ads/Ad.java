/*
 * Stand-in for AdMob's old ad SDK, which no registry serves: only what
 * uxpp.common.UxAdEventListenerForAdMob uses. See README.
 */
package com.google.ads;

public interface Ad
{
}
