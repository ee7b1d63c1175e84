/*
 * Shows a restaurant's info as tabbed pages. onCreate reads the restaurant and starting tab from
 * the arguments, onCreateView inflates and binds the views and configures the app bar, and
 * onViewCreated builds the page list, pager adapter and tabs, then selects the tab. The selected
 * tab lives in tabIndex: page-change callbacks update it and onSaveInstanceState stores it, so a
 * recreated fragment reopens on the same page.
 */
package com.raldador.screen.restaurant.restaurant_info;

import com.raldador.R;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import com.raldador.screen.appbar.AppBar;

import java.util.ArrayList;

import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import unnamed.Restaurant;
import unnamed.RestaurantArgs;
import unnamed.RestaurantPagerAdapter;
import unnamed.ScreenName;
import unnamed.ScreenTracker;

public class RestaurantInfoFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(2131755873)
    TabLayout restaurantInfoTabLayout;

    @BindView(2131755874)
    ViewPager restaurantInfoViewPager;

    private Restaurant restaurant;
    /**
     * Boxed so that null means no index has been chosen yet, which lets onCreate fall back to the
     * argument tab.
     */
    private Integer tabIndex;

    private Unbinder unbinder;

    public static RestaurantInfoFragment newInstance(RestaurantArgs args) {
        RestaurantInfoFragment fragment = new RestaurantInfoFragment();
        fragment.setArguments(args.args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RestaurantArgs args = new RestaurantArgs(getArguments());
        restaurant = (args.args != null) ?
                (Restaurant) args.args.getSerializable("RESTAURANT_KEY") :
                null;

        // A saved index wins over the argument tab; for example, after rotating while on page 0,
        // the saved 0 replaces a TAB_KEY of 1.
        if (savedInstanceState != null && savedInstanceState.containsKey("TAB_INDEX_KEY")) {
            tabIndex = savedInstanceState.getInt("TAB_INDEX_KEY");
        }

        if (tabIndex == null) {
            // Page 1 is the default when there are no arguments or TAB_KEY is absent.
            tabIndex = (args.args != null) ?
                    args.args.getInt("TAB_KEY", 1) :
                    1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(2130968779, container, false);
        unbinder = ButterKnife.bind(this, view);
        AppBar.setConfig(this, AppBarConfig.builder(getContext())
                .setToolbar(toolbar)
                .setTitleRes(2131297057)
                .config
        );
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Page ids in display order: 0 is added only when deliveryTime is positive and 1 is always
        // added, so the adapter gets either [0, 1] or [1].
        ArrayList<Integer> taps = new ArrayList<>();
        if (restaurant.deliveryTime > 0) {
            taps.add(0);
        } else {
            // Only the more details tab is shown, so select the first page
            tabIndex = 0;
        }
        taps.add(1);
        RestaurantPagerAdapter restaurantPagerAdapter = new RestaurantPagerAdapter(
                getChildFragmentManager(),
                getContext(),
                taps,
                restaurant
        );
        restaurantInfoViewPager.setAdapter(restaurantPagerAdapter);
        restaurantInfoTabLayout.setupWithViewPager(restaurantInfoViewPager);
        // Selection happens after setupWithViewPager so the tabs follow it; with the single-page
        // list [1], only position 0 exists, which is why tabIndex was forced to 0.
        restaurantInfoViewPager.setCurrentItem(tabIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.logScreen(getActivity(), ScreenName.RESTAURANT_INFO);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The null check avoids unboxing a null Integer in putInt.
        if (tabIndex != null) {
            outState.putInt("TAB_INDEX_KEY", tabIndex);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields and removes the pager listener; calling unbind a second
        // time throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The binding's page listener calls this on every page selection, so the stored index follows
     * both swipes and tab taps.
     */
    @OnPageChange
    void onPageSelected(int position) {
        this.tabIndex = position;
    }
}
