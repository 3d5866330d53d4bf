/*
 * Checks the rules the conversions rest on: how the size switch sets the step, how a bad time
 * window is handled and how a sub-second time unit scales a rate.
 */
package com.priralio.bitconv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.SwitchPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules that the jobs rest on, where a fault would give a wrong row. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestBase
{
	@Test
	public void sizeSwitchPicksTheStepAndAKiloKibiFlipTurnsItBackOn()
	{
		selectTab(1);
		choose(R.id.units_bytes_sec_spinner, 1); // KB
		enter(R.id.edit_message_bytes_sec, "1");
		assertEquals("1024 Bytes/s", text(R.id.b_message_bytes_sec));
		UserSettingActivity settings = openSettings();
		SwitchPreference size = (SwitchPreference) settings.findPreference("pref_size_current_value");

		// With size off, 1 KB is 1000 Bytes/s, or 8000 Bits/s; turning kilo_kibi off switches size
		// back on, so the step returns to 1024 and the row reads 1 KiB/s.
		setSwitch(settings, "pref_size_current_value", false);
		assertEquals("1000 Bytes/s", text(R.id.b_message_bytes_sec));
		assertEquals("8000 Bits/s", text(R.id.b_message_bytes_sec_bits_sec));

		setSwitch(settings, "pref_kilo_kibi_current_value", false);
		assertTrue(size.isChecked());
		assertEquals("1024 Bytes/s", text(R.id.b_message_bytes_sec));
		assertEquals("1 KiB/s", text(R.id.k_message_bytes_sec));
	}

	@Test
	public void negativeWindowIsResetWithAToastButUnparsableOneIsKeptSilently()
	{
		selectTab(3);
		enter(R.id.edit_message_bits_sec, "80");

		// A negative window is reset to 1 with the divide-by-zero toast, leaving 80 / 1 = 80
		// Bits/s.
		enter(R.id.edit_time_bits_sec, "-4");
		assertEquals("1", text(R.id.edit_time_bits_sec));
		assertEquals(activity.getString(R.string.divide_by_zero), ShadowToast.getTextOfLatestToast());
		assertEquals("80 Bits/s", text(R.id.b_message_bits_sec));

		// The earlier toast is cleared so the null check proves that an unparsable window raises
		// none; the text stays, and the rate still reads 80 / 8 = 10 Bytes/s.
		ShadowToast.reset();
		enter(R.id.edit_time_bits_sec, "x");
		assertEquals("x", text(R.id.edit_time_bits_sec));
		assertNull(ShadowToast.getLatestToast());
		assertEquals("10 Bytes/s", text(R.id.b_message_bits_sec_bytes_sec));
	}

	@Test
	public void subSecondTimeUnitScalesTheRateUp()
	{
		selectTab(1);
		choose(R.id.time_bytes_sec_spinner, 4); // milliseconds
		// 5 Bytes per millisecond is 5 × 1000 = 5000 Bytes/s, or 40000 Bits/s.
		enter(R.id.edit_message_bytes_sec, "5");

		assertEquals("5000 Bytes/s", text(R.id.b_message_bytes_sec));
		assertEquals("40000 Bits/s", text(R.id.b_message_bytes_sec_bits_sec));
	}
}
