/*
 * Extends the base input dialog binding with an editor-action listener on the input text field,
 * which forwards the action id to CvvInputDialog.onInputFieldAction. unbind removes that listener
 * first and then lets the base class release the rest. A second call throws IllegalStateException.
 */
package com.raldador.screen.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.raldador.R;
import com.raldador.common_ui.dialog.InputDialog_ViewBinding;

import unnamed.ViewFinder;

public class CvvInputDialog_ViewBinding extends InputDialog_ViewBinding {
  private CvvInputDialog target;

  private View inputTextView;

  @UiThread
  public CvvInputDialog_ViewBinding(final CvvInputDialog target, View source) {
    // The base binding runs first, for the views it handles itself.
    super(target, source);
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.input_edit_text, "method 'onInputFieldAction'");
    inputTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onInputFieldAction(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((TextView) inputTextView).setOnEditorActionListener(null);
    inputTextView = null;

    // The base unbind runs last, after this class's listener is gone.
    super.unbind();
  }
}
