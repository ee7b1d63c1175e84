/*
 * Sets MenuItemComposerActivity's rootLayout and androidContainer from the source view, and each
 * lookup fails if its view is missing. unbind nulls both fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.raldador.screen.menu_item;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuItemComposerActivity_ViewBinding implements Unbinder {
  private MenuItemComposerActivity target;

  public MenuItemComposerActivity_ViewBinding(MenuItemComposerActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, 2131755283, "field 'rootLayout'", ViewGroup.class);
    target.androidContainer = Utils.findRequiredView(source, android.R.id.content, "field 'androidContainer'");
  }

  @Override
  public final void unbind() {
    MenuItemComposerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.androidContainer = null;
  }
}
