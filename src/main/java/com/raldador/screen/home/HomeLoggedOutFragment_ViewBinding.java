/*
 * Wires the logged-out home fragment to its layout: the postcode field gets a touch listener that
 * returns the fragment's onPostcodeClick result. The find-restaurants view gets a click listener
 * that calls onFindRestaurantsClicked. Both listener views are remembered so unbind can remove the
 * listeners after clearing the fragment's fields; a second unbind throws.
 */
package com.raldador.screen.home;

import android.annotation.SuppressLint;
import android.support.v7.widget.AppCompatEditText;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class HomeLoggedOutFragment_ViewBinding implements Unbinder {
  private HomeLoggedOutFragment target;

  private View postcodeTextView;

  private View findRestaurantsView;

  @SuppressLint("ClickableViewAccessibility")
  public HomeLoggedOutFragment_ViewBinding(final HomeLoggedOutFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findView(source, 2131755772, "field 'postcodeText' and method 'onPostcodeClick'");
    target.postcodeText = ViewFinder.castView(view, 2131755772, "field 'postcodeText'",
        AppCompatEditText.class);
    postcodeTextView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public final boolean onTouch(View v, MotionEvent event) {
        // The returned boolean decides whether the touch is consumed; onPostcodeClick always
        // returns true.
        return target.onPostcodeClick(event);
      }
    });
    target.postcodeContainer = ViewFinder.findView(source, 2131755771, "field 'postcodeContainer'");
    // Only a listener is attached here; the fragment has no field for this view.
    view = ViewFinder.findView(source, 2131755773, "method 'onFindRestaurantsClicked'");
    findRestaurantsView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public final void onViewClick(View view) {
        target.onFindRestaurantsClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    HomeLoggedOutFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.postcodeText = null;
    target.postcodeContainer = null;

    postcodeTextView.setOnTouchListener(null);
    postcodeTextView = null;
    findRestaurantsView.setOnClickListener(null);
    findRestaurantsView = null;
  }
}
