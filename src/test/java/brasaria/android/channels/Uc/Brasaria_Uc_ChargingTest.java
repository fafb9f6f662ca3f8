/*
 * Robolectric tests of Brasaria_Uc_Charging that check what the game's listener hears for init,
 * login, pay, logout, exit, role reports and the float button. Before each test, setUp fills
 * Brasaria_Entry_Model with an activity, charge info and game info, installs a listener that
 * queues each callback as text, and runs Init. tearDown calls Destroyed and clears
 * UCGameSDK.mPaid, which is static and would otherwise carry into later tests. Dialog buttons are
 * clicked, and the main looper is then idled so that their callbacks run. Login checks go to a
 * local LoginCheckServer on a free port.
 */
package brasaria.android.channels.Uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import brasaria.android.pay.Brasaria_CallBackListener;
import brasaria.android.pay.Brasaria_ChargeInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GameInfo;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.server.LoginCheckServer;
import cn.uc.gamesdk.UCGameSDK;

@RunWith(RobolectricTestRunner.class)
public class Brasaria_Uc_ChargingTest {
	/** What the game's listener heard, in order. */
	private final LinkedBlockingQueue<String> heard = new LinkedBlockingQueue<String>();
	private Activity activity;
	private Brasaria_Uc_Charging charging;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Brasaria_Entry_Model.mActivity = activity;
		// The price "600" is in fen, which is why the pay test expects the amount logged as 6.0,
		// that is 600 / 100.
		Brasaria_Entry_Model.getInstance().mChargeInfo = new Brasaria_ChargeInfo("order-7", "600");
		Brasaria_Entry_Model.getInstance().mGameInfo = new Brasaria_GameInfo("r1", "Hero", "12", "Zone One");
		Brasaria_Statics.mCallBackListener = new Brasaria_CallBackListener() {
			public void Brasaria_InitSuccess() { heard.add("InitSuccess"); }
			public void Brasaria_InitFail(int code) { heard.add("InitFail " + code); }
			public void Brasaria_LoginSuccess(String uid) { heard.add("LoginSuccess " + uid); }
			public void Brasaria_LoginFail(int code) { heard.add("LoginFail " + code); }
			public void Brasaria_LogoutSuccess() { heard.add("LogoutSuccess"); }
			public void Brasaria_LogoutFail(int code) { heard.add("LogoutFail " + code); }
			public void Brasaria_PaymentSuccess() { heard.add("PaymentSuccess"); }
			public void Brasaria_PaymentFail(int code) { heard.add("PaymentFail " + code); }
			public void Brasaria_ExitGame() { heard.add("ExitGame"); }
		};
		// Init queues InitSuccess before any test body runs, so tests that poll the queue clear it
		// first.
		charging = new Brasaria_Uc_Charging();
		charging.Init();
	}

	@After
	public void tearDown() {
		charging.Destroyed();
		UCGameSDK.mPaid = false;
	}

	private View floatButton() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The float button is the only view added to the content frame, so child 0 is that button,
		// and the result is null once it has been removed.
		return content.getChildCount() == 0 ? null : content.getChildAt(0);
	}

	/** The last message logged under the tag that starts with the prefix, or null. */
	private String logged(String tag, String prefix) {
		// Keeps the last match, so after repeated calls it returns the newest message.
		String last = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				last = item.msg;
			}
		}
		return last;
	}

	private void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// The button's listener and the dialog's dismissal run through the main looper's queue,
		// and idling the looper runs them before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initShowsTheFloatButton_andFailsWithoutMetaData() throws Exception {
		assertEquals("InitSuccess", heard.poll());
		assertTrue(floatButton() instanceof Button);
		assertEquals(View.VISIBLE, floatButton().getVisibility());

		// With the package's meta-data cleared, the test expects the next Init to report InitFail
		// 0.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = null;
		charging.Init();
		assertEquals("InitFail 0", heard.poll());
	}

	@Test
	public void loginIsConfirmedByTheLoginCheckServer_orFails() throws Exception {
		heard.clear();
		HttpServer server = LoginCheckServer.start(0);
		// Port 0 let the server pick a free port, which is read back here.
		Brasaria_Statics.mLoginCheckUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/check";
		try {
			charging.Login();
			// UCGameSDK.login sets a fresh random sid, and the server answers uid
			// "<platform>_<sid>", so with platform 0153 and sid s the listener hears LoginSuccess
			// 0153_s.
			assertEquals("LoginSuccess 0153_" + UCGameSDK.defaultSDK().getSid(), heard.poll(5, TimeUnit.SECONDS));

			// The map filled by the Login above is reused with its sid emptied, so the server
			// answers code 1, which loginCheck passes on as LoginFail 1.
			Brasaria_Statics.mHashMap_Login.put("sid", "");
			Brasaria_Statics.loginCheck("0153");
			assertEquals("LoginFail 1", heard.poll(5, TimeUnit.SECONDS));
		} finally {
			server.stop(0);
		}
		// With the server stopped, the request throws, and loginCheck turns that into LoginFail
		// -1.
		charging.Login();
		assertEquals("LoginFail -1", heard.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void payReportsUnpaidOnce_andPaidAsSuccess() throws Exception {
		heard.clear();
		charging.Pay();
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Paying, please wait…", shadowOf(loading).getMessage());
		assertEquals("pay amount:6.0", logged("info", "pay amount:"));
		// When unpaid, UCGameSDK.pay answers only -500, which is expected to arrive as PaymentFail
		// -4; the null poll that follows shows it arrives once.
		assertEquals("PaymentFail -4", heard.poll());
		assertNull(heard.poll());
		// Brasaria_Statics.PaymentFail closes the loading dialog before telling the listener.
		assertFalse(loading.isShowing());

		UCGameSDK.mPaid = true;
		// When paid, the SDK answers 0 and then -500 as well, yet only PaymentSuccess may reach
		// the listener.
		charging.Pay();
		assertEquals("PaymentSuccess", heard.poll());
		assertNull(heard.poll());
	}

	@Test
	public void logoutFromTheUserCenterHidesTheFloatButton() {
		heard.clear();
		charging.Goto_UserCenter();
		// The positive button is Logout, which clears the sid and calls the logout listener that
		// the channel registered.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("LogoutSuccess", heard.poll());
		assertEquals(View.GONE, floatButton().getVisibility());
	}

	@Test
	public void exitEndsTheGameOnlyOnItsExitButton() {
		heard.clear();
		charging.Exit();
		// Negative is Stay (-703), after which no ExitGame may follow; positive is Exit (-702).
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertNull(heard.poll());
		charging.Exit();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("ExitGame", heard.poll());
	}

	@Test
	public void sendRoleInfoSubmitsOnlyType2() {
		charging.sendRoleInfo(1, "s1", "Hero", "r1");
		assertNull(logged("UCGameSDK", "submitExtendData"));
		charging.sendRoleInfo(2, "s1", "Hero", "r1");
		// roleId and roleName come from the arguments, zoneId comes from the server id, and
		// roleLevel and zoneName come from Brasaria_GameInfo.
		assertEquals("submitExtendData loginGameRole {\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\","
				+ "\"zoneId\":\"s1\",\"zoneName\":\"Zone One\"}", logged("UCGameSDK", "submitExtendData"));
	}

	@Test
	public void enableInterfaceOffersOnlyTheUserCenter() {
		assertEquals("{\"UserCenter\":true,\"SwitchAccount\":false,\"Logout\":false}", charging.GetEnableInterface());
	}

	@Test
	public void destroyedRemovesTheFloatButton() {
		charging.Destroyed();
		assertNull(floatButton());
	}
}
