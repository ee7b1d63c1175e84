/*
 * Hosts a filter bar: init inflates its layout into this view and binds the annotated views. The
 * two click handlers open a SortAndFilterDialog or a CuisineListScreen, targeted at fragment and
 * seeded from filters. setEnabled passes the state on to child views, and setLoading only stores a
 * flag.
 */
package com.raldador.screen.restaurant_list;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldador.R;

import unnamed.GaEventTracker;
import rx.subscriptions.CompositeSubscription;
import unnamed.FiltersEvent;
import unnamed.QuickSearchResult;
import unnamed.SearchState;

public class FiltersBarView extends LinearLayout {

    @BindView(2131755651)
    ViewGroup selectedCuisineViewGroup;
    @BindView(2131755652)
    TextView selectedCuisineTextView;
    @BindView(2131755653)
    TextView selectedCuisineCounterTextView;
    @BindView(2131755654)
    ImageView arrowImage;
    @BindView(2131755655)
    View filterDivider;
    @BindView(2131755656)
    public ImageButton filtersButton;

    CompositeSubscription tracker;

    QuickSearchResult restaurantList;
    SearchState filters;

    /**
     * Host that both dialogs are shown for and report back to through setTargetFragment.
     */
    Fragment fragment;

    boolean loading;

    public FiltersBarView(Context context) {
        super(context);
        init(context);
    }

    public FiltersBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Passes the state to the arrow, divider and cuisine group; filtersButton keeps its own.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        arrowImage.setEnabled(enabled);
        filterDivider.setEnabled(enabled);
        selectedCuisineViewGroup.setEnabled(enabled);
    }

    private void init(Context context) {
        inflate(context, R.layout.screen_filter_bar, this);
        // Binding must follow inflate, since the annotated views only exist once the layout is
        // added; both constructors run init before anything else can touch them.
        ButterKnife.bind(this);

        tracker = new CompositeSubscription();
    }

    public void setLoading(boolean enabled) {
        loading = enabled;
    }

    @OnClick
    void onFiltersClicked() {
        // filters and fragment must be set before any click. Request code 10 here and 11 for
        // cuisines let the target fragment tell the results apart.
        SortAndFilterDialog dialog = SortAndFilterDialog.newInstance(filters);
        dialog.setTargetFragment(fragment, 10);
        dialog.showFor(fragment, null, 0);

        // The refine event is logged after the dialog is shown, and only when filters differ from
        // their default.
        if (!filters.isDefault()) {
            GaEventTracker.logEvent(getContext(), FiltersEvent.REFINE);
        }
    }

    @OnClick
    void onSelectCuisineClicked() {
        // Gets the facets from the current filters; CuisineListScreen reads them back from its
        // arguments in onSetup.
        CuisineListScreen screen = CuisineListScreen.newInstance(filters.getCuisines());
        screen.setTargetFragment(fragment, 11);
        screen.showFor(fragment, null, 0);
    }
}
