/*
 * The shared charging interface that every channel extends; the game calls these through it.
 */
package brasaria.android.channels;

import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * Outcomes such as init, login, logout and payment reach the game through
 * Brasaria_CallBackListener, which Brasaria_Statics calls on a channel's behalf.
 */
public abstract class Brasaria_Base_Charging {
	public abstract void Init();
	public abstract boolean Pay();
	public abstract boolean Login();
	public abstract void Destroyed();
	public abstract boolean Exit();
	public abstract void SwitchAccount();
	public abstract void Goto_UserCenter();
	public abstract void logout();
	public abstract boolean Analysis_ChargrInfo(JSONObject data);
	/**
	 * Brasaria_Statics.GetEnableInterface can build this string as a JSON object with UserCenter,
	 * SwitchAccount and Logout flags.
	 */
	public abstract String GetEnableInterface();
	/**
	 * Named after the Activity lifecycle callbacks, so the game can forward each one from its
	 * activity.
	 */
	public abstract void onStart();
	public abstract void onResume();
	public abstract void onPause();
	public abstract void onStop();
	public abstract void onRestart();
	public abstract void onConfigurationChanged(Configuration newConfig);
	public abstract void sendRoleInfo(int type, String serverid, String rolename, String roleid);
	public abstract boolean Action_Pause();
	public abstract void ShowFloatFrame();
	public abstract void CloseFloatFrame();
}
