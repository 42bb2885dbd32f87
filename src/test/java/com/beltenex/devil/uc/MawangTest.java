/*
 * Checks one launch of Mawang from start to first frame. With UxAppConfig's full-screen flag set
 * before launch, the window gets FLAG_FULLSCREEN and holds an attached UxView. Once Engine.Surface
 * plays the GL thread, the engine sees UxAppChooseConfig, then Startup, activation, resizing and
 * drawing, in that order.
 */
package com.beltenex.devil.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.WindowManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uxpp.common.UxAppConfig;
import uxpp.common.UxView;

@RunWith(RobolectricTestRunner.class)
public class MawangTest
{
	@Test
	public void StartsTheEngineWhenTheSurfaceIsCreated() throws Exception
	{
		UxAppConfig.GetInstace().m_fullScreenEnabled = true;
		Mawang activity = Engine.Launch(new Intent()).get();
		Engine.Surface();

		List<String> calls = Engine.Calls();
		assertTrue(calls.get(0), calls.get(0).startsWith("UxAppChooseConfig(uxpp.common.UxAppConfig@"));
		// HandleActivated comes after Startup although the activity resumed before the surface
		// existed, so the resume waited for the surface.
		assertEquals(List.of("Startup(0)", "HandleActivated()", "HandleResizing(480, 800)", "HandleDrawing()"),
				calls.subList(1, calls.size()));
		assertSame(activity, UxView.ms_view.getContext());
		assertTrue(UxView.ms_view.isAttachedToWindow());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}
}
