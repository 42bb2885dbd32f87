/*
 * Drives the static UxUcGame bridge against UCGameSDK and checks both sides of each exchange.
 * Before each test the bridge's static activity, server id and float-button flag are reset, and
 * billing is set back to unpaid, because all of these are static and would carry over from the
 * previous test in the same JVM. Each test calls bridge methods and then Engine.Calls, which lets
 * the main looper and the GL queue run, so every forwarded call is logged before the assertions
 * read it. Answers to native code are compared as text, in the order the engine library logged
 * them.
 */
package com.aldezo.ucgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.UCGameSDK;

import com.beltenex.devil.uc.Engine;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bridge against the SDK's stand-in: what reached the SDK is read from its "UCGameSDK" log,
 * what came back to native code from the engine's "UxNative" log.
 */
@RunWith(RobolectricTestRunner.class)
public class UxUcGameTest
{
	/**
	 * Launching installs libMawangLinker.so and builds Mawang, which sets UxView.ms_view;
	 * Engine.Calls queues on that view and cannot run without it.
	 */
	@Before
	public void Launch() throws Exception
	{
		UxUcGame.ms_activity = null;
		UxUcGame.ms_serverId = 0;
		UxUcGame.ms_isFloatButtonCreated = false;
		UCGameSDK.defaultSDK().setPaidForTest(false);
		m_activity = Engine.Launch(new android.content.Intent()).get();
	}

	@Test
	public void InitializeHandsTheConfigToTheSdk() throws Exception
	{
		// The three configs differ only in LOG_LEVEL: 1, 2 and absent. The SDK log shows ERROR,
		// WARN and DEBUG for them, so absence falls back to DEBUG.
		Bundle error = Configs();
		error.putInt("LOG_LEVEL", 1);
		UxUcGame.Initialize(m_activity, error);
		Bundle warn = Configs();
		warn.putInt("LOG_LEVEL", 2);
		UxUcGame.Initialize(m_activity, warn);
		UxUcGame.Initialize(m_activity, Configs());

		// Index 0 is the UxAppChooseConfig call made at launch, so subList(1, 4) takes exactly the
		// three OnInitialize answers.
		assertEquals(List.of("OnInitialize(0, initialized)", "OnInitialize(0, initialized)", "OnInitialize(0, initialized)"),
				Engine.Calls().subList(1, 4));
		// Each value from Configs appears under its own name, and debug is true at every log
		// level; the closing parenthesis comes from the initSDK log line.
		String parameters = "cpId=10, gameId=20, serverId=30, channelId=40)";
		assertEquals(List.of("initSDK(ERROR, debug=true, " + parameters, "initSDK(WARN, debug=true, " + parameters,
				"initSDK(DEBUG, debug=true, " + parameters), Engine.Logged("UCGameSDK"));
	}

	@Test
	public void LoginThenLogout() throws Exception
	{
		UxUcGame.Initialize(m_activity, Configs());
		// The native answer ends with the session id that login generated, so it reflects the SDK
		// state after login.
		UxUcGame.Login("hero");
		String login = Engine.Last(Engine.Calls());
		assertEquals("OnLogin(0, logged in, " + UCGameSDK.defaultSDK().getSid() + ")", login);

		// UCGameSDK.logout throws unless a listener was set through setLogoutNotifyListener, so
		// OnLogout arriving shows the bridge registered one.
		UxUcGame.Logout();
		assertEquals("OnLogout(0, logged out)", Engine.Last(Engine.Calls()));
		assertNull(UCGameSDK.defaultSDK().getSid());
	}

	@Test
	public void ExitSdk() throws Exception
	{
		// No Initialize comes first: exiting needs neither an activity nor the server id.
		UxUcGame.ExitSDK();
		assertEquals("OnExitSDK(0, exited)", Engine.Last(Engine.Calls()));
	}

	@Test
	public void FloatButtonIsCreatedOnceAndFollowsTheLatestPosition() throws Exception
	{
		// The first call creates the button and the second only moves it, so createFloatButton is
		// logged once. The floats become doubles, so 3 is logged as 3.0.
		UxUcGame.Initialize(m_activity, Configs());
		UxUcGame.ShowFloatButton(1, 2, true);
		UxUcGame.ShowFloatButton(3, 4, false);
		// Called only so that queued work runs before the logs are read.
		Engine.Calls();

		List<String> sdk = Engine.Logged("UCGameSDK");
		assertEquals(1, sdk.stream().filter(call -> call.startsWith("createFloatButton(")).count());
		assertEquals("showFloatButton(3.0, 4.0, false)", Engine.Last(sdk));
		// The bridge logs the create callback's code and data under the [UX+] tag.
		assertTrue(Engine.Logged("[UX+]").contains("UCGameSDK.createFloatButton : Code(0), Data(created)"));
	}

