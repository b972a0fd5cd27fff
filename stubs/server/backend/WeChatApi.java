// Stands in for WeChat's web API at https://api.weixin.qq.com, the sign-in service behind WeChat
// login: /sns/oauth2/access_token turns the code that the WeChat app handed to the app into an
// access token and the WeChat user's openid, and /sns/userinfo gives that user's profile.
// It serves HTTPS with the key pair in stubs/wechat/api.weixin.qq.com.p12 (the JVM trusts it
// through -Djavax.net.ssl.trustStore=stubs/wechat/truststore.p12, and stubs/hosts maps the host
// to this machine). BackendServer.start runs it when asked for port 443.
// WeChat users are a seed's "wechatUsers" (openid, unionid, nickname, sex, headimgurl, ...). When
// one of them agrees in the WeChat app to sign in to an app, WeChat issues a code for that user
// (issueCode, which the WeChat app stand-in asks for; an openid that is not known yet makes a new
// WeChat user). As on WeChat, a code is good for one exchange: an unknown code answers errcode
// 40029 and a used one 40163.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

class WeChatApi {

	static final String KEYSTORE = "stubs/wechat/api.weixin.qq.com.p12";

	final List<JsonObject> users;
	final Map<String, JsonObject> byCode = new HashMap<String, JsonObject>();
	final Set<String> used = new HashSet<String>();
	final Map<String, JsonObject> byToken = new HashMap<String, JsonObject>();
	final SecureRandom random = new SecureRandom();
	HttpsServer https;

	WeChatApi(List<JsonObject> users) {
		this.users = users;
	}

	static WeChatApi start(List<JsonObject> users, int port, Executor executor) throws IOException {
		WeChatApi api = new WeChatApi(users);
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, "changeit".toCharArray());
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, "changeit".toCharArray());
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			api.https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			api.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		api.https.createContext("/", api::serve);
		api.https.setExecutor(executor);
		api.https.start();
		return api;
	}

	void stop() {
		https.stop(0);
	}

	void serve(HttpExchange ex) throws IOException {
		try {
			Map<String, String> q = new HashMap<String, String>();
			BackendServer.form(ex.getRequestURI().getRawQuery(), q);
			String path = ex.getRequestURI().getPath();
			JsonObject answer = path.equals("/sns/oauth2/access_token") ? accessToken(q)
					: path.equals("/sns/userinfo") ? userInfo(q) : error(40066, "invalid url");
			BackendServer.send(ex, 200, "application/json; encoding=utf-8",
					BackendServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	static JsonObject error(int code, String message) {
		return BackendServer.obj("errcode", code, "errmsg", message);
	}

	String hex(int bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			sb.append(String.format("%02x", random.nextInt(256)));
		}
		return sb.toString();
	}

	/** A new code for the WeChat user with this openid, as WeChat hands it to the app the user signs in to. */
	synchronized String issueCode(String openid) {
		JsonObject u = null;
		for (int i = 0; u == null && i < users.size(); i++) {
			u = openid.equals(BackendServer.str(users.get(i), "openid")) ? users.get(i) : null;
		}
		if (u == null) {
			u = BackendServer.obj("openid", openid, "unionid", "u" + hex(12), "nickname", "微信用户" + hex(2), "sex", 0,
					"headimgurl", "");
			users.add(u);
		}
		String code = hex(16);
		byCode.put(code, u);
		return code;
	}

	synchronized JsonObject accessToken(Map<String, String> q) {
		String code = q.getOrDefault("code", "");
		JsonObject u = byCode.remove(code);
		if (u == null) {
			return used.contains(code) ? error(40163, "code been used") : error(40029, "invalid code");
		}
		used.add(code);
		String token = hex(32);
		byToken.put(token, u);
		return BackendServer.obj("access_token", token, "expires_in", 7200, "refresh_token", hex(32), "openid",
				BackendServer.str(u, "openid"), "scope", "snsapi_userinfo", "unionid", BackendServer.str(u, "unionid"));
	}

	synchronized JsonObject userInfo(Map<String, String> q) {
		JsonObject u = byToken.get(q.getOrDefault("access_token", ""));
		if (u == null || !BackendServer.str(u, "openid").equals(q.get("openid"))) {
			return error(40001, "invalid credential, access_token is invalid or not latest");
		}
		return BackendServer.obj("openid", BackendServer.str(u, "openid"), "nickname", BackendServer.str(u, "nickname"),
				"sex", (int) BackendServer.num(u, "sex"), "province", BackendServer.str(u, "province"), "city",
				BackendServer.str(u, "city"), "country", BackendServer.str(u, "country"), "headimgurl",
				BackendServer.str(u, "headimgurl"), "privilege", new JsonArray(), "unionid", BackendServer.str(u, "unionid"));
	}
}
