/* Stand-in for the framework's token-check server (a game server, not rebuilt here): answers on
 * 127.0.0.1 at a free port. Code 15 when the posted args hold a userid and a Sign, else 16. */
package com.obmebex.sdkall.server;

import com.obmebex.sdkall.sdk.payeco.Stream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenCheckServer {
	private final HttpServer server;

	public TokenCheckServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String form = Stream.inputStream2String(exchange.getRequestBody(), "UTF-8");
				String value = "";
				for (String field : form.split("&")) {
					if (field.startsWith("args=")) {
						value = URLDecoder.decode(field.substring(5), "UTF-8");
					}
				}
				byte[] answer;
				try {
					JSONObject args;
					try {
						args = new JSONObject(value);
					} catch (JSONException e) {
						args = new JSONObject();
					}
					boolean ok = args.optString("userid").length() > 0
							&& args.optString("Sign").length() > 0;
					answer = new JSONObject().put("code", ok ? 15 : 16)
							.put("message", ok ? "token ok" : "token check failed")
							.put("data", new JSONObject().put("args", args))
							.toString().getBytes("UTF-8");
				} catch (JSONException e) {
					throw new IOException(e);
				}
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			}
		});
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}
}
