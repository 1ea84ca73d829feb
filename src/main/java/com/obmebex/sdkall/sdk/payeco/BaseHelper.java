/*
 * Supports installing and calling a payment plugin. It picks where the plugin APK file lives,
 * makes a 14-digit local timestamp for orders, and sends a form-encoded POST whose body it returns
 * only on HTTP 200. Its constants name the plugin package, the APK file, the order endpoint and
 * two broadcast actions.
 */
package com.obmebex.sdkall.sdk.payeco;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class BaseHelper {
	public static final String PAYECO_PackageName = "com.payeco.android.plugin";
	public static final String PAYECO_ApkName = "payecoPlugin2.0.apk";
	public static final String PAYECO_URL = "https://testmobile.payeco.com/ppi/imitateMer/creatrOrder.do?tradeId=merCreateOrder";
	public static final String PAYECO_Broadcast = "com.suning.broadcast";
	public static final String PAYECO_PLUGIN_PAYEND_ACTION = "com.yixun.broadcast";

	/**
	 * Uses the external storage root when InstallHelper reports the SD card usable, otherwise the
	 * app's private files directory; the file name is the same in both cases.
	 */
	public static String getApkPath(Context cx) {
		if(InstallHelper.IsCanUseSdCard()) {
			return Environment.getExternalStorageDirectory() +File.separator + PAYECO_ApkName;
		}else{
			return cx.getFilesDir()+File.separator + PAYECO_ApkName;
		}
	}
	
	/**
	 * Builds local time as yyyyMMddHHmmss by zero-padding each part that has fewer than two
	 * digits. Calendar months start at 0, so month index 2 becomes 3 and then 03, and the result
	 * always has 14 characters.
	 */
	public static String createOrderTime() {
		Calendar calendar = Calendar.getInstance();
		String sYear = String.valueOf(calendar.get(Calendar.YEAR));
		String sMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
		if(sMonth.length() < 2) sMonth = "0" + sMonth;
		String sDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		if(sDay.length() < 2) sDay = "0" + sDay;
		String sHour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
		if(sHour.length() < 2) sHour = "0" + sHour;
		String sMinute = String.valueOf(calendar.get(Calendar.MINUTE));
		if(sMinute.length() < 2) sMinute = "0" + sMinute;
		String sSecond = String.valueOf(calendar.get(Calendar.SECOND));
		if(sSecond.length() < 2) sSecond = "0" + sSecond;
		return (sYear+sMonth+sDay+sHour+sMinute+sSecond);
	}
	
	/**
	 * Sends data form-encoded as UTF-8 on the calling thread and returns the response body. It
	 * returns null when the status is not 200 or when any step throws; the body is read before the
	 * status check and is then dropped for non-200 replies.
	 */
	public static String post(String url, ArrayList<NameValuePair> data, Context context) {

		HttpPost httpRequest = new HttpPost(url);
		String result = null;
		DefaultHttpClient httpClient = null;
		try {
			HttpEntity entity = new UrlEncodedFormEntity(data, "UTF-8");

			httpRequest.setEntity(entity);
			httpClient = new DefaultHttpClient();
			// 请求http post.
			HttpResponse httpResp = httpClient.execute(httpRequest);
			int statecode = httpResp.getStatusLine().getStatusCode(); 
			HttpEntity resEntity = httpResp.getEntity();
			result = EntityUtils.toString(resEntity);
			if (statecode != HttpStatus.SC_OK) {
				result = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} finally {
			// The client is built inside the try, so it can still be null here if encoding the
			// form failed; shutting the manager down releases its connections.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return result;
	}

}
