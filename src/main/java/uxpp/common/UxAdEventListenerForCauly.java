/*
 * Relays events from one Cauly AdView to native code through UxView.QueueEvent, logging each event
 * first. The failure reason is read from the view's error code, not from the callback argument,
 * and is mapped to the shared ERROR_* codes.
 */
package uxpp.common;

import com.cauly.android.ad.AdListener;
import com.cauly.android.ad.AdView;

public class UxAdEventListenerForCauly
implements AdListener
{
	/**
	 * Raw values returned by m_view.getErrorCode and matched below. They are separate from the
	 * ERROR_* values sent to native code.
	 */
	final int CAULY_CHARGEABLE_AD = 0;
	final int CAULY_NON_CHARGEABLE_AD = 100;
	final int CAULY_INTERSTITIAL_NO_FILLED_AD = 200;
	final int CAULY_INVALID_APPCODE = 400;
	final int CAULY_SERVER_CONNECTION_ERROR = 500;
	final int CAULY_SDK_ERROR = -100;
	final int CAULY_INTERSTITIAL_NOT_PERMITED = -200;

	final int ERROR_OK = 100;
	final int ERROR_CLIENT = 200;
	final int ERROR_SERVER = 300;
	final int ERROR_NETWORK = 400;
	final int ERROR_UNKNOWN = 500;

	public UxAdEventListenerForCauly(AdView view)
	{
		m_view = view;
	}
	
	@Override
	public void onReceiveAd()
	{
		UxLog.Write("UxAdEventListenerForCauly.onReceiveAd");
		
		UxView.QueueEvent(new Runnable(){
            public void run(){
                UxJni.HandleAdReceived(m_view);
            }});
	}
	
	@Override
	public void onFailedToReceiveAd(boolean state)
	{
		// The boolean state argument is never read.
		UxLog.Write("UxAdEventListenerForCauly.onFailedToReceiveAd: " + m_view.getErrorMessage());
		
		UxView.QueueEvent(new Runnable(){
            public void run(){
                int translatedError = ERROR_OK;
                // getErrorCode is read when the queued Runnable runs. For example, 500 maps to
                // ERROR_NETWORK (400) and 400 maps to ERROR_CLIENT (200). Codes 0 and 100, and any
                // unlisted code, yield ERROR_OK, which HandleAdReceiveFailed still receives.
                switch(m_view.getErrorCode())
                {
                case CAULY_CHARGEABLE_AD: translatedError = ERROR_OK; break;
                case CAULY_NON_CHARGEABLE_AD: translatedError = ERROR_OK; break;
                case CAULY_INTERSTITIAL_NO_FILLED_AD: translatedError = ERROR_SERVER; break;
                case CAULY_INVALID_APPCODE: translatedError = ERROR_CLIENT; break;
                case CAULY_SERVER_CONNECTION_ERROR: translatedError = ERROR_NETWORK; break;
                case CAULY_SDK_ERROR: translatedError = ERROR_UNKNOWN; break;
                case CAULY_INTERSTITIAL_NOT_PERMITED: translatedError = ERROR_UNKNOWN; break;
                }
                UxJni.HandleAdReceiveFailed(m_view, translatedError);
            }
        });
	}


	@Override public void onShowScreen()
	{
		UxLog.Write("UxAdEventListenerForCauly.onShowScreen");
		
		UxView.QueueEvent(new Runnable(){
            public void run(){
                UxJni.HandleAdScreenPresented(m_view);
            }});
	}

	@Override public void onCloseScreen()
	{
		UxLog.Write("UxAdEventListenerForCauly.onCloseScreen");
		
		UxView.QueueEvent(new Runnable(){
            public void run(){
                UxJni.HandleAdScreenDismissed(m_view);
            }});
	}
	
	private AdView m_view;
}