	@Test
	public void FloatButtonCreationBeforeInitializeFailsOnce() throws Exception
	{
		// Without Initialize the bridge has no activity, so createFloatButton gets null and
		// throws. A single attempt over two calls means the bridge does not retry. The callback
		// never runs, so nothing is logged under [UX+].
		UxUcGame.ShowFloatButton(1, 2, true);
		UxUcGame.ShowFloatButton(3, 4, true);
		Engine.Calls();

		assertEquals(1, Engine.Logged("UCGameSDK").stream().filter(call -> call.equals("createFloatButton(null)")).count());
		assertFalse(Engine.Logged("[UX+]").stream().anyMatch(text -> text.startsWith("UCGameSDK.createFloatButton")));
	}

	@Test
	public void PayAnswersWithTheOrderOnlyWhenPaid() throws Exception
	{
		UxUcGame.Initialize(m_activity, Configs());
		Bundle request = new Bundle();
		request.putFloat("AMOUNT", 6);
		request.putString("ROLE_ID", "r1");
		request.putInt("SERVER_ID", 30);

		UxUcGame.Pay(request);
		String unpaid = Engine.Last(Engine.Calls());
		// Unpaid, native code gets CODE_UNPAID with a Bundle that still holds the request's
		// ROLE_ID.
		assertTrue(unpaid, unpaid.startsWith("OnPay(" + UCGameSDK.CODE_UNPAID + ", Bundle[") && unpaid.contains("ROLE_ID=r1"));
		// AMOUNT 6 reaches the SDK as 6.0, and SERVER_ID 30 comes from the request.
		assertEquals("pay(amount=6.0, serverId=30, roleId=r1)", Engine.Last(Engine.Logged("UCGameSDK")));

		UCGameSDK.defaultSDK().setPaidForTest(true);
		UxUcGame.Pay(request);
		String paid = Engine.Last(Engine.Calls());
		// Paid, the Bundle carries the order fields built from OrderInfo and no ROLE_ID, so it is
		// a new Bundle rather than the request.
		assertTrue(paid, paid.startsWith("OnPay(0, Bundle[") && paid.contains("ORDER_ID=") && paid.contains("ORDER_AMOUNT=6.0")
				&& paid.contains("PAY_WAY=1") && paid.contains("PAY_WAY_NAME=U point") && !paid.contains("ROLE_ID"));
	}

	@Test
	public void UPointChargeUsesTheServerIdFromInitialize() throws Exception
	{
		UxUcGame.Initialize(m_activity, Configs());
		// UPointCharge takes no argument. The 30 logged below is Configs' SERVER_ID, kept by
		// Initialize, since Launch reset ms_serverId to 0.
		UxUcGame.UPointCharge();

		assertEquals("OnUPointCharged(" + UCGameSDK.CODE_UNPAID + ", unpaid)", Engine.Last(Engine.Calls()));
		assertEquals("uPointCharge(30)", Engine.Last(Engine.Logged("UCGameSDK")));
	}

	@Test
	public void SubmitExtendDataSubmitsOnlyValidJson() throws Exception
	{
		// Only the text that parses as JSON reaches submitExtendData; "{oops" is dropped without
		// an SDK call.
		UxUcGame.SubmitExtendData("loginGameRole", "{\"roleId\":\"r1\"}");
		UxUcGame.SubmitExtendData("loginGameRole", "{oops");
		Engine.Calls();

		assertEquals(List.of("submitExtendData(loginGameRole, {\"roleId\":\"r1\"})"), Engine.Logged("UCGameSDK"));
	}

	/**
	 * Four distinct values, so each field in the initSDK log line can be traced to its key.
	 */
	static Bundle Configs()
	{
		Bundle configs = new Bundle();
		configs.putInt("CP_ID", 10);
		configs.putInt("GAME_ID", 20);
		configs.putInt("SERVER_ID", 30);
		configs.putInt("CHANNEL_ID", 40);
		return configs;
	}

	Activity m_activity;
}
