/*
 * Connects a home fragment to its inflated layout: the constructor looks up each view under the
 * given root by resource id and stores it in the matching field of the fragment. Four of those
 * views also get a click listener that forwards to a fragment method. The views that carry
 * listeners are kept in this object's own fields so that unbind can later detach those listeners.
 * Calls must run in order: construct once after the layout exists, then call unbind once; a second
 * unbind throws, because the first one clears the target reference.
 */
package com.raldador.screen.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbar;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;
import com.raldador.common_ui.widget.PinnedToolbar;
import com.raldador.common_ui.widget.SwipeRefreshLayout;
import com.raldador.common_ui.widget.TopCropImageView;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class HomeLoggedInFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, so it also serves as the
   * already-unbound flag.
   */
  private HomeLoggedInFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on this view; the three view
   * fields below serve the same purpose for their own listeners.
   */
  private View userLocationNameView;

  private View findRestaurantsBtnView;

  private View orderHistoryView;

  private View seeAllRestaurantsLinkView;

  /**
   * Every lookup runs eagerly, so all of the fragment's bound fields are set before the
   * constructor returns; source is the root searched for every id.
   */
  public HomeLoggedInFragment_ViewBinding(final HomeLoggedInFragment target, View source) {
    this.target = target;

    // Scratch holder for each view that needs both a typed field and a listener.
    View view;
    target.appBarLayout = ViewFinder.findViewAsType(source, 2131755746, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = ViewFinder.findViewAsType(source, 2131755758, "field 'collapsingToolbar'", CollapsingToolbar.class);
    target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", PinnedToolbar.class);
    target.shadowView = ViewFinder.findView(source, 2131755767, "field 'shadowView'");
    target.coordinatorLayout = ViewFinder.findViewAsType(source, 2131755753, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.swipeRefreshLayout = ViewFinder.findViewAsType(source, 2131755743, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.contentContainer = ViewFinder.findViewAsType(source, 2131755760, "field 'contentContainer'", RelativeLayout.class);
    target.ordersView = ViewFinder.findViewAsType(source, 2131755757, "field 'ordersView'", RecyclerView.class);
    target.restaurantsView = ViewFinder.findViewAsType(source, 2131755762, "field 'restaurantsView'", RecyclerView.class);
    target.cuisinesView = ViewFinder.findViewAsType(source, 2131755764, "field 'cuisinesView'", RecyclerView.class);
    target.cuisinesSection = ViewFinder.findViewAsType(source, 2131755763, "field 'cuisinesSection'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast into the typed field,
    // remembered for unbind and given the listener.
    view = ViewFinder.findView(source, 2131755942, "field 'userLocationName' and method 'onSelectLocationClick'");
    target.userLocationName = ViewFinder.castView(view, 2131755942, "field 'userLocationName'", TextView.class);
    userLocationNameView = view;
    // The listener uses the final constructor parameter, not this.target, so clearing the field in
    // unbind does not affect it; unbind removes the listener instead.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public final void onViewClick(View view) {
        target.onSelectLocationClick();
      }
    });
    view = ViewFinder.findView(source, 2131755773, "field 'findRestaurantsBtn' and method 'onFindRestaurants'");
    target.findRestaurantsBtn = ViewFinder.castView(view, 2131755773, "field 'findRestaurantsBtn'", TextView.class);
    findRestaurantsBtnView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public final void onViewClick(View view) {
        target.onFindRestaurants();
      }
    });
    target.accountBalanceAmount =  ViewFinder.findViewAsType(source, 2131755944, "field 'accountBalanceAmount'", TextView.class);
    target.hhLogo = ViewFinder.findViewAsType(source, 2131755294, "field 'hhLogo'", ImageView.class);
    target.homeTitle = ViewFinder.findViewAsType(source, 2131755941, "field 'homeTitle'", TextView.class);
    view = ViewFinder.findView(source, 2131755761, "field 'orderHistory' and method 'onSeeAllOrders'");
    target.orderHistory = ViewFinder.castView(view, 2131755761, "field 'orderHistory'", TextView.class);
    orderHistoryView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public final void onViewClick(View view) {
        target.onSeeAllOrders();
      }
    });
    target.checkoutButtonViewGroup = ViewFinder.findViewAsType(source, 2131755768, "field 'checkoutButtonViewGroup'", ViewGroup.class);
    target.postcodeContainer = ViewFinder.findView(source, 2131755771, "field 'postcodeContainer'");
    // The see-all link and the find-restaurants button both forward to onFindRestaurants, so a tap
    // on either has the same effect.
    view = ViewFinder.findView(source, 2131755765, "field 'seeAllRestaurantsLink' and method 'onFindRestaurants'");
    target.seeAllRestaurantsLink = ViewFinder.castView(view, 2131755765, "field 'seeAllRestaurantsLink'", TextView.class);
    seeAllRestaurantsLinkView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public final void onViewClick(View view) {
        target.onFindRestaurants();
      }
    });
    target.paymentIconsLogo = ViewFinder.findViewAsType(source, 2131755766, "field 'paymentIconsLogo'", ImageView.class);
    target.headerImage = ViewFinder.findViewAsType(source, 2131755759, "field 'headerImage'", TopCropImageView.class);
  }

  @Override
  public final void unbind() {
    // Copies the target into a local before clearing the field, so the fragment's views can still
    // be nulled below; a null here means unbind already ran.
    HomeLoggedInFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every bound field stops the fragment from holding views of a layout that is going
    // away.
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.shadowView = null;
    target.coordinatorLayout = null;
    target.swipeRefreshLayout = null;
    target.contentContainer = null;
    target.ordersView = null;
    target.restaurantsView = null;
    target.cuisinesView = null;
    target.cuisinesSection = null;
    target.userLocationName = null;
    target.findRestaurantsBtn = null;
    target.accountBalanceAmount = null;
    target.hhLogo = null;
    target.homeTitle = null;
    target.orderHistory = null;
    target.checkoutButtonViewGroup = null;
    target.postcodeContainer = null;
    target.seeAllRestaurantsLink = null;
    target.paymentIconsLogo = null;
    target.headerImage = null;

    // Listeners are removed through the remembered views because the fragment's own fields have
    // just been cleared.
    userLocationNameView.setOnClickListener(null);
    userLocationNameView = null;
    findRestaurantsBtnView.setOnClickListener(null);
    findRestaurantsBtnView = null;
    orderHistoryView.setOnClickListener(null);
    orderHistoryView = null;
    seeAllRestaurantsLinkView.setOnClickListener(null);
    seeAllRestaurantsLinkView = null;
  }
}
