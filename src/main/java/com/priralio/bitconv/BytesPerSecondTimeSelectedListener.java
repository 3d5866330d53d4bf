/*
 * Stores the whole picked time label in the fragment's static pendingTime, then recomputes the
 * conversions with it and the unit letter held in pendingUnit. Keeping both choices in static
 * fields lets either the unit spinner or the time spinner trigger an update that carries both.
 */
package com.priralio.bitconv;

import android.view.View;
import android.widget.AdapterView;

class BytesPerSecondTimeSelectedListener implements
AdapterView.OnItemSelectedListener
{
	final BytesPerSecFragment fragment;
	
	BytesPerSecondTimeSelectedListener(BytesPerSecFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
			long id)
	{
		BytesPerSecFragment.pendingTime = adapterView.getItemAtPosition(pos).toString();
		fragment.updateConversions(view, BytesPerSecFragment.pendingUnit, BytesPerSecFragment.pendingTime);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
		// Do nothing
	}
}
