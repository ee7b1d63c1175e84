/*
 * Fills the two view fields of a SectionViewHolder by looking them up in the source view by
 * resource id, and clears those fields again on unbind.
 */
package com.raldador.common_ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class SectionViewHolder_ViewBinding implements Unbinder {
  private SectionViewHolder target;

  public SectionViewHolder_ViewBinding(SectionViewHolder target, View source) {
    this.target = target;

    target.titleTextView = ViewFinder.findView(source, 2131756009, "field 'titleTextView'", TextView.class);
    target.indicatorView = ViewFinder.findView(source, 2131756010, "field 'indicatorView'", ImageView.class);
  }

  @Override
  public final void unbind() {
    SectionViewHolder target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.indicatorView = null;
  }
}
