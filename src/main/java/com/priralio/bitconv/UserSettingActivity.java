/*
 * Shows the preference screen and copies each of its three switches into static Boolean fields
 * that other classes can read. On each preference change it updates the matching field. A
 * kilo/kibi change also turns the size switch back on and refills the unit adapters of every
 * fragment whose resumed flag is set, using the kilo or kibi label arrays. Finally it reselects
 * the current item of each active fragment's unit NDSpinner, so that spinner's listener runs again
 * and the shown conversions use the new settings. The change listener is registered in onCreate
 * and removed in onDestroy.
 */
package com.priralio.bitconv;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

public class UserSettingActivity extends PreferenceActivity implements
SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * These start as true to match the getBoolean defaults of true used wherever they are read.
	 * MainActivity overwrites them from stored preferences at startup.
	 */
	public static Boolean kiloUnits = true;
	public static Boolean binarySizes = true;
	public static Boolean plainNotation = true;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
			super.onCreate(savedInstanceState);
	 
			addPreferencesFromResource(R.xml.preferences);
			getActionBar().setDisplayHomeAsUpEnabled(true); //Set up action bar home icon to go back
			// This is paired with the unregister in onDestroy, so changes reach
			// onSharedPreferenceChanged only while this screen exists.
			PreferenceManager.getDefaultSharedPreferences(this) //Register listener
			.registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	protected void onDestroy()
	{
			PreferenceManager.getDefaultSharedPreferences(this) //Unregister listener
			.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	//Detect when the up home button in the action bar is clicked
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// Goes back to the parent activity named in the app's manifest metadata.
				NavUtils.navigateUpFromSameTask(this);
				return true;
			default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	
	/**
	 * A key that matches none of the three switches still falls through to the spinner reselects
	 * at the end.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
	String key)
	{
		if (key.equals("pref_kilo_kibi_current_value"))
		{
			//Changing the kilo/kibi setting switches the size preference back on
			((SwitchPreference)findPreference("pref_size_current_value")).setChecked(true);
			
			if (sharedPreferences.getBoolean(key, true)) {UserSettingActivity.kiloUnits=true;}
			else {UserSettingActivity.kiloUnits=false;}
			
			// Set directly as well, to match the size switch just turned on above.
			UserSettingActivity.binarySizes = true;
			
			// The resumed checks keep this code away from the static adapters of fragments that
			// are not active.
			if (UserSettingActivity.kiloUnits)
			{	
				//kilo
				
				if (BytesConverterFragment.resumed)
				{
					//Bytes
					BytesConverterFragment.unitAdapter.clear();
					// clear followed by addAll replaces the labels in the same adapter object. The
					// unit listeners read only each label's first character.
					BytesConverterFragment.unitAdapter.addAll(getResources()
					.getStringArray(R.array.units_array_kilo_bytes));
				}
				
				if (BytesPerSecFragment.resumed)
				{
					//Bytes/s
					BytesPerSecFragment.unitsAdapter.clear();
					BytesPerSecFragment.unitsAdapter.addAll(getResources()
					.getStringArray(R.array.units_array_kilo_bytes));
				}
				
				if (BitsConverterFragment.resumed)
				{
					//Bits
					BitsConverterFragment.unitsAdapter.clear();
					// The bit fragments get the bit label arrays and the byte fragments get the
					// byte arrays, in both branches.
					BitsConverterFragment.unitsAdapter.addAll(getResources()
					.getStringArray(R.array.units_array_kilo_bits));
				}
				
				if (BitsPerSecondFragment.resumed)
				{
					//Bit rate
					BitsPerSecondFragment.unitAdapter.clear();
					BitsPerSecondFragment.unitAdapter.addAll(getResources()
					.getStringArray(R.array.units_array_kilo_bits));
				}
				
				
			} else
			{
				//kibi
				
				if (BytesConverterFragment.resumed)
				{
					//Bytes
					BytesConverterFragment.unitAdapter.clear();
					BytesConverterFragment.unitAdapter.addAll(getResources()
					.getStringArray(R.array.units_array_kibi_bytes));
				}
				
				if (BytesPerSecFragment.resumed)
				{
					//Bytes/s
					BytesPerSecFragment.unitsAdapter.clear();
					BytesPerSecFragment.unitsAdapter.addAll(getResources()
					.getStringArray(R.array.units_array_kibi_bytes));
				}
				
				if (BitsConverterFragment.resumed)
				{
					//Bits
					BitsConverterFragment.unitsAdapter.clear();
					BitsConverterFragment.unitsAdapter.addAll(getResources()
					.getStringArray(R.array.units_array_kibi_bits));
				}
				
				if (BitsPerSecondFragment.resumed)
				{
					//Bit rate
					BitsPerSecondFragment.unitAdapter.clear();
					BitsPerSecondFragment.unitAdapter.addAll(getResources()
					.getStringArray(R.array.units_array_kibi_bits));
				}
				
				
			}
			// notifyDataSetChanged runs after either branch, so each active spinner redraws with
			// the new labels.
			if (BytesConverterFragment.resumed)
			{
				//Bytes
				BytesConverterFragment.unitAdapter.notifyDataSetChanged();
			}
			
			if (BytesPerSecFragment.resumed)
			{
				//Bytes/s
				BytesPerSecFragment.unitsAdapter.notifyDataSetChanged();
			}
			
			if (BitsConverterFragment.resumed)
			{
				//Bits
				BitsConverterFragment.unitsAdapter.notifyDataSetChanged();
			}
			
			if (BitsPerSecondFragment.resumed)
			{
				//Bit rate
				BitsPerSecondFragment.unitAdapter.notifyDataSetChanged();
			}
		}
		else
		{
			// Size and notation changes only update their field. The shown conversions refresh
			// through the reselects below.
			if (key.equals("pref_size_current_value"))
			{
				if (sharedPreferences.getBoolean(key, true)) {UserSettingActivity.binarySizes=true;}
				else {UserSettingActivity.binarySizes=false;}
			}
			else
			{
				if (key.equals("pref_notation_current_value"))
				{
					if (sharedPreferences.getBoolean(key, true)) {UserSettingActivity.plainNotation=true;}
					else {UserSettingActivity.plainNotation=false;}
				}
			}
		}
			
		//Reselect the unit spinner of each active fragment to refresh its conversions
		if (BytesConverterFragment.resumed)
		{
			// Each fragment's root view is a static field, which is how this activity reaches a
			// spinner that lives in MainActivity's fragments.
			NDSpinner spinnerBytes = (NDSpinner)BytesConverterFragment.rootView
					.findViewById(R.id.units_bytes_spinner);
			spinnerBytes.setSelection(spinnerBytes.getSelectedItemPosition()); //This triggers the spinner listener to refresh units and conversions
		}
		
		if (BytesPerSecFragment.resumed)
		{
			NDSpinner spinnerBytesPerSec = (NDSpinner)BytesPerSecFragment.rootView
					.findViewById(R.id.units_bytes_sec_spinner);
			spinnerBytesPerSec.setSelection(spinnerBytesPerSec.getSelectedItemPosition()); //This triggers the spinner listener to refresh units and conversions
		}
		
		if (BitsConverterFragment.resumed)
		{
			NDSpinner spinnerBits = (NDSpinner)BitsConverterFragment.rootView
					.findViewById(R.id.units_bits_spinner);
			spinnerBits.setSelection(spinnerBits.getSelectedItemPosition()); //This triggers the spinner listener to refresh units and conversions
		}
		
		if (BitsPerSecondFragment.resumed)
		{
			NDSpinner spinnerBitRate = (NDSpinner)BitsPerSecondFragment.rootView
					.findViewById(R.id.units_bits_sec_spinner);
			spinnerBitRate.setSelection(spinnerBitRate.getSelectedItemPosition()); //This triggers the spinner listener to refresh units and conversions
		}
	}
}
