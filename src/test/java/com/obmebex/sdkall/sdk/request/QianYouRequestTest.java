/*
 * Drives QianYouRequest against the local TokenCheckServer and the stubbed channel SDK, and
 * compares the exact callback sequence GameListener records for init, login, payment, handler
 * messages and user switching. Each test gets a fresh server, activity and adapter, the adapter by
 * clearing the private static instance through reflection. tearDown returns the stub to unpaid and
 * stops the server. Login answers arrive through the main looper, so those tests wait with await,
 * while init and payment results are checked at once.
 */
package com.obmebex.sdkall.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import com.obmebex.sdkall.GameListener;
import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.sdk.QYSDKManager;
import com.obmebex.sdkall.sdk.UserDeclare;
import com.obmebex.sdkall.sdk.entity.User;
import com.obmebex.sdkall.server.TokenCheckServer;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QianYouRequestTest {
	private TokenCheckServer server;
	private Activity activity;
	private QianYouRequest request;
	/**
	 * JUnit builds a new test object for each test, so calls starts empty every time.
	 */
	private GameListener game = new GameListener();

	@Before
	public void setUp() throws Exception {
		server = new TokenCheckServer();
		Constants.getInstance().setCheckTokenUrl(server.getUrl());
		// The singleton keeps the first context: each test starts from a new one.
		Field instance = QianYouRequest.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		request = QianYouRequest.getInstance(activity);
		request.setTargetsdkListener(game);
	}

	@After
	public void tearDown() {
		QYSDKManager.setPaidForTest(false);
		server.stop();
	}

	private void storeAccount(String sign) {
		// The stored sign becomes the Sign the server checks, so an empty one makes it answer code
		// 16.
		UserDeclare.saveUser(activity, new User("u42", "o42", "nick", "1", "20261216", sign));
	}

	private void pay() {
		RoleInfos role = new RoleInfos();
		role.setServerId("s1");
		role.setRoleId("r1");
		role.setRoleName("hero");
		request.sdkRoleInfo(role);
		QYPayInfo payInfo = new QYPayInfo();
		payInfo.setMoney(6);
		ChargeResult charge = new ChargeResult();
		charge.orderId = "order-7";
		request.doThirdPay(payInfo, charge, game);
	}

	@Test
	public void initReportsSuccess() {
		request.doThridInit(game);
		assertEquals(Arrays.asList("init"), game.calls);
		assertEquals("2.6.0", request.getSDKVersionName());
	}

	@Test
	public void loginWithValidTokenGivesUserIdAndHidesDialog() throws Exception {
		storeAccount("sig");
		request.doThirdLogin(game);
		// Both ids in the callback are u42, the stored userid.
		assertEquals(Arrays.asList("login u42 u42"), game.await(1));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void loginWithEmptySignGivesServerMessageAndCode() throws Exception {
		storeAccount("");
		request.doThirdLogin(game);
		// The server's message and code 16 reach onLoginFail unchanged.
		assertEquals(Arrays.asList("loginFail token check failed 16"), game.await(1));
	}

	@Test
	public void noAnswerFromServerReportsNothingAndHidesDialog() throws Exception {
		server.stop();
		storeAccount("sig");
		request.doThirdLogin(game);
		// Polls the dialog, not the listener, because no callback is expected while the server is
		// down.
		for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, game.calls.size());
	}

	@Test
	public void handlerWhatOneChecksStoredUser() throws Exception {
		storeAccount("sig");
		// A message with what 1 on the adapter's handler runs the same stored-user login as
		// doThirdLogin.
		Message.obtain(request.mHandler, 1, "login").sendToTarget();
		assertEquals(Arrays.asList("login u42 u42"), game.await(1));
	}

	@Test
	public void payReportsUnpaidAsFailAndPaidWithOrderId() {
		pay();
		QYSDKManager.setPaidForTest(true);
		pay();
		// Unpaid gives the fixed failure text with code -36; paid gives charge.orderId.
		assertEquals(Arrays.asList("payFail 支付失败 -36", "pay order-7"), game.calls);
	}

	@Test
	public void handlerWhatTwoSucceedsOnlyOnFinishedText() throws Exception {
		pay();
		// Drops the unpaid result of pay so only the two handler answers remain.
		game.calls.clear();
		Message.obtain(request.mHandler, 2, "支付流程完成").sendToTarget();
		Message.obtain(request.mHandler, 2, "取消").sendToTarget();
		// Only the exact finished-payment text counts as paid; the cancel text reports the same
		// failure as an unpaid stub.
		assertEquals(Arrays.asList("pay order-7", "payFail 支付失败 -36"), game.await(2));
	}

	@Test
	public void switchUserLogsOutBeforeNewLoginThenLogoutAndExit() throws Exception {
		storeAccount("sig");
		request.sdkSwitchUser();
		game.await(2);
		request.doThridLogout(game);
		request.doThridExit(game);
		// Switching user logs out before the new login; the later logout and exit add one callback
		// each.
		assertEquals(Arrays.asList("logout", "login u42 u42", "logout", "exit"), game.calls);
	}
}
