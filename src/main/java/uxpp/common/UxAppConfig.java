package uxpp.common;

/**
 * Settings that native code fills in UxJni.UxAppChooseConfig before the activity builds its view.
 */
public class UxAppConfig
{
	public static UxAppConfig GetInstace()
	{
		return ms_instance;
	}

	public boolean m_fullScreenEnabled = false;

	private static final UxAppConfig ms_instance = new UxAppConfig();
}
