/*
 * Finds a resource id by name and type in the context's package.
 */
package brasaria.android.pay;

import android.content.Context;

public class Brasaria_GetResId {
	public static int GetId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
