/*
 * Checks how UxJni.LoadLibrary searches and when it stops. Before Engine.Install the library is in
 * neither folder: two failures are logged and native calls throw UnsatisfiedLinkError. After the
 * install, the same call loads the library, so Cleanup reaches it. A later call with another name
 * logs no further failure, so nothing more is tried once a library has loaded.
 */
package uxpp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.beltenex.devil.uc.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Needs a JVM in which nothing was loaded yet: surefire gives each test class its own.
 */
@RunWith(RobolectricTestRunner.class)
public class UxJniTest
{
	@Test
	public void LoadLibraryTriesBothFoldersUntilItLoadsOnce() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();

		UxJni.LoadLibrary(context, "libMawangLinker.so");
		// Two failures, one per folder searched.
		assertEquals(2, Failures());
		try
		{
			UxJni.Cleanup();
			fail("nothing should be loaded");
		}
		catch(UnsatisfiedLinkError expected)
		{
		}

		Engine.Install();
		UxJni.LoadLibrary(context, "libMawangLinker.so");
		UxJni.Cleanup();
		assertEquals("[Cleanup()]", Engine.Logged("UxNative").toString());

		UxJni.LoadLibrary(context, "libMissing.so");
		// Still two: after a successful load, the missing name is not searched at all.
		assertEquals(2, Failures());
	}

	static long Failures()
	{
		return Engine.Logged("[UX+]").stream().filter(text -> text.startsWith("LoadLibrary() - failed.")).count();
	}
}
