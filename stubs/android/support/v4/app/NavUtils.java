/*
 * Stand-in for the support library's NavUtils. The real one hands up-navigation to the platform's
 * Activity.navigateUpTo, which needs the system's activity manager and does nothing under
 * Robolectric; this one takes the library's own older path: navigateUpFromSameTask(activity)
 * starts the parent activity named in the manifest over the ones above it, and finishes.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public final class NavUtils
{
	private NavUtils()
	{
	}

	public static void navigateUpFromSameTask(Activity activity)
	{
		Intent upIntent = activity.getParentActivityIntent();
		upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(upIntent);
		activity.finish();
	}
}
