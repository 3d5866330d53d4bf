package com.priralio.bitconv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.SwitchPreference;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts MainActivity afresh for each test and drives it as a user would: tabs, fields with
 * Done, and spinners. Posted work (fragment transactions, spinner selections) is run after
 * each step.
 */
public abstract class AppTestBase
{
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void startApp()
	{
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	static void idle()
	{
		ShadowLooper.idleMainLooper();
	}

	void selectTab(int index)
	{
		activity.getActionBar().selectTab(activity.getActionBar().getTabAt(index));
		idle();
	}

	void enter(int fieldId, String text)
	{
		EditText field = (EditText) activity.findViewById(fieldId);
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
	}

	void choose(int spinnerId, int position)
	{
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		idle();
	}

	String text(int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	int colour(int id)
	{
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	/** Flips a switch on the settings screen, as the user does, and lets the refresh run. */
	static void setSwitch(UserSettingActivity settings, String key, boolean on)
	{
		((SwitchPreference) settings.findPreference(key)).setChecked(on);
		idle();
	}

	/** Opens the settings screen from the menu, as the user does, with MainActivity stopped behind it. */
	UserSettingActivity openSettings()
	{
		activity.onOptionsItemSelected(new RoboMenuItem(1));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserSettingActivity.class.getName(), intent.getComponent().getClassName());
		controller.pause().stop();
		ActivityController<UserSettingActivity> settings =
				Robolectric.buildActivity(UserSettingActivity.class, intent).setup();
		idle();
		return settings.get();
	}
}
