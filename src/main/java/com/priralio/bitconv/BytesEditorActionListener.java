/*
 * Handles Done on the bytes input field by toggling the soft keyboard and reselecting the bytes
 * unit spinner at its current position. NDSpinner reports even an unchanged selection, so its
 * listener runs again and the conversions update for the value just entered.
 */
package com.priralio.bitconv;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class BytesEditorActionListener implements TextView.OnEditorActionListener {
    final BytesConverterFragment fragment;
    BytesEditorActionListener(BytesConverterFragment fragment)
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
     
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            NDSpinner spinner = (NDSpinner)BytesConverterFragment.rootView
            .findViewById(R.id.units_bytes_spinner);
            // rootView is a static field of the fragment, so the spinner is found without going
            // through this listener's fragment reference.
            spinner.setSelection(spinner.getSelectedItemPosition());
            return true;
        }
        return false;
    }
}
