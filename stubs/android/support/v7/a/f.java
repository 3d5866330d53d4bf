/*
 * Stand-in for the support library's activity, under the shrunk name that MainActivity extends.
 * It is the platform Activity, so getActionBar() gives the platform action bar that drives the tabs.
 */
package android.support.v7.a;

import android.app.Activity;

public class f extends Activity
{
}
