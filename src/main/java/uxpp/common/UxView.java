package uxpp.common;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's GL view. Native calls run on its GL thread; those that need the engine started wait
 * for the surface.
 */
public class UxView
extends GLSurfaceView
implements GLSurfaceView.Renderer
{
	public UxView(Context context)
	{
		super(context);

		ms_view = this;
		ms_handler = new Handler(Looper.getMainLooper());
		setRenderer(this);
	}

	public static void QueueEvent(Runnable runnable)
	{
		ms_view.queueEvent(runnable);
	}

	public static boolean GetInited()
	{
		return ms_inited;
	}

	/**
	 * Queues the runnable once the surface is ready; until then it is held, in order.
	 */
	public synchronized void EnqueueSurfaceWaitObject(Runnable runnable)
	{
		if(ms_inited)
			QueueEvent(runnable);
		else
			m_surfaceWaitObjects.add(runnable);
	}

	/**
	 * Runs the engine's cleanup on the GL thread and waits for it, since the GL thread ends when the
	 * view leaves the window; the next view starts the engine again.
	 */
	public void Close()
	{
		final CountDownLatch cleaned = new CountDownLatch(1);
		queueEvent(new Runnable(){ public void run(){ UxJni.Cleanup(); cleaned.countDown(); }});
		ms_inited = false;
		try
		{
			cleaned.await();
		}
		catch(InterruptedException e)
		{
			UxLog.Write("UxView.Close() - interrupted");
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// A later call means the GL context was re-created.
		if(ms_inited)
		{
			UxJni.HandleOpenGLRecovery();
			return;
		}
		UxJni.Startup(0);

		synchronized(this)
		{
			ms_inited = true;
			for(Runnable runnable : m_surfaceWaitObjects)
				runnable.run();
			m_surfaceWaitObjects.clear();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		UxJni.HandleResizing(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		UxJni.HandleDrawing();
	}

	private List<Runnable> m_surfaceWaitObjects = new ArrayList<Runnable>();

	public static UxView ms_view = null;
	public static Handler ms_handler = null;
	private static boolean ms_inited = false;
}
