/*
 * Looks up the popup's RecyclerView by id in the source view and assigns it to the target field,
 * and unbind() sets the field back to null.
 */
package com.raldador.function;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class LocationsListPopup_ViewBinding implements Unbinder {
  private LocationsListPopup target;

  public LocationsListPopup_ViewBinding(LocationsListPopup target, View source) {
    this.target = target;

    target.recyclerView = ViewFinder.findRequiredViewAsType(source, 2131755955, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    LocationsListPopup target = this.target;
    // Clearing twice throws, because the first unbind() nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
