/*
 * Handles Done on the byte-rate field like its unit counterpart, but reselects the time spinner at
 * its current position. NDSpinner passes the unchanged selection on to its listener, so the
 * byte-rate conversions are redone with the new value.
 */
package com.priralio.bitconv;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class BytesPerSecondTimeEditorActionListener implements TextView.OnEditorActionListener {
    final BytesPerSecFragment fragment;
    BytesPerSecondTimeEditorActionListener(BytesPerSecFragment fragment)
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
     
            // getActivity() must be non-null here, so this works only while the fragment is
            // attached to an activity.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            NDSpinner spinner = (NDSpinner)BytesPerSecFragment.rootView
            .findViewById(R.id.time_bytes_sec_spinner);
            spinner.setSelection(spinner.getSelectedItemPosition());
            
            return true;
        }
        return false;
    }
}
