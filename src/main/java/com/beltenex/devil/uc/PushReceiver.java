/*
 * Hands each push message to Notify for the Mawang activity, passing the text twice along with the
 * app name. Badge, sound, image and action go unused.
 */
package com.beltenex.devil.uc;

import android.content.Context;

import uxpp.common.UxPushReceiver;

public class PushReceiver extends UxPushReceiver
{
	@Override
    public void OnMessageReceived(Context context, String text, int badge, String sound, String image, String action)
    {
		Notify(context, Mawang.class, R.drawable.icon, 1, text, context.getString(R.string.application_name), text);
    }
}
