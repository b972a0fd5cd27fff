package com.belrevio.jindouyun;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stands in for the WeChat app on the phone (package com.tencent.mm), for the tests and the start
 * command: installed with WeChat's signing certificate (the one the WeChat SDK checks for), it
 * answers the SDK's sign-in request (SendAuth.Req) as WeChat does, with an intent to the asking
 * app's WXEntryActivity that carries a SendAuth.Resp with a code and the message checks the SDK's
 * handleIntent reads. The code stands for the WeChat user (see stubs/server/backend/WeChatApi).
 */
public final class WeChatApp {

	public static final String PACKAGE = "com.tencent.mm";

	private WeChatApp() {
	}

	/** Makes the package manager report WeChat installed, signed as the SDK expects. */
	public static void install() throws Exception {
		Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		signature.setAccessible(true);
		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		info.signatures = new Signature[] { new Signature((String) signature.get(null)) };
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** Whether the intent is a request the SDK sent to WeChat. */
	public static boolean isRequest(Intent intent) {
		return intent != null && intent.getComponent() != null && PACKAGE.equals(intent.getComponent().getPackageName());
	}

	/**
	 * WeChat's answer to a sign-in request: with a code when the user agreed (the code WeChat
	 * issued for that user), or with ERR_USER_CANCEL and no code when the user declined.
	 */
	public static Intent answer(Intent request, String code) throws Exception {
		SendAuth.Req req = new SendAuth.Req(request.getExtras());
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
		resp.code = code;
		resp.state = req.state;
		resp.transaction = req.transaction;
		Bundle extras = new Bundle();
		resp.toBundle(extras);
		String app = request.getStringExtra("_mmessage_appPackage");
		String content = request.getStringExtra("_mmessage_content").replace("sendreq", "sendresp");
		int version = request.getIntExtra("_mmessage_sdkVersion", 0);
		Method checksum = Class.forName("com.tencent.mm.opensdk.channel.a.a").getMethod("a", String.class, int.class, String.class);
		return new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").putExtras(extras)
				.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
				.putExtra("_mmessage_sdkVersion", version)
				.putExtra("_mmessage_appPackage", PACKAGE)
				.putExtra("_mmessage_content", content)
				.putExtra("_mmessage_checksum", (byte[]) checksum.invoke(null, content, version, PACKAGE));
	}
}
