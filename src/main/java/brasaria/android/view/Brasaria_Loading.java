/*
 * The loading dialog shown while a request runs; one at a time.
 */
package brasaria.android.view;

import android.app.Activity;
import android.app.ProgressDialog;

public class Brasaria_Loading {
	private static ProgressDialog mDialog;

	public static void show_Loading(Activity activity, String message, boolean cancelable) {
		close_Loading();
		mDialog = ProgressDialog.show(activity, null, message, true, cancelable);
	}

	public static void close_Loading() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
}
