/*
 * Stand-in for the UC game SDK (sign-in and billing), which no registry serves: only what
 * com.aldezo.ucgame.UxUcGame calls. See README.
 */
package cn.uc.gamesdk.info;

public class OrderInfo
{
	public OrderInfo(String orderId, float orderAmount, int payWay, String payWayName)
	{
		m_orderId = orderId;
		m_orderAmount = orderAmount;
		m_payWay = payWay;
		m_payWayName = payWayName;
	}

	public String getOrderId() { return m_orderId; }
	public float getOrderAmount() { return m_orderAmount; }
	public int getPayWay() { return m_payWay; }
	public String getPayWayName() { return m_payWayName; }

	private final String m_orderId;
	private final float m_orderAmount;
	private final int m_payWay;
	private final String m_payWayName;
}
