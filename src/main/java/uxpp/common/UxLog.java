/*
 * Writes text to Android's info log under the tag "[UX+]".
 */
package uxpp.common;

import android.util.Log;

public class UxLog
{
	public static void Write(String text)
	{
		Log.i("[UX+]", text);
	}
}
