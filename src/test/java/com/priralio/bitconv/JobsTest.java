/*
 * Drives each tab, the settings switches, the settings screen's up action and the back button
 * through MainActivity as a user would, then checks the text and colour of the result rows. Red
 * marks the row in the input's unit and its counterpart in the other quantity; the other rows are
 * black.
 */
package com.priralio.bitconv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** One test a job, driven through the app as the user does it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppTestBase
{
	@Test
	public void byteTabConvertsToAllByteAndBitUnitsAndMarksTheInputUnit()
	{
		enter(R.id.edit_message_bytes, "1500");

		// 1500 / 1024 = 1.46484375 KB; 1500 × 8 = 12000 Bits, and 12000 / 1024 = 11.71875 Kbit.
		assertEquals("1500 Bytes", text(R.id.b_message_bytes));
		assertEquals("1.46484375 KB", text(R.id.k_message_bytes));
		assertEquals("12000 Bits", text(R.id.b_message_bytes_bits));
		assertEquals("11.71875 Kbit", text(R.id.k_message_bytes_bits));
		assertEquals(Color.RED, colour(R.id.b_message_bytes));
		assertEquals(Color.RED, colour(R.id.b_message_bytes_bits));
		assertEquals(Color.BLACK, colour(R.id.k_message_bytes));

		// A spinner change recomputes without another Done: 1500 MB is 1500 × 1024 × 1024 =
		// 1572864000 Bytes, and the red marks move to MB and Mbit.
		choose(R.id.units_bytes_spinner, 2); // MB
		assertEquals("1572864000 Bytes", text(R.id.b_message_bytes));
		assertEquals("1500 MB", text(R.id.m_message_bytes));
		assertEquals("12000 Mbit", text(R.id.m_message_bytes_bits));
		assertEquals(Color.RED, colour(R.id.m_message_bytes_bits));
		assertEquals(Color.BLACK, colour(R.id.b_message_bytes));
	}

	@Test
	public void byteRateTabDividesByTheWindowAndResetsAZeroWindow()
	{
		selectTab(1);
		choose(R.id.time_bytes_sec_spinner, 1); // minutes
		enter(R.id.edit_time_bytes_sec, "2");
		enter(R.id.edit_message_bytes_sec, "600");

		// 600 Bytes over 2 minutes is 600 / (2 × 60) = 5 Bytes/s, and 5 × 8 = 40 Bits/s.
		assertEquals("5 Bytes/s", text(R.id.b_message_bytes_sec));
		assertEquals("40 Bits/s", text(R.id.b_message_bytes_sec_bits_sec));
		assertEquals(Color.RED, colour(R.id.b_message_bytes_sec));

		// A zero window is put back to 1 with a toast instead of dividing by zero, so the rate
		// becomes 600 / 60 = 10 Bytes/s.
		enter(R.id.edit_time_bytes_sec, "0");
		assertEquals("1", text(R.id.edit_time_bytes_sec));
		assertEquals(activity.getString(R.string.divide_by_zero), ShadowToast.getTextOfLatestToast());
		assertEquals("10 Bytes/s", text(R.id.b_message_bytes_sec));
	}

	@Test
	public void bitTabConvertsBitsToBitAndByteUnits()
	{
		selectTab(2);
		choose(R.id.units_bits_spinner, 1); // Kbit
		enter(R.id.edit_message_bits, "8");

		// 8 Kbit is 8 × 1024 = 8192 Bits, and 8192 / 8 = 1024 Bytes, or 1 KB; KB is red as the
		// byte counterpart of Kbit.
		assertEquals("8192 Bits", text(R.id.b_message_bits));
		assertEquals("8 Kbit", text(R.id.k_message_bits));
		assertEquals("1 KB", text(R.id.k_message_bits_bytes));
		assertEquals("1024 Bytes", text(R.id.b_message_bits_bytes));
		assertEquals(Color.RED, colour(R.id.k_message_bits_bytes));
		assertEquals(Color.BLACK, colour(R.id.b_message_bits));
	}

	@Test
	public void bitRateTabGivesBitAndByteRates()
	{
		selectTab(3);
		enter(R.id.edit_time_bits_sec, "2");
		enter(R.id.edit_message_bits_sec, "8000");

		// With the time spinner untouched, 8000 / 2 = 4000 Bits/s, 4000 / 1024 = 3.90625 Kbit/s
		// and 4000 / 8 = 500 Bytes/s.
		assertEquals("4000 Bits/s", text(R.id.b_message_bits_sec));
		assertEquals("3.90625 Kbit/s", text(R.id.k_message_bits_sec));
		assertEquals("500 Bytes/s", text(R.id.b_message_bits_sec_bytes_sec));
		assertEquals(Color.RED, colour(R.id.b_message_bits_sec_bytes_sec));
	}

	@Test
	public void switchingTabsKeepsEachFragmentAndItsEntries()
	{
		enter(R.id.edit_message_bytes, "1500");
		Fragment bytes = activity.getFragmentManager().findFragmentByTag("Byte");
		selectTab(2);
		enter(R.id.edit_message_bits, "16");
		selectTab(0);

		// Reselecting the tab brings back the same fragment instance, so its entry and result
		// survive; 16 Bits shows as 2 Bytes.
		assertSame(bytes, activity.getFragmentManager().findFragmentByTag("Byte"));
		assertEquals("1500", text(R.id.edit_message_bytes));
		assertEquals("1500 Bytes", text(R.id.b_message_bytes));
		selectTab(2);
		assertEquals("16", text(R.id.edit_message_bits));
		assertEquals("2 Bytes", text(R.id.b_message_bits_bytes));

		// A rotation restores the added fragments: the Byte tab is shown again, alone.
		activity = controller.recreate().get();
		idle();
		assertEquals(1, activity.getFragmentManager().getFragments().size());
		assertEquals("1500 Bytes", text(R.id.b_message_bytes));
	}

	@Test
	public void settingsSwitchesRelabelAndRefreshTheOpenTab()
	{
		enter(R.id.edit_message_bytes, "1500");
		UserSettingActivity settings = openSettings();

		// Each switch refreshes the open tab at once: kilo_kibi off relabels to KiB and Kibit with
		// the step still 1024, size off then gives 1500 / 1000 = 1.5 KiB, and notation off writes
		// exponents in multiples of three.
		setSwitch(settings, "pref_kilo_kibi_current_value", false);
		Spinner units = (Spinner) activity.findViewById(R.id.units_bytes_spinner);
		assertEquals("KiB", units.getAdapter().getItem(1));
		assertEquals("1.46484375 KiB", text(R.id.k_message_bytes));
		assertEquals("11.71875 Kibit", text(R.id.k_message_bytes_bits));

		setSwitch(settings, "pref_size_current_value", false);
		assertEquals("1.5 KiB", text(R.id.k_message_bytes));

		setSwitch(settings, "pref_notation_current_value", false);
		assertEquals("1.5E+3 Bytes", text(R.id.b_message_bytes));
		assertEquals("12E+3 Bits", text(R.id.b_message_bytes_bits));
	}

	@Test
	public void upOnTheSettingsScreenReturnsToMainActivity()
	{
		UserSettingActivity settings = openSettings();

		// Through NavUtils, the home item starts MainActivity with CLEAR_TOP set and finishes the
		// settings screen.
		assertTrue(settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		Intent up = shadowOf(settings).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void backPressShowsTheAdLoadsTheNextAndLeaves()
	{
		assertTrue(activity.interstitialAd.isLoaded());

		activity.onBackPressed();

		// The shown ad was used up; AdClosedListener has requested the next one.
		assertTrue(activity.interstitialAd.isLoaded());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void textThatIsNoNumberCountsAsZeroInEveryTab()
	{
		// Letters, an empty field, two decimal points and a lone minus sign all count as 0 instead
		// of failing.
		enter(R.id.edit_message_bytes, "abc");
		assertEquals("0 Bytes", text(R.id.b_message_bytes));
		selectTab(1);
		enter(R.id.edit_message_bytes_sec, "");
		assertEquals("0 Bytes/s", text(R.id.b_message_bytes_sec));
		selectTab(2);
		enter(R.id.edit_message_bits, "1.2.3");
		assertEquals("0 Bits", text(R.id.b_message_bits));
		selectTab(3);
		enter(R.id.edit_message_bits_sec, "-");
		assertEquals("0 Bits/s", text(R.id.b_message_bits_sec));
	}
}
