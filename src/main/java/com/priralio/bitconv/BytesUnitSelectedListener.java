/*
 * Passes each unit picked in the bytes spinner to showConversions as only the first character of
 * its label. A label such as "KB" would arrive as "K".
 */
package com.priralio.bitconv;

import android.view.View;
import android.widget.AdapterView;

class BytesUnitSelectedListener implements
AdapterView.OnItemSelectedListener
{
	final BytesConverterFragment fragment;
	
	BytesUnitSelectedListener(BytesConverterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
			long id)
	{
		fragment.showConversions(view, adapterView.getItemAtPosition(pos).toString().substring(0, 1));
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
		// Do nothing
	}
}
