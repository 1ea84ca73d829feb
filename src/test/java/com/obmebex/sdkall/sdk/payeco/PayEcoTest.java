/*
 * Tests the payment helpers under Robolectric: BaseHelper's order time, form POST and APK path,
 * Parse's two XML readers, and Stream's conversions. A local HttpServer echoes each posted body,
 * so the exact form encoding can be compared with a literal. ShadowEnvironment flips the storage
 * state between the two path cases.
 */
package com.obmebex.sdkall.sdk.payeco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayEcoTest {
	/**
	 * Nine leaf tags, five under head and four under body, and no Sign tag; the parse tests count
	 * on both.
	 */
	private static final String ORDER = "<response><head><retCode>0000</retCode><retMsg>ok</retMsg>"
			+ "<tradeId>t1</tradeId><Version>2.0</Version><MerchantId>m1</MerchantId></head>"
			+ "<body><MerchOrderId>mo1</MerchOrderId><Amount>6.00</Amount>"
			+ "<TradeTime>20261216120000</TradeTime><OrderId>o1</OrderId></body></response>";

	@Test
	public void createOrderTimeIsNowAsFourteenDigits() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		// Bracketing the call with times read just before and after keeps the test valid across a
		// second boundary; fourteen-digit yyyyMMddHHmmss strings sort in time order as text.
		String before = format.format(new Date());
		String time = BaseHelper.createOrderTime();
		String after = format.format(new Date());
		assertTrue(time.matches("\\d{14}"));
		assertTrue(time.compareTo(before) >= 0 && time.compareTo(after) <= 0);
	}

	@Test
	public void postReturnsBodyOnlyOnStatus200() throws IOException {
		// Port 0 lets the system choose a free port, read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = Stream.inputStream2Bytes(exchange.getRequestBody());
				// Status is 200 only on path /ok and 404 elsewhere, with the request body echoed
				// either way.
				exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404,
						body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("name", "中文"));
		try {
			// Expects UTF-8 form encoding: each of the two characters becomes three
			// percent-escaped bytes.
			assertEquals("name=%E4%B8%AD%E6%96%87", BaseHelper.post(url + "/ok", data, null));
			// A 404 answer gives null even though the body was echoed.
			assertNull(BaseHelper.post(url + "/gone", data, null));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void apkPathFollowsExternalStorageState() {
		Context context = RuntimeEnvironment.getApplication();
		// Mounted storage puts the APK under the external storage directory; removed storage puts
		// it under the app's files directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory() + File.separator
				+ BaseHelper.PAYECO_ApkName, BaseHelper.getApkPath(context));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(context.getFilesDir() + File.separator + BaseHelper.PAYECO_ApkName,
				BaseHelper.getApkPath(context));
	}

	@Test
	public void parsePPiOrderReadsNestedTagsAndLeavesMissingOnesOut() throws Exception {
		JSONObject order = Parse.parsePPiOrder(ORDER);
		// Each of ORDER's nine leaf tags becomes one key.
		assertEquals(9, order.length());
		assertEquals("0000", order.getString("retCode"));
		assertEquals("mo1", order.getString("MerchOrderId"));
		assertFalse(order.has("Sign"));
		// Null input and truncated XML both give null instead of throwing.
		assertNull(Parse.parsePPiOrder(null));
		assertNull(Parse.parsePPiOrder("<response><retCode>"));
	}

	@Test
	public void getOrderResultKeepsFieldsReadBeforeAnError() throws Exception {
		JSONObject order = Parse.getOrderResult(ORDER);
		assertEquals(9, order.length());
		assertEquals("o1", order.getString("OrderId"));
		JSONObject broken = Parse.getOrderResult(
				"<r><retCode>1</retCode><retMsg><b/></retMsg><Amount>6</Amount></r>");
		assertEquals("1", broken.getString("retCode"));
		assertEquals(1, broken.length());
	}

	@Test
	public void streamRoundTripAcrossChunks() {
		StringBuilder text = new StringBuilder();
		// Builds a 4,390-character string: 3,000 prefix characters plus 1,390 digits for 0 through
		// 499.
		for (int i = 0; i < 500; i++) {
			text.append("order-").append(i);
		}
		assertEquals(text.toString(),
				Stream.inputStream2String(Stream.String2InputStream(text.toString())));
		// The charset overload turns the UTF-8 bytes back into the same two characters.
		assertEquals("中文", Stream.inputStream2String(
				Stream.bytes2InputStream("中文".getBytes(java.nio.charset.StandardCharsets.UTF_8)), "UTF-8"));
	}
}
