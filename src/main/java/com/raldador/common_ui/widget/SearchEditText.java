/*
 * Autocomplete text field that reports Back key releases to one optional listener during the
 * pre-IME phase, before an open input method handles the key.
 */
package com.raldador.common_ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class SearchEditText extends AppCompatAutoCompleteTextView {
  private HideKeyboardListener hideKeyboardListener;

  public SearchEditText(Context context) {
    super(context);
  }

  public SearchEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      // Only the release triggers the listener, so one Back press gives one callback rather than
      // two.
      if (event.getAction() == KeyEvent.ACTION_UP && hideKeyboardListener != null) {
        hideKeyboardListener.onHideKeyboard();
      }
    }
    return super.dispatchKeyEvent(event);
  }

  /**
   * Replaces any previous listener; passing null turns reporting off.
   */
  public void setHideKeyboardListener(HideKeyboardListener listener) {
    this.hideKeyboardListener = listener;
  }

  public interface HideKeyboardListener {
    void onHideKeyboard();
  }
}
