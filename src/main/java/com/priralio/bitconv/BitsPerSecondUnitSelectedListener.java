package com.priralio.bitconv;

import android.view.View;
import android.widget.AdapterView;

class BitsPerSecondUnitSelectedListener implements
AdapterView.OnItemSelectedListener
{
	final BitsPerSecondFragment fragment;
	//Constructor
	
	BitsPerSecondUnitSelectedListener(BitsPerSecondFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
			long id)
	{
		// lastUnitText holds the first character of the unit label. It is static so the time
		// listener can reuse it, and each update passes the latest unit and time.
		BitsPerSecondFragment.lastUnitText = adapterView.getItemAtPosition(pos).toString().substring(0, 1);
		fragment.updateBitsPerSec(view, BitsPerSecondFragment.lastUnitText, BitsPerSecondFragment.lastTimeText);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
		// Do nothing
	}
}
