/*
 * Binds CheckEmailFragment's scroll view, email text and resend button from the inflated layout
 * and sends resend clicks to onResendLinkClick. unbind clears those fields and the listener, and
 * throws if it is called twice.
 */
package com.raldador.screen.reset_password;

import com.raldador.R;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class CheckEmailFragment_ViewBinding implements Unbinder {
  private CheckEmailFragment target;

  /**
   * The resend button is kept here so unbind can remove its click listener after the fragment's
   * fields are nulled.
   */
  private View view2131755700;

  public CheckEmailFragment_ViewBinding(final CheckEmailFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = ViewFinder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.sentEmailTextView = ViewFinder.findRequiredView(source, R.id.email_text, "field 'sentEmailTextView'", TextView.class);
    // The resend button is found untyped and then cast, because the same view also receives the
    // click listener below.
    view = ViewFinder.findView(source, R.id.resend_link, "field 'resendButton' and method 'onResendLinkClick'");
    target.resendButton = ViewFinder.castView(view, R.id.resend_link, "field 'resendButton'", AppCompatButton.class);
    view2131755700 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onResendLinkClick();
      }
    });
  }

  @Override
  public final void unbind() {
    CheckEmailFragment target = this.target;
    // target is set to null before the fields are cleared, so a repeated call fails at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.sentEmailTextView = null;
    target.resendButton = null;

    view2131755700.setOnClickListener(null);
    view2131755700 = null;
  }
}
