/*
 * Binds the dialog's pager and indicator fields from an inflated view and clears them again on
 * unbind; each instance can unbind only once.
 */
package com.raldador.screen.order.upselling;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.raldador.R;

import me.relex.circleindicator.CircleIndicator;

import unnamed.ViewFinder;

public final class UpsellingDialog_ViewBinding implements Unbinder {

  private UpsellingDialog target;

  public UpsellingDialog_ViewBinding(UpsellingDialog target, View source) {
    this.target = target;

    // Both views are looked up by id in the source and assigned straight into the dialog's
    // package-visible fields.
    target.pagerView = ViewFinder.findRequiredView(source, R.id.pager_view, "field 'pagerView'", ViewPager.class);
    target.circleIndicator = ViewFinder.findRequiredView(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    UpsellingDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is nulled before the fields are cleared, so any later unbind fails with the exception
    // above.
    this.target = null;

    target.pagerView = null;
    target.circleIndicator = null;
  }

}
