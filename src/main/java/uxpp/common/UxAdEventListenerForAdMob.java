/*
 * Relays ad events for one AdMob AdView to native code through UxView.QueueEvent and translates
 * failure reasons into the shared ERROR_* codes. Leaving the application is not reported.
 */
package uxpp.common;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class UxAdEventListenerForAdMob
implements AdListener
{
	/**
	 * Codes sent to HandleAdReceiveFailed. They use the same values as the Cauly listener's
	 * ERROR_* codes.
	 */
	final int ERROR_OK = 100;
	final int ERROR_CLIENT = 200;
	final int ERROR_SERVER = 300;
	final int ERROR_NETWORK = 400;
	final int ERROR_UNKNOWN = 500;

	public UxAdEventListenerForAdMob(AdView view)
	{
		m_view = view;
	}
	
	@Override
	public void onReceiveAd(Ad ad)
	{
		UxView.QueueEvent(new Runnable(){
            public void run()
            {
                UxJni.HandleAdReceived(m_view);
            }
        });
	}
	
	@Override
	public void onFailedToReceiveAd(Ad ad, final AdRequest.ErrorCode error)
	{
		UxLog.Write("UxAdEventListenerForAdMob.onFailedToReceiveAd : " + error.toString());
		
		UxView.QueueEvent(new Runnable(){
            public void run(){
                int translatedError = ERROR_OK;
                // For example, NO_FILL becomes ERROR_SERVER (300). An unlisted reason leaves
                // ERROR_OK (100), which is still sent as a failure.
                switch(error)
                {
                case INVALID_REQUEST: translatedError = ERROR_CLIENT; break;
                case NO_FILL: translatedError = ERROR_SERVER; break;
                case NETWORK_ERROR: translatedError = ERROR_NETWORK; break;
                case INTERNAL_ERROR: translatedError = ERROR_UNKNOWN; break;
                }
                UxJni.HandleAdReceiveFailed(m_view, translatedError);
            }});
	}

	@Override
	public void onPresentScreen(Ad ad)
	{
		UxView.QueueEvent(new Runnable(){
            public void run(){
                UxJni.HandleAdScreenPresented(m_view);
            }});
	}

	@Override
	public void onDismissScreen(Ad ad)
	{
		UxView.QueueEvent(new Runnable(){
            public void run()
            {
                UxJni.HandleAdScreenDismissed(m_view);
            }});
	}

	@Override
	public void onLeaveApplication(Ad ad)
	{
	}
	
	private AdView m_view;
}
