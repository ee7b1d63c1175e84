/*
 * Binds CreateUserAccountFragment's view fields to the inflated layout and sends the password
 * editor action and the create button click to the fragment's handler methods. The constructor
 * sets every field, and unbind nulls them all and removes both listeners. unbind can run only
 * once.
 */
package com.raldador.screen.authorization;

import android.support.design.widget.TextInputEditText;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.widget.InputLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class CreateUserAccountFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private CreateUserAccountFragment target;

  /**
   * Both views are kept so that unbind can remove their listeners after the fragment's fields are
   * cleared.
   */
  private View passwordView;

  private View createAccountView;

  public CreateUserAccountFragment_ViewBinding(final CreateUserAccountFragment target,
      View source) {
    this.target = target;

    View view;
    target.userNameInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.user_name_input_layout, "field 'userNameInputLayout'", InputLayout.class);
    target.userNameEditText = ViewFinder.findRequiredViewAsType(source, R.id.user_name, "field 'userNameEditText'", TextInputEditText.class);
    target.emailInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", InputLayout.class);
    target.emailEditText = ViewFinder.findRequiredViewAsType(source, R.id.user_email, "field 'emailEditText'", TextInputEditText.class);
    target.mobilePhoneInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.mobile_phone_input_layout, "field 'mobilePhoneInputLayout'", InputLayout.class);
    target.mobilePhoneEditText = ViewFinder.findRequiredViewAsType(source, R.id.mobile_phone, "field 'mobilePhoneEditText'", TextInputEditText.class);
    target.passwordInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", InputLayout.class);
    // The password view is looked up once and serves both as the field and as the source of editor
    // actions.
    view = ViewFinder.findRequiredView(source, R.id.password, "field 'passwordEditText' and method 'onInputFieldAction'");
    target.passwordEditText = ViewFinder.castView(view, R.id.password, "field 'passwordEditText'", TextInputEditText.class);
    passwordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returns the fragment's result, so only an accepted Done action counts as consumed.
        return target.onInputFieldAction(actionId);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.create_account_button, "field 'createAccountButton' and method 'createAccountClicked'");
    target.createAccountButton = view;
    createAccountView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        // Clicks go to createAccountClicked, which starts the same postcode check and submit as
        // the Done action.
        target.createAccountClicked();
      }
    });
    target.totalPrice = ViewFinder.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.buttonText = ViewFinder.findRequiredViewAsType(source, R.id.button_text, "field 'buttonText'", TextView.class);
  }

  @Override
  public final void unbind() {
    CreateUserAccountFragment target = this.target;
    // A second call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameInputLayout = null;
    target.userNameEditText = null;
    target.emailInputLayout = null;
    target.emailEditText = null;
    target.mobilePhoneInputLayout = null;
    target.mobilePhoneEditText = null;
    target.passwordInputLayout = null;
    target.passwordEditText = null;
    target.createAccountButton = null;
    target.totalPrice = null;
    target.buttonText = null;

    ((TextView) passwordView).setOnEditorActionListener(null);
    passwordView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
  }
}
