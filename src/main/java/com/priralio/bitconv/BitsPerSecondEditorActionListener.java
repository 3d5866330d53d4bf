/*
 * Handles Done on the bit-rate input. It toggles the soft keyboard, then reselects the rate unit
 * spinner at its current position. NDSpinner notifies its listener even when the position is
 * unchanged, so the reselect recomputes the rate for the newly typed value.
 */
package com.priralio.bitconv;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class BitsPerSecondEditorActionListener implements TextView.OnEditorActionListener {
    final BitsPerSecondFragment fragment;
    BitsPerSecondEditorActionListener(BitsPerSecondFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            InputMethodManager imm = (InputMethodManager)fragment.getActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
     
            // toggleSoftInput switches the keyboard's visibility rather than always hiding it.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            NDSpinner spinner = (NDSpinner)BitsPerSecondFragment.rootView
            .findViewById(R.id.units_bits_sec_spinner);
            spinner.setSelection(spinner.getSelectedItemPosition());
            
            return true;
        }
        return false;
    }
}
