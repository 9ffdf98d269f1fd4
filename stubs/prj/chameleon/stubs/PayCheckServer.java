/*
 * Serves one HTTPS path on local port 443 that MD5-hashes the sorted form fields, minus sign,
 * together with the secret; it answers ret 1 with content 1 or 0 on a match, and ret 0 otherwise.
 */
package prj.chameleon.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Scanner;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;

/** Stand-in for the payment check server: checks the sign, then picks the Dalan pay or the YSDK pay. */
public class PayCheckServer {
	public static HttpsServer start(final String appSecret, final boolean dalan) throws Exception {
		final MessageDigest md5 = MessageDigest.getInstance("MD5");
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/api/checkPaymentPay", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				TreeMap<String, String> params = new TreeMap<>();
				for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
					String[] kv = pair.split("=", 2);
					params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
				}
				String sign = params.remove("sign");
				StringBuilder signStr = new StringBuilder();
				for (String key : params.keySet()) {
					signStr.append(key).append('=').append(params.get(key)).append('&');
				}
				signStr.append("app_secret=").append(appSecret);
				byte[] digest = md5.digest(signStr.toString().getBytes(StandardCharsets.UTF_8));
				String answer = String.format("%032x", new BigInteger(1, digest)).equals(sign)
						? "{\"ret\":1,\"content\":" + (dalan ? 1 : 0) + "}" : "{\"ret\":0,\"content\":\"sign error\"}";
				byte[] out = answer.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, out.length);
				exchange.getResponseBody().write(out);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
