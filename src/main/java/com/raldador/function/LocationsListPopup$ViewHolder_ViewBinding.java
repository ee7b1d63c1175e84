/*
 * Binds the two text views of a location row holder by looking each one up in the source view by
 * id and assigning it to the holder's name and counter fields; unbind() later clears both fields
 * again.
 */
package com.raldador.function;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class LocationsListPopup$ViewHolder_ViewBinding implements Unbinder {
  private LocationsListPopup.ViewHolder target;

  public LocationsListPopup$ViewHolder_ViewBinding(LocationsListPopup.ViewHolder target,
      View source) {
    this.target = target;

    target.name = ViewFinder.findRequiredViewAsType(source, 2131755400, "field 'name'", TextView.class);
    target.counter = ViewFinder.findRequiredViewAsType(source, 2131755590, "field 'counter'", TextView.class);
  }

  @Override
  public final void unbind() {
    LocationsListPopup.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.counter = null;
  }
}
