/*
 * Fills AppBar's container, shadow and toolbar fields from a source view, and unbind sets those
 * fields back to null.
 */
package com.raldador.screen.appbar;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.google.android.gms.R;

import unnamed.ViewFinder;

public class AppBar_ViewBinding implements Unbinder {
  private AppBar target;

  public AppBar_ViewBinding(AppBar target, View source) {
    this.target = target;

    target.appBarContainer = ViewFinder.b(source, R.id.app_bar_container, "field 'appBarContainer'", ViewGroup.class);
    target.appBarShadowView = ViewFinder.a(source, R.id.app_bar_shadow, "field 'appBarShadowView'");
    target.toolbar = ViewFinder.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    AppBar target = this.target;
    // The first unbind sets target to null, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarContainer = null;
    target.appBarShadowView = null;
    target.toolbar = null;
  }
}
