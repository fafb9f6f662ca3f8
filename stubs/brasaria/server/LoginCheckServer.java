/*
 * Stand-in for the login-check server, which can't be had here; JDK classes only. It answers the
 * query of Brasaria_Statics.loginCheck: {"code":0,"uid":"<platform>_<sid>"} for a sid, else
 * {"code":1}.
 */
package brasaria.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class LoginCheckServer {
	/** Starts it on 127.0.0.1; port 0 picks a free one. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = new HashMap<String, String>();
				String raw = exchange.getRequestURI().getRawQuery();
				for (String pair : (raw == null ? "" : raw).split("&")) {
					int i = pair.indexOf('=');
					if (i > 0) {
						query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
					}
				}
				String sid = query.get("sid");
				String body = sid == null || sid.isEmpty() ? "{\"code\":1}"
						: "{\"code\":0,\"uid\":\"" + query.get("platform") + "_" + sid + "\"}";
				byte[] bytes = body.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
