/*
 * Reuses UxActivity, changing only the name of the native library file it loads.
 */
package com.beltenex.devil.uc;

import uxpp.common.UxActivity;

public class Mawang extends UxActivity
{
	@Override
	protected String GetLibraryName(){return "libMawangLinker.so";}
}
