/*
 * Stand-in for the UC game SDK (sign-in and billing), which no registry serves: only what
 * com.aldezo.ucgame.UxUcGame calls. See README.
 */
package cn.uc.gamesdk.info;

public class FeatureSwitch
{
	public FeatureSwitch(boolean first, boolean second)
	{
		m_first = first;
		m_second = second;
	}

	private final boolean m_first;
	private final boolean m_second;
}
