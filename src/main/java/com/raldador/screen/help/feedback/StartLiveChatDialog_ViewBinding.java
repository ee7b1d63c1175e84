/*
 * Binds StartLiveChatDialog's email layout and text field from its view, and routes the text
 * field's editor actions to onMobileEditorAction, whose boolean tells the TextView whether the
 * action was handled. unbind nulls both fields and removes the listener, and throws if it is
 * called twice.
 */
package com.raldador.screen.help.feedback;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class StartLiveChatDialog_ViewBinding implements Unbinder {

  private StartLiveChatDialog target;

  private View emailView;

  public StartLiveChatDialog_ViewBinding(final StartLiveChatDialog target, View source) {
    this.target = target;

    target.emailInputLayout =
        ViewFinder.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    // The email view serves both a field and the editor-action handler, so it is found once, cast
    // for the field and kept so that unbind can remove the listener.
    emailView =
        ViewFinder.findRequiredView(source, R.id.email_edit_text, "field 'emailEditText' and method 'onMobileEditorAction'");
    target.emailEditText = ViewFinder.castView(emailView, R.id.email_edit_text, "field 'emailEditText'", TextInputEditText.class);
    ((TextView) emailView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onMobileEditorAction(actionId);
      }
    });
  }

  @Override public final void unbind() {
    StartLiveChatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInputLayout = null;
    target.emailEditText = null;

    ((TextView) emailView).setOnEditorActionListener(null);
    emailView = null;
  }
}
