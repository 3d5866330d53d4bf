/*
 * Checks the state right after start-up: four tabs in tab mode, labelled from the tab1 to tab4
 * strings, with the first selected and its Byte fragment's views inflated, and three settings
 * written as true.
 */
package com.priralio.bitconv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase
{
	@Test
	public void startShowsFourTabsWithByteTabSelectedAndWritesDefaults()
	{
		ActionBar bar = activity.getActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
		assertEquals(4, bar.getTabCount());
		// Each label is checked against both its string resource and its tab, so a change to
		// either fails.
		String[] labels = {"Byte", "Byte/s", "Bit", "Bit/s"};
		int[] ids = {R.string.tab1, R.string.tab2, R.string.tab3, R.string.tab4};
		for (int i = 0; i < 4; i++)
		{
			assertEquals(labels[i], activity.getString(ids[i]));
			assertEquals(labels[i], bar.getTabAt(i).getText().toString());
		}
		assertEquals(0, bar.getSelectedNavigationIndex());
		assertNotNull(activity.getFragmentManager().findFragmentByTag("Byte"));
		assertNotNull(activity.findViewById(R.id.edit_message_bytes));
		assertNotNull(activity.findViewById(R.id.units_bytes_spinner));

		// Getting true despite a false fallback shows the defaults were stored, not just assumed.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		assertTrue(prefs.contains("pref_kilo_kibi_current_value"));
		assertTrue(prefs.getBoolean("pref_kilo_kibi_current_value", false));
		assertTrue(prefs.getBoolean("pref_size_current_value", false));
		assertTrue(prefs.getBoolean("pref_notation_current_value", false));
	}
}
