/*
 * The library's shared state, the reports that channels send to the game's listener, and the
 * check of a channel's login on the login-check server.
 */
package brasaria.android.pay;

import android.content.res.Configuration;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.view.Brasaria_Loading;

public class Brasaria_Statics {
	public static Brasaria_CallBackListener mCallBackListener;
	public static HashMap<String, String> mHashMap_Login;
	public static boolean IsExecute;
	/** The login-check server's address; the game sets it. */
	public static String mLoginCheckUrl;

	public static boolean IsLANDSCAPE() {
		return Brasaria_Entry_Model.mActivity.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
	}

	public static void LoginFail(int code) {
		mCallBackListener.Brasaria_LoginFail(code);
	}

	public static void LogoutSuccess() {
		mCallBackListener.Brasaria_LogoutSuccess();
	}

	public static void LogoutFail(int code) {
		mCallBackListener.Brasaria_LogoutFail(code);
	}

	public static void PaymentOrderSuccess() {
		Brasaria_Loading.close_Loading();
		mCallBackListener.Brasaria_PaymentSuccess();
	}

	public static void PaymentFail(int code) {
		Brasaria_Loading.close_Loading();
		mCallBackListener.Brasaria_PaymentFail(code);
	}

	/**
	 * Sends the platform id and mHashMap_Login to the login-check server off the main thread.
	 * Code 0 reports the uid it answers; another code is a login failure with that code, and a
	 * failed request or an unreadable answer LoginFail(-1).
	 */
	public static void loginCheck(final String userPlatformId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code;
				String uid = null;
				try {
					StringBuilder query = new StringBuilder("platform=").append(URLEncoder.encode(userPlatformId, "UTF-8"));
					for (Map.Entry<String, String> entry : mHashMap_Login.entrySet()) {
						query.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8"))
								.append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
					}
					JSONObject answer;
					try (InputStream in = new URL(mLoginCheckUrl + "?" + query).openStream()) {
						answer = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
					}
					code = answer.getInt("code");
					if (code == 0) {
						uid = answer.getString("uid");
					}
				} catch (Exception e) {
					e.printStackTrace();
					code = -1;
				}
				if (code == 0) {
					mCallBackListener.Brasaria_LoginSuccess(uid);
				} else {
					LoginFail(code);
				}
			}
		}).start();
	}

	/** Tells the game which of the user center, account switch and logout the channel supports. */
	public static String GetEnableInterface(boolean userCenter, boolean switchAccount, boolean logout) throws JSONException {
		return new JSONObject().put("UserCenter", userCenter).put("SwitchAccount", switchAccount)
				.put("Logout", logout).toString();
	}
}
