/*
 * Connects native game code to UCGameSDK. Each static entry point posts its SDK call onto
 * UxView.ms_handler, and each SDK result is handed back through UxView.QueueEvent to one of the
 * native On* methods. Initialize must run first, because it stores the Activity in ms_activity and
 * the server id in ms_serverId, which later calls such as Login, Pay and UPointCharge read. Logout
 * results reach native code through ms_logoutListener, which Initialize registers, not through
 * Logout itself. Exceptions thrown by SDK calls are printed and are not forwarded to native code.
 */
package com.aldezo.ucgame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

import uxpp.common.UxView;

public class UxUcGame
{
    /**
     * Native receivers for SDK results. Each one is called only from a Runnable queued with
     * UxView.QueueEvent, and gets the SDK's integer code plus its payload.
     */
    public static native void OnInitialize(int code, String data);
    public static native void OnLogin(int code, String data, String sessionId);
    public static native void OnLogout(int code, String msg);
    public static native void OnExitSDK(int code, String msg);
    public static native void OnPay(int code, Bundle payInfo);
    public static native void OnUPointCharged(int code, String msg);
	
	/**
	 * Set by Initialize and passed to each SDK call below that takes an Activity. It stays null
	 * until Initialize has run.
	 */
	static Activity ms_activity = null;
	/**
	 * The cast throws ClassCastException if the context is not an Activity. The server id is
	 * stored at once, outside the posted Runnable, so UPointCharge can read it.
	 */
	static void Initialize(Context activity, final Bundle configs)
	{
		ms_activity = (Activity)activity;
		ms_serverId = configs.getInt("SERVER_ID");
		
		UxView.ms_handler.post(new Runnable()
		{
			public void run()
			{
				UCLogLevel logLevel = UCLogLevel.DEBUG;
				// LOG_LEVEL 0 gives DEBUG, 1 gives ERROR and 2 gives WARN. Any other value keeps
				// DEBUG, and so does a missing key, because getInt then returns 0.
				switch(configs.getInt("LOG_LEVEL"))
				{
				case 0: logLevel = UCLogLevel.DEBUG; break;
				case 1: logLevel = UCLogLevel.ERROR; break;
				case 2: logLevel = UCLogLevel.WARN; break;
				}
				
				// 初始化gameParamInfo
				GameParamInfo gameParamInfo = new GameParamInfo();
				gameParamInfo.setCpId(configs.getInt("CP_ID"));
				gameParamInfo.setGameId(configs.getInt("GAME_ID"));
				gameParamInfo.setServerId(configs.getInt("SERVER_ID"));
				gameParamInfo.setFeatureSwitch(new FeatureSwitch(true, false));
				gameParamInfo.setChannelId(configs.getInt("CHANNEL_ID"));
				
				// 默认为debug模式
				boolean isDebug = configs.getBoolean("IS_DEBUG", true);
				
				try
				{
					// The logout listener is registered here, before initSDK, so OnLogout is
					// driven by SDK notifications rather than by Logout's own call.
					UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
					UCGameSDK.defaultSDK().setLogoutNotifyListener(ms_logoutListener);
					UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
					UCGameSDK.defaultSDK().initSDK(
                        ms_activity, 
                        logLevel, 
                        isDebug,
                        gameParamInfo, 
                        new UCCallbackListener<String>()
					{
						public void callback(final int code, final String msg) 
						{
							// The callback's code and message are final so the queued Runnable can
							// pass them to OnInitialize later.
							UxView.QueueEvent(new Runnable()
							{
								public void run()
								{
									OnInitialize(code, msg);
								}
							});
						}
					});
				}
				catch (UCCallbackListenerNullException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * The exit result is logged at error level and then forwarded to OnExitSDK.
	 */
	static void ExitSDK()
	{
		UxView.ms_handler.post(new Runnable()
		{
			public void run()
			{
				UCGameSDK.defaultSDK().exitSDK(ms_activity, new UCCallbackListener<String>()
				{
					public void callback(final int code, final String msg)
					{
						Log.e("[UX+]", "UxUcGame.ExitSDK : Code(" + String.valueOf(code) + "), Msg(" + msg + ")");
						UxView.QueueEvent(new Runnable()
						{
							public void run()
							{
								OnExitSDK(code, msg);
							}
						});
					}
				});
			}
        });
	}
	
	/**
	 * gameAccountTitle is the last login argument, with null passed just before it.
	 */
	static void Login(final String gameAccountTitle)
	{
		UxView.ms_handler.post(new Runnable()
		{
			public void run()
			{
				try
				{
					UCGameSDK.defaultSDK().login(ms_activity, new UCCallbackListener<String>()
					{
						public void callback(final int code, final String msg)
						{
							UxView.QueueEvent(new Runnable()
							{
								public void run()
								{
									// getSid is read when this queued Runnable runs, not at the
									// moment the login callback fired.
									OnLogin(code, msg, UCGameSDK.defaultSDK().getSid());
								}
							});
						}
					}, 
					null,
                    gameAccountTitle);
				}
				catch (UCCallbackListenerNullException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Nothing is reported from here. The outcome arrives through ms_logoutListener and OnLogout.
	 */
	static void Logout()
	{
		UxView.ms_handler.post(new Runnable()
		{
			public void run()
			{
				try
				{
					UCGameSDK.defaultSDK().logout();
				}
				catch (UCCallbackListenerNullException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * createFloatButton runs only on the first call, guarded by ms_isFloatButtonCreated. Every
	 * call, including the first, then passes x, y and visible to showFloatButton.
	 */
	static void ShowFloatButton(final double x, final double y, final boolean visible)
	{
		UxView.ms_handler.post(new Runnable()
		{
			public void run()
			{
				try
				{
					if(! ms_isFloatButtonCreated)
					{
						// The flag is set before the create call, so later calls go straight to
						// showFloatButton.
						ms_isFloatButtonCreated = true;
						
						UCGameSDK.defaultSDK().createFloatButton(ms_activity, new UCCallbackListener<String>()
						{
							public void callback(int code, String data)
							{
								Log.e("[UX+]", "UCGameSDK.createFloatButton : Code(" + String.valueOf(code) + "), Data(" + data + ")");
							}
						});
					}
					UCGameSDK.defaultSDK().showFloatButton(ms_activity, x, y, visible);
				}
				catch (UCCallbackListenerNullException e)
				{
					e.printStackTrace();
				}
				catch (UCFloatButtonCreateException e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Missing bundle keys fall back to Bundle defaults: false for booleans, 0 for ints, 0.0f for
	 * floats and null for strings.
	 */
	static void Pay(final Bundle bundle)
	{
		UxView.ms_handler.post(new Runnable()
		{
			public void run()
			{
				PaymentInfo paymentInfo = new PaymentInfo();
				paymentInfo.setAllowContinuousPay(bundle.getBoolean("ALLOW_CONTINUOUS_PAY"));
				paymentInfo.setCustomInfo(bundle.getString("CUSTOM_INFO"));
				paymentInfo.setServerId(bundle.getInt("SERVER_ID"));
				paymentInfo.setRoleId(bundle.getString("ROLE_ID"));
				paymentInfo.setRoleName(bundle.getString("ROLE_NAME"));
				paymentInfo.setGrade(bundle.getString("GRADE"));
				paymentInfo.setAmount(bundle.getFloat("AMOUNT"));
				
				try
				{
					UCGameSDK.defaultSDK().pay(ms_activity, paymentInfo,
							new UCCallbackListener<OrderInfo>()
					{
						public void callback(final int code, final OrderInfo orderInfo)
						{
							UxView.QueueEvent(new Runnable()
							{
								public void run()
								{
									// 0 means the payment succeeded
									if(code == 0)
									{
										Bundle result = new Bundle();
										result.putString("ORDER_ID", orderInfo.getOrderId());
										result.putFloat("ORDER_AMOUNT", orderInfo.getOrderAmount());
										result.putInt("PAY_WAY", orderInfo.getPayWay());
										result.putString("PAY_WAY_NAME", orderInfo.getPayWayName());
										OnPay(code, result);
									}
									else
									{
										OnPay(code, bundle);
									}
								}
							});
						}
					});
				}
				catch (UCCallbackListenerNullException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Uses the ms_serverId saved by Initialize; this is 0 if Initialize never ran.
	 */
	static void UPointCharge()
	{
		UxView.ms_handler.post(new Runnable()
		{
			public void run()
			{
				try
				{
					UCGameSDK.defaultSDK().uPointCharge(ms_activity, ms_serverId, new UCCallbackListener<String>()
					{
						public void callback(final int code, final String msg)
						{
							UxView.QueueEvent(new Runnable()
							{
								public void run()
								{
									OnUPointCharged(code, msg);
								}
							});
						}
					});
				}
				catch (UCCallbackListenerNullException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * dataType is passed through unchanged. If dataJsonText is not valid JSON, the stack trace is
	 * printed and nothing is submitted.
	 */
	static void SubmitExtendData(final String dataType, final String dataJsonText)
	{
		UxView.ms_handler.post(new Runnable()
		{
			public void run()
			{
				try
				{
					JSONObject data = new JSONObject(dataJsonText);
					UCGameSDK.defaultSDK().submitExtendData(dataType, data);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
    }
	
    // region UC SDK event listeners
    static UCCallbackListener<String> ms_logoutListener = new UCCallbackListener<String>()
    {
        // Registered by Initialize. Relays each logout notification's code and message to
        // OnLogout.
        public void callback(final int code, final String msg)
        {
            UxView.QueueEvent(new Runnable()
            {
                public void run()
                {
                    OnLogout(code, msg);
                }
            });
        }
    };
    // endregion
	
    static int ms_serverId = 0;
    /**
     * Set only in ShowFloatButton and never reset in this class.
     */
    static boolean ms_isFloatButtonCreated = false;
}
