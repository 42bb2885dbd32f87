/*
 * Loads a native shared library once and declares the static native entry points that Java code
 * uses to forward lifecycle, drawing, input, text, ad, push, camera, sensor, location, network and
 * sound events into it. LoadLibrary tries the app's own lib directory, found as the parent of the
 * cache directory, and falls back to /system/lib. Once a load succeeds, the static ms_loaded flag
 * makes later calls do nothing. The native methods need a successful load first, or calling them
 * throws UnsatisfiedLinkError.
 */
package uxpp.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

public class UxJni {

	/**
	 * Set only after a System.load succeeds, so after two failures it stays false and the next
	 * call retries both paths.
	 */
	private static boolean ms_loaded = false;

	public static void LoadLibrary(Context context, String libName) {
		boolean bResult;

		if (ms_loaded == false) {
			// Assumed true and cleared only by the first catch, which is what triggers the
			// system-directory fallback.
			bResult = true;
			try {
				// Find native library from application directory.
				System.load(context.getCacheDir().getParent() + "/lib/" + libName);
				ms_loaded = true;
			} catch (UnsatisfiedLinkError e) {
				// The error is logged and swallowed so that the fallback below can run.
				UxLog.Write("LoadLibrary() - failed. ErrorMessage = " + e.getMessage());
				bResult = false;
			}
			
			// Reached only when loading from the app directory threw.
			if (bResult == false) {
				try {
					// Find native library from system directory.
					System.load("/system/lib/" + libName);
					ms_loaded = true;
				} catch (UnsatisfiedLinkError e) {
					// This failure is also swallowed and the method returns nothing, so ms_loaded
					// staying false is the only trace of it.
					UxLog.Write("LoadLibrary() - failed. ErrorMessage = " + e.getMessage());
				}
			}
		}
	}
	
	/**
	 * Takes the caller's UxAppConfig object and hands it to native code.
	 */
	public static native void UxAppChooseConfig(UxAppConfig uxAppConfig);

	public static native void Startup(int nResourceID);
	public static native void HandleResizing(int cx, int cy);
	public static native boolean HandleDrawing();
	public static native void Cleanup();
	public static native void HandleRunnable(int nID);
	public static native void HandleAdReceived(View adView);
	public static native void HandleAdReceiveFailed(View adView, int nErrorCode);
	public static native void HandleAdScreenPresented(View adView);
	public static native void HandleAdScreenDismissed(View adView);
	public static native void HandleMessage(int nMessageID, int nWParam, int nLParam);
	public static native void HandleTouchBegan(Point[] aptPoint);
	public static native void HandleTouchMoved(Point[] aptPoint);
	public static native void HandleTouchEnded(Point[] aptPoint);
	public static native void HandleKeyClickedDown(int nKeyCode);
	public static native void HandleKeyClickedUp(int nKeyCode);
	public static native void HandleTextDeleting(int nDeleteBeforeCursorLength, int nDeleteAfterCursorLength);
	public static native void HandleTextRangeSetting(int nComposingBeforeCursorLength, int nComposingAfterCursorLength);
	public static native void HandleTextComposing(String strComposingText);
	public static native void HandleTextComposingFinished();
	public static native void HandleTextCommitted(String strCommittedText);
	public static native void HandleHardwareKeyClickedDown(int nKeyCode);
	public static native void HandleHardwareKeyClickedUp(int nKeyCode);
	public static native void HandleCameraPreview(byte[] abData, Camera camera);
	public static native void HandlePushStarted(String strMessage);
	public static native void HandlePushRegistered(String strToken);
	public static native void HandlePushRegisterFailed();
	public static native void HandlePushUnregistered();
	public static native void HandlePushMessageReceived(String strMessage);
	/**
	 * The boolean comes from native code and goes straight back to the caller.
	 */
	public static native boolean HandleActivityResult(int nRequestCode, int nResultCode, Intent intentData);
	public static native void HandleNetworkChanged(int nNetworkState);
	public static native void HandleSoftKeyboardChanged(Rect rtBounds);
	public static native void HandleActivated();
	public static native void HandleDeactivated();
	public static native void HandleOpenGLRecovery();
	public static native void NativeToAqua(Bundle bundle);
	public static native void HandleScreenTurnedOff();
	public static native void HandleScreenTurnedOn();
	public static native void HandleBatteryChanged();
	public static native void HandleSensorChanged(SensorEvent sensorEvent);
	public static native void HandleLocationChanged(Location location);
	public static native void HandleLocationProviderStatusChanged(int nStatus);
	public static native void HandleLoadComplete(int nSampleID, int nStatus);
	public static native void HandleUrlOpen(String strUrl);
}
