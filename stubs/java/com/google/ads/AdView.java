/*
 * Stand-in for AdMob's old ad SDK, which no registry serves: only what
 * uxpp.common.UxAdEventListenerForAdMob uses. See README.
 */
package com.google.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad
{
	public AdView(Context context)
	{
		super(context);
	}
}
