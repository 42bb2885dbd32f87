package com.beltenex.devil.uc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import uxpp.common.UxView;

/**
 * Plays the package installer, Android and the GL thread around the engine's stand-in, and reads
 * what reached it from its "UxNative" log lines.
 */
public final class Engine
{
	/** Copies the built stand-in into the app's lib folder, where UxJni.LoadLibrary looks first. */
	public static void Install() throws Exception
	{
		File lib = new File(RuntimeEnvironment.getApplication().getCacheDir().getParent(), "lib");
		lib.mkdirs();
		Files.copy(new File("target/libMawangLinker.so").toPath(), new File(lib, "libMawangLinker.so").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	/** Installs the engine and launches Mawang with the intent. */
	public static ActivityController<Mawang> Launch(Intent intent) throws Exception
	{
		Install();
		return Robolectric.buildActivity(Mawang.class, intent).setup();
	}

	/** As the GL thread: the surface is created, sized 480 x 800 and drawn. */
	public static void Surface()
	{
		UxView.ms_view.onSurfaceCreated(null, null);
		UxView.ms_view.onSurfaceChanged(null, 480, 800);
		UxView.ms_view.onDrawFrame(null);
	}

	/** Runs what the main thread and then the GL thread have queued, and gives the engine's calls so far. */
	public static List<String> Calls() throws InterruptedException
	{
		shadowOf(Looper.getMainLooper()).idle();
		CountDownLatch done = new CountDownLatch(1);
		UxView.QueueEvent(done::countDown);
		assertTrue("the GL thread is stuck", done.await(10, TimeUnit.SECONDS));
		return Logged("UxNative");
	}

	public static String Last(List<String> lines)
	{
		return lines.get(lines.size() - 1);
	}

	/** The messages logged under the tag so far. */
	public static List<String> Logged(String tag)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}
}
