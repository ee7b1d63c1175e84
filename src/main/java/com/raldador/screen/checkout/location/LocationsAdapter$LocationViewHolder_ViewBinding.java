/*
 * Fills the four row views of LocationsAdapter.LocationViewHolder from the given item view and
 * nulls them again in unbind. A second unbind throws IllegalStateException because the target is
 * cleared on the first call.
 */
package com.raldador.screen.checkout.location;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class LocationsAdapter$LocationViewHolder_ViewBinding implements Unbinder {
  private LocationsAdapter.LocationViewHolder target;

  public LocationsAdapter$LocationViewHolder_ViewBinding(LocationsAdapter.LocationViewHolder target,
      View source) {
    this.target = target;

    // The views are looked up under the item view passed in, so each holder binds only to its own
    // row.
    target.nameLine1TextView = ViewFinder.findRequiredViewAsType(source, R.id.location_name_line_1, "field 'nameLine1TextView'", TextView.class);
    target.nameLine2TextView = ViewFinder.findRequiredViewAsType(source, R.id.location_name_line_2, "field 'nameLine2TextView'", TextView.class);
    target.note = ViewFinder.findRequiredViewAsType(source, R.id.additional_note, "field 'note'", TextView.class);
    target.editButton = ViewFinder.findRequiredViewAsType(source, R.id.location_edit_button, "field 'editButton'", Button.class);
  }

  @Override
  public final void unbind() {
    LocationsAdapter.LocationViewHolder target = this.target;
    // Checking and clearing the target first makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLine1TextView = null;
    target.nameLine2TextView = null;
    target.note = null;
    target.editButton = null;
  }
}
