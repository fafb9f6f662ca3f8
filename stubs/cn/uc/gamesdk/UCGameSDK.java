/*
 * Stand-in for the UC game SDK, which no registry serves: a plain sign-in and billing double that
 * answers on the calling thread. Its windows are plain dialogs, its floating button a Button.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.UUID;

import org.json.JSONObject;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK mSDK = new UCGameSDK();
	/** Only tests set this; the stand-in answers unpaid otherwise. */
	public static boolean mPaid = false;
	private UCCallbackListener<String> mLogoutListener;
	private String mSid;
	private Button mFloatButton;

	public static UCGameSDK defaultSDK() {
		return mSDK;
	}

	private static <T> UCCallbackListener<T> check(UCCallbackListener<T> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		return listener;
	}

	public void setOrientation(UCOrientation orientation) {
		Log.i(TAG, "orientation " + orientation);
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		mLogoutListener = check(listener);
	}

	/** Code 0 when the cp id and game id are both set, else -100. */
	public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		boolean ok = info.getCpId() > 0 && info.getGameId() > 0;
		check(listener).callback(ok ? 0 : -100, ok ? "init ok" : "cpid or gameid not set");
	}

	/** Always lets the player in with a new sid. */
	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		mSid = UUID.randomUUID().toString();
		listener.callback(0, "login ok");
	}

	public String getSid() {
		return mSid;
	}

	/** Unpaid: only the window closing (-500); paid, 0 with an order first. */
	public void pay(Activity activity, PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (mPaid) {
			listener.callback(0, new OrderInfo());
		}
		listener.callback(-500, null);
	}

	/** Asks whether to leave the game: -702 for exit, -703 for staying. */
	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				boolean exit = which == DialogInterface.BUTTON_POSITIVE;
				listener.callback(exit ? -702 : -703, exit ? "exit" : "stay");
			}
		};
		new AlertDialog.Builder(activity).setMessage("Leave the game?")
				.setPositiveButton("Exit", answer).setNegativeButton("Stay", answer).show();
	}

	/** The user center: its logout button ends the login and tells the logout listener. */
	public void enterUserCenter(Activity activity, final UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		new AlertDialog.Builder(activity).setTitle("User center")
				.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mSid = null;
						if (mLogoutListener != null) {
							mLogoutListener.callback(0, "logout");
						}
					}
				}).setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						listener.callback(0, "user center closed");
					}
				}).show();
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		destoryFloatButton(activity);
		mFloatButton = new Button(activity);
		mFloatButton.setText("UC");
		activity.addContentView(mFloatButton, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		listener.callback(0, "float button created");
	}

	public void showFloatButton(Activity activity, float x, float y, boolean visible) {
		mFloatButton.setX(x);
		mFloatButton.setY(y);
		mFloatButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void destoryFloatButton(Activity activity) {
		if (mFloatButton != null) {
			((ViewGroup) mFloatButton.getParent()).removeView(mFloatButton);
			mFloatButton = null;
		}
	}
}
