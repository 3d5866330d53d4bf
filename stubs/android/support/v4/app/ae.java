/*
 * Stand-in for the support library's up-navigation helper, under the shrunk name that
 * UserSettingActivity calls: a(activity) goes up to the parent activity named in the manifest
 * and finishes the activity.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public final class ae
{
	private ae()
	{
	}

	public static void a(Activity activity)
	{
		Intent upIntent = activity.getParentActivityIntent();
		upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(upIntent);
		activity.finish();
	}
}
