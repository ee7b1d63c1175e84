/*
 * Sets MenuItemFragment's toolbar, title, six dietary icons and submit button from the source
 * view, and fails if a required view is missing or has the wrong type. The submit button also gets
 * a DebouncingOnClickListener that calls onSpecialSubmitClick, so rapid repeated taps collapse
 * into one call. unbind nulls every field, detaches that listener and drops the target, and throws
 * IllegalStateException if called again.
 */
package com.raldador.screen.menu_item;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class MenuItemFragment_ViewBinding implements Unbinder {
  private MenuItemFragment target;

  /**
   * Kept here so unbind can still reach the button and detach its listener after the fragment's
   * own field is nulled.
   */
  private View specialSubmitButtonView;

  public MenuItemFragment_ViewBinding(final MenuItemFragment target, View source) {
    this.target = target;

    // R is imported from the Play services package, so the toolbar id is resolved from that
    // library's resources.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131755747, "field 'toolbarTitle'", TextView.class);
    target.dietarySpicyIcon = Utils.findRequiredViewAsType(source, 2131755802, "field 'dietarySpicyIcon'", ImageView.class);
    target.dietaryVegetarianIcon = Utils.findRequiredViewAsType(source, 2131755803, "field 'dietaryVegetarianIcon'", ImageView.class);
    target.dietaryNutsIcon = Utils.findRequiredViewAsType(source, 2131755804, "field 'dietaryNutsIcon'", ImageView.class);
    target.dietaryAlcoholIcon = Utils.findRequiredViewAsType(source, 2131755805, "field 'dietaryAlcoholIcon'", ImageView.class);
    target.dietaryVeganIcon = Utils.findRequiredViewAsType(source, 2131755806, "field 'dietaryVeganIcon'", ImageView.class);
    target.dietaryGlutenIcon = Utils.findRequiredViewAsType(source, 2131755807, "field 'dietaryGlutenIcon'", ImageView.class);
    View view = Utils.findRequiredView(source, 2131755800, "field 'specialSubmitButton' and method 'onSpecialSubmitClick'");
    target.specialSubmitButton = view;
    specialSubmitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onSpecialSubmitClick();
      }
    });
  }

  @Override
  public final void unbind() {
    MenuItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.dietarySpicyIcon = null;
    target.dietaryVegetarianIcon = null;
    target.dietaryNutsIcon = null;
    target.dietaryAlcoholIcon = null;
    target.dietaryVeganIcon = null;
    target.dietaryGlutenIcon = null;
    target.specialSubmitButton = null;

    // The anonymous listener holds the fragment, so clearing it stops the view from keeping the
    // fragment reachable.
    specialSubmitButtonView.setOnClickListener(null);
    specialSubmitButtonView = null;
  }
}
