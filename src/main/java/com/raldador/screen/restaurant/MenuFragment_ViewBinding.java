/*
 * Finds the views a MenuFragment uses by id and writes each into a field of the fragment: the
 * coordinator and app bar, the toolbar and its shadow, the search input, the content and loading
 * lists, the empty-state views, the basket and checkout containers, and the cover image. Only the
 * reviews and more-details buttons get click handlers, which forward to onReviewsClicked and
 * onMoreDetailsClicked. unbind throws if the bindings were already released. Otherwise it clears
 * the target, nulls every field and detaches both click listeners.
 */
package com.raldador.screen.restaurant;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbar;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.widget.NetworkImageView;
import com.raldador.common_ui.widget.PinnedToolbar;
import com.raldador.common_ui.widget.SearchInput;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewReviews;

  private View viewMoreDetails;

  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = ViewFinder.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = ViewFinder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = ViewFinder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbar.class);
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", PinnedToolbar.class);
    target.shadowView = ViewFinder.findRequiredView(source, R.id.toolbar_shadow_view, "field 'shadowView'");
    target.searchInput = ViewFinder.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", SearchInput.class);
    // One lookup serves both the reviewsButton field and its click handler. The cast then checks
    // that the view is a TextView.
    view = ViewFinder.findRequiredView(source, R.id.button_reviews, "field 'reviewsButton' and method 'onReviewsClicked'");
    target.reviewsButton = ViewFinder.castView(view, R.id.button_reviews, "field 'reviewsButton'", TextView.class);
    viewReviews = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onReviewsClicked();
      }
    });
    // Same pattern as the reviews button, forwarding to onMoreDetailsClicked.
    view = ViewFinder.findRequiredView(source, R.id.more_details_button, "field 'moreDetailsButton' and method 'onMoreDetailsClicked'");
    target.moreDetailsButton = ViewFinder.castView(view, R.id.more_details_button, "field 'moreDetailsButton'", TextView.class);
    viewMoreDetails = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onMoreDetailsClicked();
      }
    });
    target.contentViewGroup = ViewFinder.findRequiredViewAsType(source, R.id.content_view_group, "field 'contentViewGroup'", ViewGroup.class);
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // loadingView is bound as a RecyclerView, separate from the main recyclerView.
    target.loadingView = ViewFinder.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RecyclerView.class);
    target.emptyViewGroup = ViewFinder.findRequiredViewAsType(source, R.id.empty_view_group, "field 'emptyViewGroup'", ViewGroup.class);
    target.emptyTextView = ViewFinder.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
    target.emptyLinkView = ViewFinder.findRequiredViewAsType(source, R.id.empty_link, "field 'emptyLinkView'", TextView.class);
    target.basketPanelViewGroup = ViewFinder.findRequiredViewAsType(source, R.id.bottom_panel_container, "field 'basketPanelViewGroup'", ViewGroup.class);
    target.checkoutButtonViewGroup = ViewFinder.findRequiredViewAsType(source, R.id.checkout_button_view_group, "field 'checkoutButtonViewGroup'", ViewGroup.class);
    target.restaurantImageView = ViewFinder.findRequiredViewAsType(source, R.id.img_restaurant_cover, "field 'restaurantImageView'", NetworkImageView.class);
  }

  @Override
  public final void unbind() {
    MenuFragment target = this.target;
    // target is nulled first to mark the bindings as released, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no view once unbind
    // returns.
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.shadowView = null;
    target.searchInput = null;
    target.reviewsButton = null;
    target.moreDetailsButton = null;
    target.contentViewGroup = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyViewGroup = null;
    target.emptyTextView = null;
    target.emptyLinkView = null;
    target.basketPanelViewGroup = null;
    target.checkoutButtonViewGroup = null;
    target.restaurantImageView = null;

    // Detaching the listeners stops the views from keeping the anonymous handlers, which refer to
    // the fragment.
    viewReviews.setOnClickListener(null);
    viewReviews = null;
    viewMoreDetails.setOnClickListener(null);
    viewMoreDetails = null;
  }
}
