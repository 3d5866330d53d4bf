package com.priralio.bitconv;

import android.view.View;
import android.widget.AdapterView;

class BitsPerSecondTimeSelectedListener implements
AdapterView.OnItemSelectedListener
{
	final BitsPerSecondFragment fragment;
	//Constructor
	
	BitsPerSecondTimeSelectedListener(BitsPerSecondFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
			long id)
	{
		// The whole time label is kept, unlike the unit, which keeps only its first character.
		// Each update pairs it with lastUnitText.
		BitsPerSecondFragment.lastTimeText = adapterView.getItemAtPosition(pos).toString();
		fragment.updateBitsPerSec(view, BitsPerSecondFragment.lastUnitText, BitsPerSecondFragment.lastTimeText);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
		// Do nothing
	}
}
