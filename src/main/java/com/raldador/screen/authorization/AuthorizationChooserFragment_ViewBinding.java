/*
 * Connects AuthorizationChooserFragment to its layout. The create-account view fills a field, and
 * it and the sign-in, Facebook and Google views each get a click listener that calls the matching
 * fragment method. Each view is kept so unbind can detach its listener. unbind also clears the
 * field and the target, and a second unbind throws.
 */
package com.raldador.screen.authorization;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class AuthorizationChooserFragment_ViewBinding implements Unbinder {
  private AuthorizationChooserFragment target;

  /**
   * These views are held only so that unbind can remove their click listeners.
   */
  private View createAccountView;

  private View signInView;

  private View facebookView;

  private View googleView;

  public AuthorizationChooserFragment_ViewBinding(final AuthorizationChooserFragment target, View source) {
    this.target = target;

    View view;
    // This one lookup serves twice: it fills createAccountButton and also receives the click
    // listener.
    view = ViewFinder.a(source, R.id.create_account, "field 'createAccountButton' and method 'onCreateAccountClick'");
    target.createAccountButton = ViewFinder.c(view, R.id.create_account, "field 'createAccountButton'", AppCompatButton.class);
    createAccountView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onCreateAccountClick();
      }
    });
    view = ViewFinder.a(source, R.id.sign_in, "method 'onSignInClick'");
    signInView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onSignInClick();
      }
    });
    view = ViewFinder.a(source, R.id.auth_fb_button, "method 'onFacebookClicked'");
    facebookView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onFacebookClicked();
      }
    });
    view = ViewFinder.a(source, R.id.auth_google_plus_button, "method 'onGoogleClicked'");
    googleView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onGoogleClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    AuthorizationChooserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createAccountButton = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    createAccountView.setOnClickListener(null);
    createAccountView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    googleView.setOnClickListener(null);
    googleView = null;
  }
}
