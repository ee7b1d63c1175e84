/*
 * Finds each view a ResetPasswordFragment needs by id and writes it into the fragment's fields. It
 * also routes the confirm field's editor action to onInputFieldAction and the update button's
 * click to onUpdatePasswordClick. unbind reverses all of this and may run only once.
 */
package com.raldador.screen.reset_password;

import android.support.design.widget.TextInputEditText;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.widget.InputLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  /**
   * Kept here because unbind nulls the fragment's fields before it removes the listeners.
   */
  private View viewConfirmPassword;

  private View viewUpdatePassword;

  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.passwordInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.layout_password, "field 'passwordInputLayout'", InputLayout.class);
    target.passwordEditText = ViewFinder.findRequiredViewAsType(source, R.id.field_password, "field 'passwordEditText'", TextInputEditText.class);
    target.confirmPasswordInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.layout_confirm_password, "field 'confirmPasswordInputLayout'", InputLayout.class);
    // One lookup serves both the field and the editor-action handler.
    view = ViewFinder.findRequiredView(source, R.id.field_confirm_password, "field 'confirmPasswordEditText' and method 'onInputFieldAction'");
    target.confirmPasswordEditText = ViewFinder.castView(view, R.id.field_confirm_password, "field 'confirmPasswordEditText'", TextInputEditText.class);
    viewConfirmPassword = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public final boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed on. The boolean returned tells the TextView whether the
        // action was consumed.
        return target.onInputFieldAction(p1);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.button_update, "field 'updatePasswordButton' and method 'onUpdatePasswordClick'");
    target.updatePasswordButton = view;
    viewUpdatePassword = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onUpdatePasswordClick();
      }
    });
  }

  @Override
  public final void unbind() {
    ResetPasswordFragment target = this.target;
    // A null target marks bindings already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInputLayout = null;
    target.passwordEditText = null;
    target.confirmPasswordInputLayout = null;
    target.confirmPasswordEditText = null;
    target.updatePasswordButton = null;

    ((TextView) viewConfirmPassword).setOnEditorActionListener(null);
    viewConfirmPassword = null;
    viewUpdatePassword.setOnClickListener(null);
    viewUpdatePassword = null;
  }
}
