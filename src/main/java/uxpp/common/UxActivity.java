/*
 * Hosts a UxView inside a full-size FrameLayout and forwards lifecycle, intent, activity-result
 * and camera-preview events to native code through UxJni. Resume and pause events go through
 * UxView.QueueEvent once UxView.GetInited() is true, and through EnqueueSurfaceWaitObject before
 * that. Push launches always use QueueEvent, while URL opens and activity results always use
 * EnqueueSurfaceWaitObject. Subclasses choose the native library with GetLibraryName and can
 * supply their own view with onCreateView. Static fields share the current orientation, a change
 * flag and the registered UxActivityResult listeners.
 */
package uxpp.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UxActivity
extends Activity
implements Camera.PreviewCallback
{
	/**
	 * Add an implementation to ms_activityResults to receive every activity result after it has
	 * been queued for native code.
	 */
	public interface UxActivityResult
	{
		void OnActivityResult(int requestCode, int resultCode, Intent data);
	}
	
	protected String GetLibraryName(){return "libLinker.so";}
	
    protected UxView onCreateView(){return new UxView(this);}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

		// Load library.
        UxJni.LoadLibrary(this, GetLibraryName());
		// Config selection runs after the library load and before the view is created.
		UxJni.UxAppChooseConfig(UxAppConfig.GetInstace());

        // The view must exist before it can be added to m_mainLayout.
        m_view = onCreateView();

        if(UxAppConfig.GetInstace().m_fullScreenEnabled)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        m_mainLayout = new FrameLayout(this);
        m_mainLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        m_mainLayout.addView(m_view);
		setContentView(m_mainLayout);

		// Records the starting orientation so onConfigurationChanged can tell when it changes.
		ms_orientation = getResources().getConfiguration().orientation;
		_HandleIntent();
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();

		UxLog.Write("UxActivity.onDestroy");
    	m_view.Close();
    }
    
    @Override
    protected void onResume()
    {
    	UxLog.Write("onResume");
        super.onResume();
        
        m_view.onResume();

		// Before the view reports it is initialized, activation waits on the static
		// UxView.ms_view, not on m_view.
		if(UxView.GetInited())
			UxView.QueueEvent(new Runnable(){ public void run(){
                UxJni.HandleActivated();
            }});
		else
			UxView.ms_view.EnqueueSurfaceWaitObject(new Runnable(){
                public void run(){
                    UxJni.HandleActivated();
                }});
    }
    
    @Override
    protected void onPause()
    {
    	UxLog.Write("onPause");
        super.onPause();
        
        m_view.onPause();
        
        if(UxView.GetInited())
        	UxView.QueueEvent(new Runnable(){ public void run(){UxJni.HandleDeactivated();}});
        else
        	UxView.ms_view.EnqueueSurfaceWaitObject(new Runnable(){
                public void run(){
                    UxJni.HandleDeactivated();
                }});
    }

	@Override
	protected void onNewIntent(Intent intent)
    {
		// A null data string means the intent carries no data and is ignored. The data "PUSH"
		// starts HandlePushStarted with the "message" extra, and any other string goes to
		// HandleUrlOpen.
		String path = intent.getDataString();
		if(path != null)
		{
			UxLog.Write("## onNewIntent : " + path + ", " + intent.getStringExtra("message"));
			
			if(path.equals("PUSH"))
			{
				final String message = intent.getStringExtra("message");
				UxView.QueueEvent(new Runnable(){
                    public void run(){
                        UxJni.HandlePushStarted(message);
                    }});
			}
			else
			{
				UxView.ms_view.EnqueueSurfaceWaitObject(new Runnable(){
                    public void run(){
                        UxJni.HandleUrlOpen(path);
                    }});
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
    {
		super.onConfigurationChanged(newConfig);
		
		UxLog.Write("UxActivity.onConfigurationChanged()" + newConfig.toString());
		
		// Only a real orientation change sets the flag. For example, portrait to landscape sets
		// it, while another config change in the same orientation does not. Nothing in this class
		// clears it.
		if(newConfig.orientation != ms_orientation)
		{
			ms_orientationChanged = true;
			ms_orientation = newConfig.orientation;
		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// Native code is queued first. Then every registered listener is called synchronously in
		// list order, and only then does super run.
		m_view.EnqueueSurfaceWaitObject(new Runnable(){
            public void run(){
                UxJni.HandleActivityResult(requestCode, resultCode, data);
            }});
		for(UxActivityResult activityResult : ms_activityResults)
			activityResult.OnActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onPreviewFrame(final byte[] data, final Camera camera)
	{
		UxView.QueueEvent(new Runnable(){
			public void run(){
                UxJni.HandleCameraPreview(data, camera);
            }});
	}
	
	/**
	 * Applies the same push and URL routing as onNewIntent to the launching intent, and also logs
	 * the data path.
	 */
	private void _HandleIntent()
	{
		Intent intent = getIntent();
		
		String path = intent.getDataString();
		if(path != null)
		{
			UxLog.Write("## _HandleIntent : " + path + ", " + intent.getStringExtra("message"));
			UxLog.Write("## _HandleIntent2 : " + intent.getData().getPath());
			
			if(path.equals("PUSH"))
			{
				UxLog.Write("## _HandleIntent2");
				final String message = intent.getStringExtra("message");
				UxView.QueueEvent(new Runnable(){
                    public void run(){
                        UxJni.HandlePushStarted(message);
                    }});
			}
			else
			{
				UxView.ms_view.EnqueueSurfaceWaitObject(new Runnable(){
                    public void run(){
                        UxJni.HandleUrlOpen(path);
                    }});
			}
		}
	}

    UxView m_view = null;
	FrameLayout m_mainLayout;
	
	public static int ms_orientation;
	/**
	 * Notified by onActivityResult. The list is static, so registrations are shared across
	 * activity instances.
	 */
	public static List<UxActivityResult> ms_activityResults = new ArrayList<UxActivityResult>();
	public static boolean ms_orientationChanged = false;
}
