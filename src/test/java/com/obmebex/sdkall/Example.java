/*
 * Runs the whole game-side flow once against a local token server and the stubbed channel SDK,
 * printing each callback. The order matters: the check URL and a stored account come first, then
 * init and login, whose answer must be pumped through the main looper, then role info, payment and
 * a user switch, with logout, exit and server shutdown last.
 */
package com.obmebex.sdkall;

import android.app.Activity;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.sdk.UserDeclare;
import com.obmebex.sdkall.sdk.entity.User;
import com.obmebex.sdkall.sdk.request.QianYouRequest;
import com.obmebex.sdkall.server.TokenCheckServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part, run under Robolectric: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		TokenCheckServer server = new TokenCheckServer();
		// Must precede login, because checkTokenByServer reads this URL when it posts.
		Constants.getInstance().setCheckTokenUrl(server.getUrl());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The stubbed login view only signs in an account stored on the device.
		UserDeclare.saveUser(activity, new User("10001", "open-10001", "player", "1",
				"20261216120000", "sign-10001"));

		QianYouRequest request = QianYouRequest.getInstance(activity);
		GameListener game = new GameListener();
		request.setTargetsdkListener(game);
		System.out.println("SDK " + request.getSDKVersionName() + " platform "
				+ request.getTargetPlatgormId());
		request.doThridInit(game);
		request.doThirdLogin(game);
		// Waits for init, which is reported at once, plus the login answer that arrives on the
		// main looper.
		game.await(2);

		RoleInfos role = new RoleInfos();
		role.setServerId("s1");
		role.setRoleId("r1");
		role.setRoleName("hero");
		role.setInfoType(1);
		request.sdkRoleInfo(role);
		QYPayInfo payInfo = new QYPayInfo();
		payInfo.setCallBackStr("gold-60");
		payInfo.setMoney(6);
		payInfo.setPayType(1);
		ChargeResult charge = new ChargeResult();
		charge.orderId = "order-1";
		charge.notifyUrl = server.getUrl() + "notify";
		// The stub answers unpaid unless setPaidForTest(true) was called, so this records a pay
		// failure.
		request.doThirdPay(payInfo, charge, game);

		request.sdkSwitchUser();
		// Five callbacks by now: init, login, payFail, then switchUser's logout and new login.
		game.await(5);
		request.doThridLogout(game);
		request.doThridExit(game);
		server.stop();
	}
}
