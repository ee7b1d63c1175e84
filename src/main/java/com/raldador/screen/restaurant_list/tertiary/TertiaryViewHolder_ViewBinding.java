/*
 * Assigns TertiaryViewHolder's text view field from the source view and clears it again on unbind.
 */
package com.raldador.screen.restaurant_list.tertiary;

import android.view.View;
import android.widget.TextView;

import com.raldador.R;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class TertiaryViewHolder_ViewBinding implements Unbinder {
  private TertiaryViewHolder target;

  public TertiaryViewHolder_ViewBinding(TertiaryViewHolder target, View source) {
    this.target = target;

    target.tertiaryTextView = ViewFinder.findRequiredViewAsType(source, R.id.text_view_tertiary, "field 'tertiaryTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    TertiaryViewHolder target = this.target;
    // A second unbind throws, because target was nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tertiaryTextView = null;
  }
}
