/*
 * Stand-in for the UC game SDK (sign-in and billing), which no registry serves: only what
 * com.aldezo.ucgame.UxUcGame calls. See README.
 */
package cn.uc.gamesdk.info;

public class GameParamInfo
{
	public void setCpId(int cpId) { m_cpId = cpId; }
	public void setGameId(int gameId) { m_gameId = gameId; }
	public void setServerId(int serverId) { m_serverId = serverId; }
	public void setChannelId(int channelId) { m_channelId = channelId; }
	public void setFeatureSwitch(FeatureSwitch featureSwitch) { m_featureSwitch = featureSwitch; }

	@Override
	public String toString()
	{
		return "cpId=" + m_cpId + ", gameId=" + m_gameId + ", serverId=" + m_serverId + ", channelId=" + m_channelId;
	}

	private int m_cpId;
	private int m_gameId;
	private int m_serverId;
	private int m_channelId;
	private FeatureSwitch m_featureSwitch;
}
