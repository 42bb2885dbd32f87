/*
 * Stand-in for the UC game SDK (sign-in and billing), which no registry serves: only what
 * com.aldezo.ucgame.UxUcGame calls. Each call logs what it received under the tag "UCGameSDK" and
 * answers its listener at once. Billing answers unpaid unless a test has called setPaidForTest.
 * See README.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

public class UCGameSDK
{
	/** The code that billing answers with when nothing was paid. */
	public static final int CODE_UNPAID = -500;

	public static UCGameSDK defaultSDK()
	{
		return ms_sdk;
	}

	/** Only a test's own call switches billing to paid. */
	public void setPaidForTest(boolean paid)
	{
		m_paid = paid;
	}

	public void setOrientation(UCOrientation orientation)
	{
		m_orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType)
	{
		m_loginFaceType = loginFaceType;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException
	{
		m_logoutListener = Required(listener);
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debug, GameParamInfo gameParamInfo,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException
	{
		Required(listener);
		Write("initSDK(" + logLevel + ", debug=" + debug + ", " + gameParamInfo + ")");
		listener.callback(0, "initialized");
	}

	public void login(Activity activity, UCCallbackListener<String> listener, Object loginOption, String gameAccountTitle)
			throws UCCallbackListenerNullException
	{
		Required(listener);
		m_sid = UUID.randomUUID().toString();
		Write("login(" + gameAccountTitle + ")");
		listener.callback(0, "logged in");
	}

	public String getSid()
	{
		return m_sid;
	}

	public void logout() throws UCCallbackListenerNullException
	{
		Required(m_logoutListener);
		m_sid = null;
		Write("logout()");
		m_logoutListener.callback(0, "logged out");
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener)
	{
		Write("exitSDK()");
		listener.callback(0, "exited");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException
	{
		Write("createFloatButton(" + activity + ")");
		Required(listener);
		if(activity == null)
			throw new UCFloatButtonCreateException("no activity");
		m_floatButtonCreated = true;
		listener.callback(0, "created");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible) throws UCFloatButtonCreateException
	{
		Write("showFloatButton(" + x + ", " + y + ", " + visible + ")");
		if(!m_floatButtonCreated)
			throw new UCFloatButtonCreateException("the float button was not created");
		m_floatButtonX = x;
		m_floatButtonY = y;
		m_floatButtonVisible = visible;
	}

	public void pay(Activity activity, PaymentInfo paymentInfo, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException
	{
		Required(listener);
		Write("pay(" + paymentInfo + ")");
		if(m_paid)
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), paymentInfo.getAmount(), 1, "U point"));
		else
			listener.callback(CODE_UNPAID, null);
	}

	public void uPointCharge(Activity activity, int serverId, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException
	{
		Required(listener);
		Write("uPointCharge(" + serverId + ")");
		listener.callback(m_paid ? 0 : CODE_UNPAID, m_paid ? "charged" : "unpaid");
	}

	public void submitExtendData(String type, JSONObject data)
	{
		Write("submitExtendData(" + type + ", " + data + ")");
		m_extendDataType = type;
		m_extendData = data;
	}

	private static <T> UCCallbackListener<T> Required(UCCallbackListener<T> listener) throws UCCallbackListenerNullException
	{
		if(listener == null)
			throw new UCCallbackListenerNullException("the listener is null");
		return listener;
	}

	private static void Write(String text)
	{
		Log.i("UCGameSDK", text);
	}

	private static final UCGameSDK ms_sdk = new UCGameSDK();

	private boolean m_paid = false;
	private UCOrientation m_orientation;
	private UCLoginFaceType m_loginFaceType;
	private UCCallbackListener<String> m_logoutListener;
	private String m_sid;
	private boolean m_floatButtonCreated = false;
	private double m_floatButtonX;
	private double m_floatButtonY;
	private boolean m_floatButtonVisible;
	private String m_extendDataType;
	private JSONObject m_extendData;
}
