package com.priralio.bitconv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A Spinner that also reports reselection of the current position. The app uses this to force
 * conversions to be recomputed.
 */
public class NDSpinner extends Spinner
{

	public NDSpinner(Context context, AttributeSet attrs, int defStyle, int mode)
	{ // Constructor
		super(context, attrs, defStyle, mode);
	}

	public NDSpinner(Context context, AttributeSet attrs, int defStyle, int mode, int extra)
	{ // The last argument is ignored
		super(context, attrs, defStyle, mode);
	}

	public NDSpinner(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public NDSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public NDSpinner(Context context, int mode)
	{
		super(context, mode);
	}

	public NDSpinner(Context context)
	{
		super(context);
	}

	@Override
	public void setSelection(int position)
	{ // Set selection

		// This must be read before calling super, because afterwards the selected position always
		// equals the requested one.
		boolean same = position == getSelectedItemPosition();
		super.setSelection(position);
		if (same)
		{ // The super method does not notify the listener when the same position is selected again, so notify it here
			// Requires an item listener to be set, since getOnItemSelectedListener returns null
			// otherwise.
			getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
		}
	}

	@Override
	public void setSelection(int position, boolean animate)
	{ // Set selection

		boolean same = position == getSelectedItemPosition();
		super.setSelection(position, animate);
		if (same)
		{ // The super method does not notify the listener when the same position is selected again, so notify it here
			getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId()); 
		}
	}
}
