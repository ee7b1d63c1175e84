/*
 * Binds ForgotPasswordFragment's description, input layout, email field and reset button views
 * from the inflated layout. Editor actions on the email field go to onInputFieldAction, and clicks
 * on the reset button go to onSendResetLinkClick. The button's text and progress views are bound
 * with no handler. unbind clears every field and both listeners, and throws if it is called a
 * second time.
 */
package com.raldador.screen.reset_password;

import com.raldador.R;
import android.support.design.widget.TextInputEditText;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.common_ui.widget.InputLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * The email field is kept here so unbind can remove its editor action listener.
   */
  private View view2131755643;

  private View view2131755734;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.resetDescription = ViewFinder.findRequiredView(source, R.id.reset_description, "field 'resetDescription'", TextView.class);
    target.emailInputLayout = ViewFinder.findRequiredView(source, R.id.email_input_layout, "field 'emailInputLayout'", InputLayout.class);
    // The email field is found untyped and then cast, because the same view also receives the
    // editor action listener.
    view = ViewFinder.findView(source, R.id.email_edit_text, "field 'emailEditText' and method 'onInputFieldAction'");
    target.emailEditText = ViewFinder.castView(view, R.id.email_edit_text, "field 'emailEditText'", TextInputEditText.class);
    view2131755643 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public final boolean onEditorAction(TextView source, int i, KeyEvent event) {
      // Only the action id is forwarded. The returned boolean tells TextView whether the action
      // was handled.
      return target.onInputFieldAction(i);
      }
    });
    view = ViewFinder.findView(source, R.id.reset_password_button, "field 'resetLinkButton' and method 'onSendResetLinkClick'");
    // The field is typed as View, so the found view needs no cast.
    target.resetLinkButton = view;
    view2131755734 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onSendResetLinkClick();
      }
    });
    // The button's text and progress views receive no listener, so unbind only nulls their fields.
    target.resetLinkButtonText = ViewFinder.findView(source, R.id.reset_password_button_text, "field 'resetLinkButtonText'");
    target.resetLinkButtonProgress = ViewFinder.findView(source, R.id.reset_password_button_progress, "field 'resetLinkButtonProgress'");
  }

  @Override
  public final void unbind() {
    ForgotPasswordFragment target = this.target;
    // target is already null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetDescription = null;
    target.emailInputLayout = null;
    target.emailEditText = null;
    target.resetLinkButton = null;
    target.resetLinkButtonText = null;
    target.resetLinkButtonProgress = null;

    ((TextView) view2131755643).setOnEditorActionListener(null);
    view2131755643 = null;
    // Removing the click listener drops the anonymous listener's reference to the fragment.
    view2131755734.setOnClickListener(null);
    view2131755734 = null;
  }
}
