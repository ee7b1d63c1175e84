/*
 * Connects a SearchResultsFragment's view fields to views found under a source view and routes
 * clicks on its title view to onTitleClicked, implementing ButterKnife's Unbinder. The constructor
 * does every lookup at once through ViewFinder, passing for each a description of the field it
 * fills. unbind then nulls those fields and removes the click listener. The binding holds the
 * target and the title view so that unbind can undo both, and it can be undone only once.
 */
package com.raldador.screen.restaurant_list;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;
import com.raldador.common_ui.widget.SearchInput;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class SearchResultsFragment_ViewBinding implements Unbinder
{
    private SearchResultsFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view the constructor wired.
     */
    private View titleTextViewClickTarget;

    public SearchResultsFragment_ViewBinding(final SearchResultsFragment target, View source)
    {
        this.target = target;

        target.appBarLayout = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.appBarScrollingFrame = ViewFinder.findRequiredViewAsType(source, R.id.scrolling_frame, "field 'appBarScrollingFrame'", ViewGroup.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The title view is found once as a plain View and then cast for the field, because the
        // same instance also receives the click listener.
        View titleView = ViewFinder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView' and method 'onTitleClicked'");
        target.titleTextView = ViewFinder.castView(titleView, R.id.title_text_view, "field 'titleTextView'", TextView.class);
        titleTextViewClickTarget = titleView;
        // The anonymous listener captures the final constructor parameter, not this.target, so
        // nulling the field in unbind does not cut it off; only removing the listener does.
        titleView.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View clicked)
            {
                target.onTitleClicked();
            }
        });
        target.searchInput = ViewFinder.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", SearchInput.class);
        target.filtersBarView = ViewFinder.findRequiredViewAsType(source, R.id.filters_bar_view, "field 'filtersBarView'", FiltersBarView.class);
        target.filterBarShadowView = ViewFinder.findRequiredView(source, R.id.filter_bar_shadow, "field 'filterBarShadowView'");
        target.cuisinesPanelViewGroup = ViewFinder.findRequiredViewAsType(source, R.id.cuisines_panel, "field 'cuisinesPanelViewGroup'", ViewGroup.class);
        target.basketButtonViewGroup = ViewFinder.findRequiredViewAsType(source, R.id.basket_button_group, "field 'basketButtonViewGroup'", ViewGroup.class);
        target.swipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyViewGroup = ViewFinder.findRequiredViewAsType(source, R.id.empty_view_group, "field 'emptyViewGroup'", ViewGroup.class);
        target.emptyTextView = ViewFinder.findRequiredViewAsType(source, R.id.no_results_title_view, "field 'emptyTextView'", TextView.class);
        target.emptyLinkView = ViewFinder.findRequiredViewAsType(source, R.id.no_results_link_view, "field 'emptyLinkView'", TextView.class);
        target.searchResultsContent = ViewFinder.findRequiredViewAsType(source, R.id.search_results_content, "field 'searchResultsContent'", ConstraintLayout.class);
    }

    @Override
    public final void unbind()
    {
        SearchResultsFragment target = this.target;
        // A null target means unbind has already run, and a second call throws instead of doing
        // nothing.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;

            // Nulling each field removes the fragment's references to the views this binding
            // assigned.
            target.appBarLayout = null;
            target.appBarScrollingFrame = null;
            target.toolbar = null;
            target.titleTextView = null;
            target.searchInput = null;
            target.filtersBarView = null;
            target.filterBarShadowView = null;
            target.cuisinesPanelViewGroup = null;
            target.basketButtonViewGroup = null;
            target.swipeRefreshLayout = null;
            target.recyclerView = null;
            target.emptyViewGroup = null;
            target.emptyTextView = null;
            target.emptyLinkView = null;
            target.searchResultsContent = null;

            // The listener is removed through the stored view, because the fragment's
            // titleTextView field was already nulled above.
            titleTextViewClickTarget.setOnClickListener(null);
            titleTextViewClickTarget = null;
        }
    }
}
