/*
 * An autocomplete text field whose back key, pressed while the suggestion popup is open, first
 * tries to hide the soft keyboard and consumes the key when that works. In every other case the
 * key goes through the normal pre-IME handling.
 */
package com.raldador.screen.recommendation;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

public class PlaceAutocompleteTextView extends AppCompatAutoCompleteTextView {

    public PlaceAutocompleteTextView(Context context) {
        super(context);
    }

    public PlaceAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaceAutocompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // on back press while suggestions are showing, hide the soft keyboard first
        if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing()) {
            InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // hideSoftInputFromWindow returns true only when the keyboard was actually hidden.
            // Only then is the press consumed, so the superclass handling of the open popup is
            // skipped for this press and a later back press reaches it.
            if (mgr.hideSoftInputFromWindow(findFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
