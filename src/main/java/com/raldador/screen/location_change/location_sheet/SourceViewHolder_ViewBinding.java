/*
 * Assigns the holder's title TextView from the source view, throwing with the field's description
 * if it is absent or not a TextView. unbind clears it and throws if the bindings were already
 * cleared.
 */
package com.raldador.screen.location_change.location_sheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;

import unnamed.ViewFinder;

public final class SourceViewHolder_ViewBinding implements Unbinder {
  private SourceViewHolder target;

  public SourceViewHolder_ViewBinding(SourceViewHolder target, View source) {
    this.target = target;

    target.sourceTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_source_title, "field 'sourceTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    SourceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceTitle = null;
  }
}
