/*
 * Declares each channel-specific step as an abstract method and supplies the one concrete network
 * step, the token check, plus its parsing. The dialog field is the state shared by
 * checkTokenByServer and hideDialog: the check opens the dialog and never closes it itself, so
 * closing it is left to the adapter. The check URL must be set in Constants before a check starts,
 * since it is read when the worker thread posts. The game's listener is stored here only for
 * subclasses to read back.
 */
package com.obmebex.sdkall.frame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.UserInfos;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.ActionsResponse;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.sdk.payeco.BaseHelper;
import com.obmebex.sdkall.utils.LogUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The framework base of a channel adapter. The game sets its listener, then calls the adapter's
 * methods; a token check goes to the server set in Constants and comes back in loadData2.
 */
public abstract class AllMainRequest {
	/**
	 * Passed as what to loadData2 and loadEmptyData2 so an adapter can tell a token-check answer
	 * from its other calls.
	 */
	public static final int WHAT_CHECK_TOKEN = 1;
	protected Context mCtx;
	/**
	 * Only stored and returned here; subclasses read it through getTargetsdkListener.
	 */
	private OnThirdSdkListener targetsdkListener;
	/**
	 * The last dialog checkTokenByServer showed; hideDialog is the only place in this class that
	 * closes it.
	 */
	private ProgressDialog dialog;

	public AllMainRequest(Context mCtx) {
		this.mCtx = mCtx;
	}

	public OnThirdSdkListener getTargetsdkListener() {
		return targetsdkListener;
	}

	public void setTargetsdkListener(OnThirdSdkListener targetsdkListener) {
		this.targetsdkListener = targetsdkListener;
	}

	public abstract String getSDKVersionName();

	public abstract String getTargetPlatgormId();

	public abstract void doThridInit(OnThirdSdkListener listener);

	public abstract void doThridLogout(OnThirdSdkListener listener);

	public abstract void showFlaot(Activity currentAct);

	public abstract void hideFlaot(Activity currentAct);

	public abstract void doThirdLogin(OnThirdSdkListener listener);

	public abstract void doThridExit(OnThirdSdkListener listener);

	public abstract boolean isexitbyExitView();

	public abstract void loadEmptyData2(int what, Response response);

	public abstract void loadData2(int what, Response response);

	public abstract void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult,
			OnThirdSdkListener listener);

	public abstract void sdkSwitchUser();

	/**
	 * The default only logs through LogUtil, so nothing appears unless the Constants log flag is
	 * on.
	 */
	public void sdkRoleInfo(RoleInfos roleInfo) {
		LogUtil.log("sdkRoleInfo-->>" + roleInfo);
	}

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void sdkDestroy();

	public abstract void onReStart(Activity activity);

	public abstract void onStart(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data);

	public abstract void onNewIntent(Activity activity, Intent intent);

	public abstract void setcurrentmCtx(Activity activity);

	/**
	 * Does nothing when no check has run yet or the dialog is already closed.
	 */
	public void hideDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Posts args.args to the token-check server off the main thread, then answers on the main
	 * thread: loadData2 when the server sent data, loadEmptyData2 when it sent no answer or no data.
	 */
	public void checkTokenByServer(final Args args) {
		dialog = ProgressDialog.show(mCtx, null, "正在验证...");
		// Built on the main Looper so the answer runs on the main thread, whichever thread posts
		// it.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
				// The server receives a single form field, args, holding the adapter's token text
				// as given.
				data.add(new BasicNameValuePair("args", args.args));
				// The blocking post runs on the worker thread; parseLoginResponse returns an
				// object on every path, so response is never null below.
				final LoginResponse response = parseLoginResponse(BaseHelper.post(
						Constants.getInstance().getCheckTokenUrl(), data, mCtx));
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The choice rests on data, not code: an answer with data.args reaches
						// loadData2 even when its code reports failure, leaving the adapter to
						// read getCode.
						if (response.getData() == null) {
							loadEmptyData2(WHAT_CHECK_TOKEN, response);
						} else {
							loadData2(WHAT_CHECK_TOKEN, response);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Reads {"code":..,"message":..,"data":{"args":{..}}}. Without an answer, or without
	 * data.args, the response has no data.
	 */
	private static LoginResponse parseLoginResponse(String body) {
		if (body == null) {
			return new LoginResponse(-1, "no answer from server", null);
		}
		try {
			// Example: {"code":15,"message":"token
			// ok","data":{"args":{"userid":"u42","Sign":"sig"}}} gives code 15 and data holding a
			// UserInfos with userid u42; {"code":16} gives code 16, an empty message and no data.
			JSONObject json = new JSONObject(body);
			JSONObject data = json.optJSONObject("data");
			ActionsResponse actions = null;
			// optJSONObject yields null for a missing key or a value that is not an object, so
			// getJSONObject below cannot throw.
			if (data != null && data.optJSONObject("args") != null) {
				actions = new ActionsResponse(new UserInfos(data.getJSONObject("args")));
			}
			// A missing code reads as 0 and a missing message as an empty string.
			return new LoginResponse(json.optInt("code"), json.optString("message"), actions);
		} catch (JSONException e) {
			// Only the JSONObject constructor can throw here, for a body that is not a JSON
			// object.
			return new LoginResponse(-1, "bad answer: " + e.getMessage(), null);
		}
	}
}
