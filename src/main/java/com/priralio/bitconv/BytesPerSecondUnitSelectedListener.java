/*
 * Stores the first character of the picked unit label in the fragment's static pendingUnit. It
 * then recomputes the conversions with that letter and the time label already held in pendingTime.
 */
package com.priralio.bitconv;

import android.view.View;
import android.widget.AdapterView;

class BytesPerSecondUnitSelectedListener implements
AdapterView.OnItemSelectedListener
{
	final BytesPerSecFragment fragment;
	
	BytesPerSecondUnitSelectedListener(BytesPerSecFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
			long id)
	{
		// An empty label would make substring(0, 1) throw.
		BytesPerSecFragment.pendingUnit = adapterView.getItemAtPosition(pos).toString().substring(0, 1);
		fragment.updateConversions(view, BytesPerSecFragment.pendingUnit, BytesPerSecFragment.pendingTime);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
		// Do nothing
	}
}
