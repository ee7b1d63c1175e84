/*
 * Connects SignInFragment's view fields and input handlers to the inflated layout and undoes all
 * of it in unbind. The constructor finds each view by id through ViewFinder and assigns the
 * fragment's fields. It then attaches an editor-action listener to the password field and click
 * listeners to the sign-in button and to the forgot-password text. unbind may run once, and a
 * second call throws IllegalStateException.
 */
package com.raldador.screen.authorization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.widget.InputLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses it to detect a repeated call.
   */
  private SignInFragment target;

  /**
   * These views are kept only so unbind can remove the listeners attached here.
   */
  private View passwordTextView;
  private View signInButtonView;
  private View forgotPasswordView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    target.emailInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", InputLayout.class);
    target.emailEditText = ViewFinder.findRequiredViewAsType(source, R.id.email_text, "field 'emailEditText'", TextInputEditText.class);
    target.passwordInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", InputLayout.class);
    // The password view serves two roles: it becomes the passwordEditText field and also the
    // source of editor actions.
    view = ViewFinder.findRequiredView(source, R.id.password_text, "field 'passwordEditText' and method 'onInputFieldAction'");
    target.passwordEditText = ViewFinder.castView(view, R.id.password_text, "field 'passwordEditText'", TextInputEditText.class);
    passwordTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded. The fragment's return value tells the TextView whether
        // the action was consumed.
        return target.onInputFieldAction(p1);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.sign_in_button, "field 'signInButton' and method 'signInClicked'");
    target.signInButton = ViewFinder.castView(view, R.id.sign_in_button, "field 'signInButton'", Button.class);
    signInButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        // Clicks on the sign-in button go to signInClicked, which hides the keyboard before
        // signing in.
        target.signInClicked();
      }
    });
    // The forgot-password view has no field in the fragment, only this click handler.
    view = ViewFinder.findRequiredView(source, R.id.forgot_password_text, "method 'onForgotPasswordClick'");
    forgotPasswordView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second call stops at the null check above.
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after onDestroyView.
    target.emailInputLayout = null;
    target.emailEditText = null;
    target.passwordInputLayout = null;
    target.passwordEditText = null;
    target.signInButton = null;

    ((TextView) passwordTextView).setOnEditorActionListener(null);
    passwordTextView = null;
    // Listeners are removed before dropping each view reference, so the views no longer call into
    // the fragment.
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
