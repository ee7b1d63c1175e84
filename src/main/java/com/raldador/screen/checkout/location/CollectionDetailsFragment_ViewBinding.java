/*
 * Assigns the fragment's two text views from the inflated layout by id and clears them on unbind,
 * which throws if it is called a second time.
 */
package com.raldador.screen.checkout.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class CollectionDetailsFragment_ViewBinding implements Unbinder {
  private CollectionDetailsFragment target;

  public CollectionDetailsFragment_ViewBinding(CollectionDetailsFragment target, View source) {
    this.target = target;

    target.restaurantNameTextView = ViewFinder.findRequiredViewAsType(source, 2131755397, "field 'restaurantNameTextView'", TextView.class);
    target.restaurantDirectionsTextView = ViewFinder.findRequiredViewAsType(source, 2131755398, "field 'restaurantDirectionsTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    CollectionDetailsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first is what lets a repeated call be detected.
    this.target = null;

    target.restaurantNameTextView = null;
    target.restaurantDirectionsTextView = null;
  }
}
