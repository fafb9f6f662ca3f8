/*
 * What the game hands the library: its activity, and the charge and game info of the current player.
 */
package brasaria.android.pay;

import android.app.Activity;

public class Brasaria_Entry_Model {
	public static Activity mActivity;
	private static final Brasaria_Entry_Model mInstance = new Brasaria_Entry_Model();
	public Brasaria_ChargeInfo mChargeInfo;
	public Brasaria_GameInfo mGameInfo;

	public static Brasaria_Entry_Model getInstance() {
		return mInstance;
	}
}
