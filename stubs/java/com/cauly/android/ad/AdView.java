/*
 * Stand-in for Cauly's ad SDK, which no registry serves: only what
 * uxpp.common.UxAdEventListenerForCauly uses. See README.
 */
package com.cauly.android.ad;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}

	/** The ad network's report of the last failure; a test, as the network, calls it. */
	public void setError(int errorCode, String errorMessage)
	{
		m_errorCode = errorCode;
		m_errorMessage = errorMessage;
	}

	public int getErrorCode() { return m_errorCode; }
	public String getErrorMessage() { return m_errorMessage; }

	private int m_errorCode;
	private String m_errorMessage;
}
