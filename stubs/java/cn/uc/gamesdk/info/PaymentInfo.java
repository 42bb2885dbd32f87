/*
 * Stand-in for the UC game SDK (sign-in and billing), which no registry serves: only what
 * com.aldezo.ucgame.UxUcGame calls. See README.
 */
package cn.uc.gamesdk.info;

public class PaymentInfo
{
	public void setAllowContinuousPay(boolean allowContinuousPay) { m_allowContinuousPay = allowContinuousPay; }
	public void setCustomInfo(String customInfo) { m_customInfo = customInfo; }
	public void setServerId(int serverId) { m_serverId = serverId; }
	public void setRoleId(String roleId) { m_roleId = roleId; }
	public void setRoleName(String roleName) { m_roleName = roleName; }
	public void setGrade(String grade) { m_grade = grade; }
	public void setAmount(float amount) { m_amount = amount; }

	public float getAmount() { return m_amount; }

	@Override
	public String toString()
	{
		return "amount=" + m_amount + ", serverId=" + m_serverId + ", roleId=" + m_roleId;
	}

	private boolean m_allowContinuousPay;
	private String m_customInfo;
	private int m_serverId;
	private String m_roleId;
	private String m_roleName;
	private String m_grade;
	private float m_amount;
}
