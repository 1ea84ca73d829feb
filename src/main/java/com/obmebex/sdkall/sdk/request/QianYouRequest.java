/*
 * Adapts one third-party login and payment SDK to the AllMainRequest framework as a lazily created
 * singleton. Login opens the SDK's login view; a successful result stores the user and sends its
 * fields as JSON to checkTokenByServer, and loadData2 treats a response with code 15 as a
 * successful login. Payment needs role info stored earlier by sdkRoleInfo and keeps the charge
 * order id, which it reports to the target listener when the SDK's pay callback or mHandler
 * signals success. Init, exit and logout report success at once.
 */
package com.obmebex.sdkall.sdk.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.UserInfos;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.ActionsResponse;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.sdk.QYSDKManager;
import com.obmebex.sdkall.sdk.UserDeclare;
import com.obmebex.sdkall.sdk.entity.User;
import com.obmebex.sdkall.sdk.interfaces.OnLoginListener;
import com.obmebex.sdkall.sdk.interfaces.OnpayListener;
import com.obmebex.sdkall.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QianYouRequest extends AllMainRequest {
	public static final String TAG = QianYouRequest.class.getSimpleName();
	private static QianYouRequest instance;
	StringBuffer result = new StringBuffer();
	private RoleInfos roles;
	String orderId;
	private User user;
      
	private QYSDKManager mSDKManager;

	/**
	 * The context must be an Activity, since it is cast for QYSDKManager; building the instance
	 * also turns on debug mode and logging in Constants.
	 */
	private QianYouRequest(Context mCtx) {
		super(mCtx);
		Constants.getInstance().setDebug(true);
		Constants.getInstance().setLogFalg(true);
		mSDKManager = QYSDKManager.getInstance((Activity) mCtx);
	}

	/**
	 * Only the first context passed is kept; later calls return the same instance whatever context
	 * they pass, and the null check has no locking.
	 */
	public static QianYouRequest getInstance(Context mCtx) {
		LogUtil.log("------- QuanYouRequest getInstance -------");
		if (instance == null) {
			instance = new QianYouRequest(mCtx);

		}
		return instance;
	}

	@Override
	public String getSDKVersionName() {
		return "2.6.0";
	}

	@Override
	public String getTargetPlatgormId() {
		return "000000";
	}

	@Override
	public void doThridInit(OnThirdSdkListener listener) {
		LogUtil.log("------- QuanYouRequest init --------");
		listener.onInitSucces();
	}

	@Override
	public void doThridLogout(OnThirdSdkListener listener) {
		// Reports logout through the shared target listener rather than through the listener
		// argument.
		getTargetsdkListener().onLogoutSuccess();
	}

	@Override
	public void showFlaot(Activity currentAct) {

	}

	@Override
	public void hideFlaot(Activity currentAct) {

	}

	/**
	 * Code 0 delivers a logged-in user object; any other code is ignored here, so no failure
	 * callback is sent.
	 */
	OnLoginListener loginListener = new OnLoginListener() {
		@Override
		public void loginResult(int code, Object obj) {
			if (code == 0) {
				user = (User) obj;
				LogUtil.log("mHandler user--->>" + user.toString());

				checkToken(user.getUserid(), user.getOpenuid(),
						user.getNickname(), user.getSex(), user.getLogintime(),
						user.getSign());
			}

		}
	};

	/**
	 * Builds the token-check payload, putting the signature under Sign rather than in lowercase. A
	 * JSONException yields an empty string, and a null field is left out because JSONObject.put
	 * removes the key for null.
	 */
	private String getJsonStr(String userid, String openuid, String nickname,
			String sex, String logintime, String sign) {
		String jsonStr = "";
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userid);
			json.put("openuid", openuid);
			json.put("nickname", nickname);
			json.put("sex", sex);
			json.put("logintime", logintime);
			json.put("Sign", sign);
			jsonStr = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonStr;
	}

	private void logins() {
		mSDKManager.showLoginView(loginListener, 1);
	}

	private void checkToken(String userid, String openuid, String nickname,
			String sex, String logintime, String sign) {
		Args args = new Args();
		args.args = getJsonStr(userid, openuid, nickname, sex, logintime, sign);
		checkTokenByServer(args);
	}

	@Override
	public void doThirdLogin(OnThirdSdkListener listener) {
		LogUtil.log("--------- QuanYouRequest login --------");
		logins();
	}

	OnpayListener payListener = new OnpayListener() {

		@Override
		public void payResult(int code, Object obj) {
			// obj is logged before the code check, so it must not be null for either outcome; a
			// failure always reports code -36.
			LogUtil.log("payresult-->>"+obj.toString());
			if (code == 0) {
				getTargetsdkListener().onPaySuccess(orderId);
			} else {
				getTargetsdkListener().onPayFail("支付失败", -36);
			}
		}
	};

	@Override
	public void doThridExit(OnThirdSdkListener listener) {
		listener.onExitSuccess();
	}

	@Override
	public boolean isexitbyExitView() {
		return false;
	}

	@Override
	public void loadEmptyData2(int what, Response response) {
		hideDialog();
		LogUtil.log("loadEmptyData response code:" + response.getCode()
				+ " | msg:" + response.getMessage() + " | what:" + what);
	}

	@Override
	public void loadData2(int what, Response response) {

		hideDialog();
		LogUtil.log("----------- TargetRequest callback -----------");
		LogUtil.log("response code:" + response.getCode() + " | msg:"
				+ response.getMessage() + " | what:" + what);

		CallbackInfo callbackInfo = new CallbackInfo();

		// Every response that arrives here is cast to LoginResponse. The login user must already
		// be set, because on success its id fills both callback ids.
		LoginResponse loginResponse = (LoginResponse) response;
		ActionsResponse actionsResponse = loginResponse.getData();

		UserInfos infos = actionsResponse.getArgs();
		LogUtil.log("infos-->>" + infos.toString());
		// 如果验证成功回调onLoginSuccess
		if (response.getCode() == 15) {

			callbackInfo.userId = user.getUserid();
			callbackInfo.platformUserId = user.getUserid();
			LogUtil.log("check token back--->>>" + callbackInfo.userId + " | "
					+ callbackInfo.platformUserId);
			getTargetsdkListener().onLoginSuccess(callbackInfo);

		} else {
			// 如果验证失败回调onLoginFail
			getTargetsdkListener().onLoginFail(response.getMessage(),
					response.getCode());
		}

	}

	@Override
	public void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult,
			OnThirdSdkListener listener) {

		// Kept for the pay callbacks, which report this id on success; each new payment overwrites
		// it.
		orderId = chargeResult.orderId;


		// roles must have been set by an earlier non-null sdkRoleInfo call, because it is read
		// here without a check.
		LogUtil.log("serverID:"+roles.getServerId()+
				" roleId:"+roles.getRoleId()+
				" roleName:"+roles.getRoleName()+
				" callBackStr:"+payInfo.getCallBackStr()+" money:"+payInfo.getMoney()+
				" PayType:"+payInfo.getPayType()+" notifyUrl:"+chargeResult.notifyUrl);
		
		mSDKManager.showPaymentView(roles.getServerId(),roles.getRoleId(),
				roles.getRoleName(), payInfo.getCallBackStr(),
				payInfo.getMoney(), payInfo.getPayType(), payListener, 2,
				chargeResult.notifyUrl);
	}

	@Override
	public void sdkSwitchUser() {
		// Reports logout first and then reopens the login view, so the new login goes through the
		// normal token check.
		getTargetsdkListener().onLogoutSuccess();
		logins();
	}

	@Override
	public void sdkRoleInfo(RoleInfos roleInfo) {
		super.sdkRoleInfo(roleInfo);

		// Only non-null role info replaces the stored roles, so payments use the latest info
		// passed in; info types outside 0 to 2 are only logged.
		if (roleInfo != null) {
			this.roles = roleInfo;
			Log.e("roleinfo=====>>", roles.toString());
			switch (roleInfo.getInfoType()) {
			case 0:
				if (roleInfo.getServerId() != null) {
					
				} else {

				}
				break;
			case 1:
				if (roleInfo.getServerId() != null) {

				} else {

				}
				break;
			case 2:
				if (roleInfo.getServerId() != null) {

				} else {

				}
				break;
			default:
				LogUtil.log("The InfoType is null");
				break;
			}
		}
	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void sdkDestroy() {

	}

	@Override
	public void onReStart(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void setcurrentmCtx(Activity activity) {

	}

	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Case 1 reloads the stored user from UserDeclare and runs the token check. Case 2
			// treats only the fixed completion message as a pay success and reports any other
			// non-null object as a failure.
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {

					user = UserDeclare.getUser(mCtx);
					LogUtil.log("mHandler user--->>" + user.toString());

					checkToken(user.getUserid(), user.getOpenuid(),
							user.getNickname(), user.getSex(),
							user.getLogintime(), user.getSign());
				}
				break;
			case 2:

				if (msg.obj != null) {
					if (msg.obj.equals("支付流程完成")) {
						getTargetsdkListener().onPaySuccess(orderId);
					} else {
						getTargetsdkListener().onPayFail("支付失败", -36);
					}

				}

				break;
			default:
				break;
			}

		}
	};

}
