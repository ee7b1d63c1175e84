/*
 * Shows restaurant search results for one location and keeps the list, filters, empty-state panel,
 * filters bar, search input, basket button and, on tablets, a cuisine panel in step with each
 * other. A QuickSearchResult is loaded or fetched, filtered and sorted in place by the current
 * SearchState, and then drawn by updateViews according to an integer screen state. onCreate reads
 * arguments or saved state, onViewCreated builds the merged list and child fragments, and
 * onViewStateRestored wires the search input streams. onResume then decides whether to resume a
 * pending search, start a new one, refetch or just redraw. Helper classes such as
 * SearchInputHandler and SetPageAction receive this fragment and call back into its public fields
 * and methods.
 */
package com.raldador.screen.restaurant_list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.AppBarLayoutHelper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.adapter.MergerAdapter;
import com.raldador.common_ui.decoration.SpaceDecoration;
import com.raldador.common_ui.widget.SearchInput;
import com.raldador.screen.CheckoutButtonFragment;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.checkout.basket.RemoveTopDividerDecoration;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import unnamed.GaEventTracker;
import unnamed.AppBarOffsetListener;
import unnamed.AppBarConfig;
import unnamed.UserSession;
import unnamed.BaseFragment;
import unnamed.BaseNavigationActivity;
import unnamed.Order;
import unnamed.BasketOffsetListener;
import unnamed.BottomPromptClickListener;
import unnamed.CallbackCanceller;
import unnamed.ClearFilterClickListener;
import unnamed.ClearQueryClickListener2;
import unnamed.ColorResolver;
import unnamed.Location2;
import unnamed.ContactLookup;
import unnamed.CuisinesPaddingListener;
import unnamed.AppLinks;
import unnamed.DeviceConfig;
import unnamed.EmptyAction2;
import unnamed.EventParams;
import unnamed.FiltersBarRunnable;
import unnamed.FiltersListener;
import unnamed.FinishRefreshAction;
import unnamed.InputObservables;
import unnamed.ListController;
import unnamed.LoadErrorHandler2;
import unnamed.LocationPrefs;
import unnamed.PaymentSource;
import unnamed.MainThreadScheduler;
import rx.Observable;
import unnamed.Restaurant;
import unnamed.Postcode;
import unnamed.PreferenceTracker;
import unnamed.PullToRefreshListener;
import unnamed.RecommendationButtonListener;
import unnamed.RefreshStateAction;
import unnamed.ResetSearchClickListener;
import unnamed.RestaurantClickHandler;
import unnamed.QuickSearchResult;
import unnamed.RestaurantOffersTracker;
import unnamed.RestaurantSearchEvent;
import unnamed.OpeningStatus;
import unnamed.RestaurantsLoadedHandler;
import rx.functions.Action1;
import rx.functions.Actions;
import unnamed.ResultsTitleMapper;
import unnamed.RxUtils;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.ScrollCallbackReset;
import unnamed.ScrollUpChecker;
import unnamed.SearchArguments;
import unnamed.SearchCompleteAction;
import unnamed.SearchState;
import unnamed.SearchInputHandler;
import unnamed.SearchResultsEvent;
import unnamed.SearchTextMapper;
import unnamed.SearchTextSubscriber;
import unnamed.SearchTimeoutAction;
import unnamed.ShopListTracker;
import unnamed.SetPageAction;
import unnamed.ShowListAction;
import unnamed.SortOrder;
import unnamed.StringUtils;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;
import unnamed.TakeawaysIndexable;
import unnamed.UserTagger;
import unnamed.TransitionBundle;
import unnamed.UriSource;

public class SearchResultsFragment extends BaseFragment
	implements UriSource, BaseNavigationActivity.BackHandler {
	/**
	 * Bundle keys. LOCATION_SOURCE is read in readArguments, and SCREEN_STATE and FILTERS_STATE
	 * are written in onSaveInstanceState and read back in onCreate.
	 */
	private static final String LOCATION_SOURCE = "LOCATION_SOURCE";
	private static final String SCREEN_STATE = "SCREEN_STATE";
	private static final String FILTERS_STATE = "FILTERS_STATE";
	/**
	 * Request code checked in onActivityResult, where the filters screen returns the new
	 * SearchState under the "FILTERS" extra.
	 */
	private static final int RC_FILTERS = 10;

	/**
	 * Passed to updateViews to redraw without changing screenState; onResume does this when no
	 * delayed load needs restarting.
	 */
	private static final int NO_VALUE = -1;
	/**
	 * States that updateViews switches on: ERROR shows the connection message with no link,
	 * OR_EMPTY shows a location message with a recommendation link, QUERY_EMPTY and FILTER_EMPTY
	 * show their own no-match texts with a reset link, and FILTER is treated as loading, with
	 * placeholders shown.
	 */
	private static final int SCREEN_STATE_DEFAULT = 0;
	private static final int SCREEN_STATE_ERROR = 1;
	private static final int SCREEN_STATE_OR_EMPTY = 2;
	private static final int SCREEN_STATE_QUERY_EMPTY = 3;
	private static final int SCREEN_STATE_FILTER_EMPTY = 4;
	private static final int SCREEN_STATE_FILTER = 5;

	/**
	 * Implemented by the host activity; onAttach casts the context to it, so a host without it
	 * fails there with a ClassCastException.
	 */
	public interface Listener {
		void openRestaurant(PaymentSource source, Restaurant orderOptions);
		void openPostcodeEntry(@Nullable TransitionBundle transition);
	}
	public SearchResultsFragment.Listener listener;

	@BindView(R.id.appBarLayout)
	AppBarLayout appBarLayout;
	@BindView(R.id.appBarScrollingFrame)
	public ViewGroup appBarScrollingFrame;
	@BindView(R.id.basket_button_viewgroup)
	public ViewGroup basketButtonViewGroup;
	@BindView(R.id.cuisines_panel_viewgroup)
	public ViewGroup cuisinesPanelViewGroup;
	@BindView(R.id.empty)
	ViewGroup emptyViewGroup;
	@BindView(R.id.empty_text)
	TextView emptyTextView;
	@BindView(R.id.empty_link)
	TextView emptyLinkView;
	@BindView(R.id.header_title)
	TextView titleTextView;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.filter_bar_view)
	public FiltersBarView filtersBarView;
	@BindView(R.id.filter_bar_shadow)
	View filterBarShadowView;
	@BindView(R.id.results_main_content)
	ConstraintLayout searchResultsContent;
	@BindView(R.id.search_input)
	public SearchInput searchInput;
	@BindView(R.id.restaurant_list)
	RecyclerView recyclerView;
	@BindView(R.id.swipe_container)
	public SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Lives from onCreate to onDestroy and is cleared in onPause, so delayed loads, fetches,
	 * searches and timeouts stop whenever the fragment is not resumed.
	 */
	public CompositeSubscription subscriptions;
	public CoordinatorLayout rootLayout;
	public ListController listController;

	@Nullable
	private View listHeaderView;
	@Nullable
	private TextView listHeaderTextView;
	@Nullable
	private View changesView;
	@Nullable
	private TextView footerTextView;
	@Nullable
	private View bottomPromptView;
	@Nullable
	private MenuItem searchMenuItem;
	@Nullable
	private Unbinder unbinder;
	/**
	 * Created in onViewCreated and cleared and nulled in onDestroyView; holds subscriptions tied
	 * to the view, such as the search input streams and the scroll callback reset.
	 */
	@Nullable
	private CompositeSubscription viewSubscriptions;
	@Nullable
	private TakeawaysIndexable analyticsTracker;
	@Nullable
	private RestaurantsAdapter restaurantsAdapter;
	@Nullable
	private CheckoutButtonFragment checkoutButtonFragment;
	/**
	 * The pending delayed list update. loadRestaurantsDelayed unsubscribes it before scheduling
	 * another, so only the latest filter change is applied.
	 */
	@Nullable
	private Subscription loadSubscription;
	@Nullable
	public AppBarLayoutHelper appBarHelper;

	public PaymentSource locationSource;
	private FiltersListener cuisineListScreen;

	/**
	 * Search observable kept across pauses. Because onPause clears its subscription, onResume
	 * calls setPendingSearch(null), which subscribes to this stored observable again.
	 */
	@Nullable
	public Observable<QuickSearchResult> pendingSearch;
	/**
	 * Screen state to apply once a delayed load finishes. It is saved and restored, and onResume
	 * passes it back to loadRestaurantsDelayed when screenState is FILTER.
	 */
	public int filtersState = 0;

	/**
	 * True when the view is rebuilt from saved state; onResume then skips the list tracking and
	 * the list controller update it does on a fresh start.
	 */
	private boolean restoringState;

	/**
	 * Neither filters nor restaurantList is left null: readArguments and setRestaurantList
	 * substitute new empty instances for missing ones.
	 */
	public SearchState filters = new SearchState();
	public QuickSearchResult restaurantList = new QuickSearchResult();
	/**
	 * One of the SCREEN_STATE_* values; only updateViews assigns it, and only when given a value
	 * other than NO_VALUE.
	 */
	private int screenState;


	/**
	 * The arguments bundle comes from SearchArguments and is read back through SearchArguments in
	 * onCreate.
	 */
	public static Fragment newInstance(SearchArguments options) {
		SearchResultsFragment fragment = new SearchResultsFragment();
		fragment.setArguments(options.bundle);
		return fragment;
	}

	/**
	 * Hides the divider inside an extra header, footer or prompt view whenever the decorator is
	 * called with position 0.
	 */
	private MergerAdapter.ViewDecorator hideFirstDividerDecorator = (view, position) -> {
		View divider = view.findViewById(R.id.divider);
		if (divider != null && position == 0) {
			divider.setVisibility(View.GONE);
		}
	};

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles three results: the filters screen, a cuisine choice, and a restaurant to open.
		// Each of the first two reloads the list and scrolls to the top.
		super.onActivityResult(requestCode, resultCode, data);
		if (RC_FILTERS == requestCode) {
			// Loading with FILTER_EMPTY means that if the new filters match nothing, the filter
			// no-match message appears at once; otherwise FILTER_EMPTY becomes filtersState for
			// the delayed page.
			filters = (SearchState) data.getSerializableExtra("FILTERS");
			loadRestaurantsDelayed(SCREEN_STATE_FILTER_EMPTY);
			scrollToTop();
			listController.update(restaurantList, filters);
			ShopListTracker.track(getActivity(), restaurantList, filters, restaurantList.countFilteredItems());
		}
		else if (11 == requestCode && 342 == resultCode) {
			String selectedCuisine = data.getStringExtra("SELECTED_CUISINE");
			// The chosen cuisine is written into the current filters before the reload. The event
			// then logs that cuisine together with the number of selected cuisines taken from
			// those filters.
			filters.getCuisines().setSelectedCuisine(selectedCuisine);
			loadRestaurantsDelayed(SCREEN_STATE_DEFAULT);
			scrollToTop();

			PreferenceTracker.setPreferredCuisine(getActivity(), selectedCuisine);
			Context context = getContext();
			int cuisinesCount = filters.getCuisines().getSelectedCount();
			EventParams params = new EventParams();
			params.putString("cuisine_type_selected", selectedCuisine);
			params.putInt("rest_number_in_area_with_cuisines", cuisinesCount);
			RestaurantOffersTracker.logEventWithData(context, "filter_cuisine", params);
		}
		else if (103 == requestCode && 1 == resultCode && data != null) {
			Bundle extras = data.getBundleExtra("EXTRAS");
			PaymentSource newSource = (PaymentSource) extras.getSerializable("SOURCE");
			Restaurant restaurant = (Restaurant) extras.getSerializable("RESTAURANT");
			// Goes through openRestaurant, so an expanded search input is collapsed before the
			// listener opens the restaurant.
			openRestaurant(newSource, restaurant);
		}
	}

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Listener; openRestaurant and onTitleClicked call it directly.
        listener = (Listener) context;
    }

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		subscriptions = new CompositeSubscription();
		// Saved state takes priority over the arguments, so filters, the list and both state
		// values survive recreation. Both bundles are read through SearchArguments because
		// onSaveInstanceState also writes through SearchArguments.
		Bundle arguments = savedInstanceState != null
			  ? savedInstanceState : getArguments();

		readArguments(new SearchArguments(arguments));
		// The shared divider decoration restores its hide flag from the same bundle;
		// onSaveInstanceState writes it with setHideDividerOnRestart.
		RemoveTopDividerDecoration.getInstance().restoreHideOnRestartInfo(arguments);

		// A missing key gives 0, which is SCREEN_STATE_DEFAULT.
		screenState = arguments.getInt(SCREEN_STATE, 0);
		filtersState = arguments.getInt(FILTERS_STATE, 0);

		// Created once per fragment instance; onStart and onStop bracket each visible period with
		// startView and endView.
		analyticsTracker = new TakeawaysIndexable();
	}

	@Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Recorded here because onResume has no bundle of its own to check.
		restoringState = savedInstanceState != null;

		rootLayout = (CoordinatorLayout) inflater.inflate(R.layout.fragment_search_results, container, false);
		unbinder = ButterKnife.bind(this, rootLayout);
		AppBar.setConfig(this, AppBarConfig.builder(getContext())
			  .setToolbar(toolbar)
			  .config);

		return rootLayout;
	}

	@Override
	  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewSubscriptions = new CompositeSubscription();

		// Underlines the title, which opens postcode entry when clicked.
		titleTextView.setPaintFlags(titleTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		appBarHelper = new AppBarLayoutHelper(appBarLayout);
		// On tablets the guideline moves to 35% of the width to make room for the cuisine panel.
		// An existing panel found after recreation is reused, and a new one is committed and
		// executed at once so that updateViews can call cuisineListScreen straight away.
		if (DeviceConfig.isTablet(getContext())) {
			Guideline guideline = (Guideline) searchResultsContent.findViewById(R.id.results_guideline);
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
			params.guidePercent = 0.35f;
			guideline.setLayoutParams(params);

			FragmentManager fm = getChildFragmentManager();
			cuisineListScreen = (FiltersListener) fm.findFragmentById(cuisinesPanelViewGroup.getId());
			if (cuisineListScreen == null) {
				CuisineListScreen cuisinesFragment = CuisineListScreen.newInstance(filters.getCuisines());

				cuisinesFragment.setTargetFragment(null, 11);
				fm.beginTransaction()
					  .replace(cuisinesPanelViewGroup.getId(), cuisinesFragment, null)
					  .commit();
				fm.executePendingTransactions();
				cuisineListScreen = cuisinesFragment;
			}
			else {
				// A reused panel is brought in line with the current cuisines from filters.
				cuisineListScreen.onSelected(filters.getCuisines());
			}

			appBarHelper.addOffsetListener(new CuisinesPaddingListener(this));
		}

		// The merged list is, in order: the "or" header, the restaurants, the footer with the
		// hidden-result count and a reset link, and the bottom prompt. Each extra view gets
		// hideFirstDividerDecorator.
		MergerAdapter mergerAdapter = new MergerAdapter();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		int topSpacing = getResources().getDimensionPixelSize(R.dimen.space_20dp);
		int paddingX2 = getResources().getDimensionPixelSize(R.dimen.space_12dp) * 2;
		// The second argument is the 20dp spacing plus twice the 12dp padding; at density 2 that
		// is 40 + 2 × 24 = 88 px.
		recyclerView.addItemDecoration(new SpaceDecoration(-1, topSpacing + paddingX2));
		recyclerView.addItemDecoration(RemoveTopDividerDecoration.getInstance());

		listHeaderView = inflater.inflate(R.layout.item_recyclerview_header, recyclerView, false);
		listHeaderTextView = (TextView) listHeaderView.findViewById(R.id.text_or);
		mergerAdapter.addViewWithDecorator(listHeaderView, hideFirstDividerDecorator);

		restaurantsAdapter = new RestaurantsAdapter(getContext());
		restaurantsAdapter.setItemClickedListener(new RestaurantClickHandler(this));
		mergerAdapter.addAdapter(restaurantsAdapter);

		changesView = inflater.inflate(R.layout.item_recyclerview_footer, recyclerView, false);
		footerTextView = (TextView) changesView.findViewById(R.id.footer_text);
		changesView.findViewById(R.id.footer_link_reset).setOnClickListener(new ResetSearchClickListener(this));
		mergerAdapter.addViewWithDecorator(changesView, hideFirstDividerDecorator);

		bottomPromptView = inflater.inflate(R.layout.item_recyclerview_bottom_prompt, recyclerView, false);
		bottomPromptView.findViewById(R.id.prompt_reset).setOnClickListener(new BottomPromptClickListener(this));
		mergerAdapter.addViewWithDecorator(bottomPromptView, hideFirstDividerDecorator);

		recyclerView.setAdapter(mergerAdapter);

		int dragTrigger = (int) getResources().getDimension(R.dimen.drag_trigger);
		swipeRefreshLayout.setDistanceToTriggerSync(dragTrigger);
		int color = R.color.color_action_accent_a;
		swipeRefreshLayout.setColorSchemeResources(color);
		swipeRefreshLayout.setOnRefreshListener(new PullToRefreshListener(this));
		// The pull-to-refresh gesture asks ScrollUpChecker whether the list can still scroll up,
		// so a refresh starts only when the list is at its top.
		swipeRefreshLayout.setOnChildScrollUpCallback(new ScrollUpChecker(recyclerView));
		viewSubscriptions.add(RxUtils.subscription(new ScrollCallbackReset(this)));

		appBarHelper = new AppBarLayoutHelper(appBarLayout);
		FragmentManager fm = getChildFragmentManager();
		// The basket button fragment is reused if it survived recreation; otherwise it is created
		// and executed immediately so that updateViews can call setShown on it.
		checkoutButtonFragment = (CheckoutButtonFragment) fm.findFragmentById(basketButtonViewGroup.getId());
		if (checkoutButtonFragment == null) {
			checkoutButtonFragment = CheckoutButtonFragment.newInstance();

			fm.beginTransaction()
				  .replace(basketButtonViewGroup.getId(), checkoutButtonFragment, null)
				  .commit();

			fm.executePendingTransactions();
		}

		appBarHelper.addOffsetListener(new BasketOffsetListener(this));
		// Wraps the RecyclerView; onDestroyView releases it and clears its recyclerView reference.
		listController = new ListController(recyclerView);
	}

	@Override public void onStart() {
		super.onStart();

		// The location is set before startView so the view is recorded against the current search
		// location.
		analyticsTracker.search = getSearchLocation();
		analyticsTracker.startView();
	}

	@Override public void onResume() {
		super.onResume();
		ScreenTracker.logScreen(getActivity(), ScreenName.RESTAURANT_LIST);

		// A FILTER state means a delayed load was pending when onPause cancelled it, so it is
		// scheduled again with the saved filtersState; any other state is just redrawn.
		if (SCREEN_STATE_FILTER == screenState) {
			loadRestaurantsDelayed(filtersState);
		}
		else {
			updateViews(NO_VALUE);
		}

		updateTitle();

		// A stored search is resubscribed first. Failing that, an empty list in the default state
		// starts a fresh search, and a non-empty list whose slug is not cached is refetched
		// without forcing.
		if (pendingSearch != null) {
			setPendingSearch(null);
		}
		else if (restaurantList.isAllItemsEmpty() && SCREEN_STATE_DEFAULT == screenState) {
			searchCurrentLocation();
		}
		else if (!restaurantList.isAllItemsEmpty() && !QuickSearchResult.isCached(restaurantList.getSlug())) {
			// the list is not cached, so fetch it again
			fetchRestaurants(false);
		}

		// Tracking runs only on a fresh start. A list supplied in the arguments is also pushed to
		// the list controller and to offer and postcode tracking here, because setRestaurantList
		// never ran for it.
		if (!restoringState) {
			if (!restaurantList.isFilteredEmpty()) {
				ShopListTracker.track(getActivity(), restaurantList, filters, restaurantList.countFilteredItems());
			}
			if (new SearchArguments(getArguments()).getRestaurantList() != null) {
				listController.update(restaurantList, filters);
				RestaurantOffersTracker.trackRestaurantOffers(getActivity(), restaurantList);
				PreferenceTracker.setLastPostcode(getActivity(), restaurantList.getSlug());
			}
		}
	}

	@Override
	  public void onSaveInstanceState(Bundle outState) {
		SearchArguments options = new SearchArguments(outState);
		options.setFilters(filters);
		options.setLocationSource(locationSource);
		QuickSearchResult list = restaurantList;
		// An empty list is not written, so readArguments recreates an empty one and onResume
		// starts a new search.
		if (list != null && !list.isAllItemsEmpty()) {
			options.bundle.putSerializable("LIST", list);
		}
		outState.putInt(SCREEN_STATE, screenState);
		outState.putInt(FILTERS_STATE, filtersState);
		// Pairs with restoreHideOnRestartInfo in onCreate.
		RemoveTopDividerDecoration.getInstance().setHideDividerOnRestart(outState);
		super.onSaveInstanceState(outState);
	}

  @Override public void onPause() {
		super.onPause();

		// Cancels delayed loads, fetches, searches and timeouts; the CompositeSubscription stays
		// usable for onResume.
		subscriptions.clear();
	}

	@Override public void onStop() {
		analyticsTracker.endView();
		super.onStop();
	}

	@Override public void onDestroyView() {
		// Tears down in dependency order: the list controller, the app bar helper, the view
		// subscriptions, the adapter, the filters bar callbacks, and finally the ButterKnife
		// bindings. View references are then dropped, so nothing that touches views may run until
		// onViewCreated runs again.
		ListController listController = this.listController;
		listController.release();
		listController.recyclerView = null;
		this.listController = null;

		appBarHelper.destroy();
		appBarHelper = null;

		viewSubscriptions.clear();
		viewSubscriptions = null;

		recyclerView.setAdapter(null);

		// This tracker holds the subscriptions for the delayed filters-button updates posted in
		// updateViews.
		filtersBarView.tracker.clear();

		unbinder.unbind();
		unbinder = null;

		listHeaderView = null;
		bottomPromptView = null;
		changesView = null;
		footerTextView = null;
		listHeaderTextView = null;
		searchMenuItem = null;
		rootLayout = null;

		super.onDestroyView();
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// searchCurrentLocation checks for this null before clearing.
		subscriptions = null;
	}

	/**
	 * Missing list or filters are replaced with new empty objects; locationSource is taken from
	 * the bundle as it is.
	 */
	public final void readArguments(SearchArguments options) {
		QuickSearchResult oldList = options.getRestaurantList();
		QuickSearchResult newList = oldList != null ? oldList : new QuickSearchResult();

		SearchState oldFilter = options.getFilters();
		SearchState newFilter = oldFilter != null ? oldFilter : new SearchState();

		filters = newFilter;
		restaurantList = newList;
		locationSource = (PaymentSource) options.bundle.getSerializable(LOCATION_SOURCE);
	}

	@Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Both input streams go into viewSubscriptions so they end with the view. Their error
		// handlers rethrow as Error instead of silently dropping the failure.
		viewSubscriptions.add(
			  InputObservables.searchInputChanges(searchInput)
			        .subscribe(new SearchInputHandler(this), t -> {
				  throw new Error(t);
			  })
		);

		viewSubscriptions.add(
			  InputObservables.textChanges(searchInput.getEditText())
			        .distinctUntilChanged()
			        .map(new SearchTextMapper(this))
			        .subscribe(new SearchTextSubscriber(this), t -> {
				  throw new Error((Throwable) t);
			  })
		);

		appBarHelper.addOffsetListener(new AppBarOffsetListener(this));
		// Gives the filters bar a back reference to this fragment.
		filtersBarView.fragment = this;

		// From Lollipop on, the arrow and filters button images are tinted; older versions only
		// recolour the selected cuisine texts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			filtersBarView.arrowImage.setImageTintList(ColorResolver.getColorStateList(filtersBarView.getContext(), R.color.selector_text_negative));
			filtersBarView.filtersButton.setImageTintList(ColorResolver.getColorStateList(filtersBarView.getContext(), R.color.black_hint_text));
		}
		else {
			filtersBarView.selectedCuisineTextView.setTextColor(ColorResolver.getColor(filtersBarView.getContext(), R.color.filters_bar_text));
			filtersBarView.selectedCuisineCounterTextView.setTextColor(ColorResolver.getColor(filtersBarView.getContext(), R.color.filters_bar_text));
		}
	}

	@Override
	  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);

		menuInflater.inflate(R.menu.menu_search, menu);
		// Kept so setSearchMenuVisible can show the item only when the filtered list has results.
		searchMenuItem = menu.findItem(R.id.item_search);
		setSearchMenuVisible(true);
	}

	@Override
	  public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean handled = false;
		// The search item is consumed here: it logs the event and expands the search input. Other
		// items go to the superclass.
		if (R.id.item_search == menuItem.getItemId()) {
			handled = true;

			GaEventTracker.logEvent(getActivity(), RestaurantSearchEvent.SEARCH_ICON);
			searchInput.expand(true);
		}
		else {
			handled = super.onOptionsItemSelected(menuItem);
		}
		return handled;
	}

	@OnClick(R.id.header_title)
	void onTitleClicked() {
		GaEventTracker.logEvent(getActivity(), SearchResultsEvent.CHANGE_POSTCODE);
		// Passes no transition bundle.
		listener.openPostcodeEntry(null);
	}

	public final void openRestaurant(PaymentSource newSource, Restaurant orderOptions) {
		// Collapses the search input first so it is not left expanded behind the restaurant
		// screen.
		if (searchInput.expanded) {
			searchInput.collapse(true);
		}
		listener.openRestaurant(newSource, orderOptions);
	}

	/**
	 * Position 0 of the merged adapter is the "or" header, so this shows the very top of the list.
	 */
	public final void scrollToTop() {
		((LinearLayoutManager) recyclerView.getLayoutManager())
			  .scrollToPositionWithOffset(0, 0);
	}

	/**
	 * The title comes from the cardNumber, formatted as a Postcode, or from a location found by
	 * nonce in the session. An active location shows its name and an inactive one shows its
	 * postcode. An empty result falls back to hint_empty.
	 */
	public final void updateTitle() {
		String title = null;
		if (locationSource.hasCardNumber()) {
			Postcode postcode = new Postcode(locationSource.cardNumber);
			title = postcode.format();
		}
		else if (locationSource.hasNonce()) {
			ContactLookup locationLookup = UserSession.getCurrent().location;
			Location2 location = locationLookup.findLocation(locationSource.nonce, true);

			if (location != null) {
				if (!locationLookup.isInactive(location)) {
					title = location.name;
				}
				else {
					title = location.postcode.format();
				}
			}
		}

		if (StringUtils.isEmpty(title)) {
			title = getString(R.string.hint_empty);
		}

		titleTextView.setText(title);
	}

	public static final QuickSearchResult identity(QuickSearchResult restaurants) { return restaurants; }

	/**
	 * Used both as the fetch success callback and, with null, by searchCurrentLocation to clear
	 * the list. A null list becomes an empty one.
	 */
	public final void setRestaurantList(QuickSearchResult newList) {
		if (newList == null) {
			newList = new QuickSearchResult();
		}

		// Tracked only on the change from empty to non-empty, so refetches of a list already shown
		// are not tracked twice.
		if (restaurantList.isAllItemsEmpty() && !newList.isAllItemsEmpty()) {
			ShopListTracker.track(getActivity(), newList, filters, newList.countFilteredItems());
		}

		restaurantList = newList;
		if (!restaurantList.isAllItemsEmpty()) {
			listController.update(restaurantList, filters);
			RestaurantOffersTracker.trackRestaurantOffers(getActivity(), restaurantList);
			PreferenceTracker.setLastPostcode(getActivity(), restaurantList.getSlug());
		}
		// Always redraws in the default state and scrolls to the top, even when the new list is
		// empty.
		updateViews(SCREEN_STATE_DEFAULT);

		scrollToTop();
	}

	public final void loadRestaurantsDelayed(int screenState) {
		// Filters and sorts the current list in place, so counts read afterwards reflect the new
		// filters.
		QuickSearchResult searchList = restaurantList;
		searchList.filter(filters);
		searchList.sort(filters.getSortOrder());

		if (loadSubscription != null) {
			// cancel previous delayed update
			loadSubscription.unsubscribe();
		}
		// With matches, the given state becomes filtersState and a 700 ms timer on the main thread
		// runs ShowListAction and then SetPageAction with that state. The timer lives in
		// subscriptions, so onPause cancels it, which is why onResume schedules it again.
		if (searchList.countFilteredItems() > 0) {
			filtersState = screenState;
			loadSubscription = Observable.timer(700L, TimeUnit.MILLISECONDS)
				  .subscribeOn(Schedulers.io())
				  .observeOn(MainThreadScheduler.instance())
				  .doOnNext(Actions.toAction1(new ShowListAction(this)))
				  .subscribe(new SetPageAction(this, screenState));

			subscriptions.add(loadSubscription);
		} else {
			// nothing left to show, so update at once
			filtersState = SCREEN_STATE_DEFAULT;
			updateViews(screenState);
		}
	}

	public final void updateViews(int screenState) {
		if (NO_VALUE != screenState) {
			this.screenState = screenState;
		}
		// FILTER is treated as loading; it controls placeholders, the footer, the prompt, the "or"
		// header and the filters bar below.
		boolean isLoading = this.screenState == SCREEN_STATE_FILTER;

		if (isLoading) {
			// While loading, the placeholder count is the filtered count, or the full count if
			// nothing matched; with 12 items and 0 matches, 12 placeholders are shown.
			int filteredCount = restaurantList.countFilteredItems();
			restaurantsAdapter.setPlaceholdersCount(filteredCount > 0 ? filteredCount : restaurantList.countAllItems());
		} else {
			// When not loading, 3 placeholders appear only if the whole list is empty and the
			// state is neither ERROR nor OR_EMPTY.
			boolean showPlaceholders = restaurantList.isAllItemsEmpty() && SCREEN_STATE_ERROR != this.screenState && SCREEN_STATE_OR_EMPTY != this.screenState;
			restaurantsAdapter.setPlaceholdersCount(showPlaceholders ? 3 : 0);
		}
		restaurantsAdapter.setRestaurants(restaurantList);
		RemoveTopDividerDecoration.getInstance().allowHideFirstDivider();
		// The RecyclerView's adapter is the MergerAdapter, so its header, footer and prompt views
		// redraw along with the restaurants.
		recyclerView.getAdapter().notifyDataSetChanged();


		// The empty-panel link is visible by default and hidden only in the ERROR and default
		// branches, which also clear its text and click listener.
		emptyLinkView.setVisibility(View.VISIBLE);
		if (SCREEN_STATE_QUERY_EMPTY == this.screenState) {
			emptyTextView.setText(R.string.error_rh_query_no_matches);
			emptyLinkView.setText(R.string.button_search_another_area);
			emptyLinkView.setOnClickListener(new ClearQueryClickListener2(this));
		}
		else if (SCREEN_STATE_FILTER_EMPTY == this.screenState) {
			emptyTextView.setText(R.string.error_rh_filter_no_matches);
			emptyLinkView.setText(R.string.button_clear_filters);
			emptyLinkView.setOnClickListener(new ClearFilterClickListener(this));
		}
		else if (SCREEN_STATE_ERROR == this.screenState) {
			emptyTextView.setText(R.string.error_connection);
			emptyLinkView.setText(null);
			emptyLinkView.setOnClickListener(null);
			emptyLinkView.setVisibility(View.GONE);
		}
		else if (SCREEN_STATE_OR_EMPTY == this.screenState) {
			emptyTextView.setText(getString(R.string.messages_rh_or_empty, getSearchLocation().format()));
			emptyLinkView.setText(R.string.text_alert_email);
			emptyLinkView.setOnClickListener(new RecommendationButtonListener(this));
		}
		else {
			emptyTextView.setText(null);
			emptyLinkView.setText(null);
			emptyLinkView.setOnClickListener(null);
			emptyLinkView.setVisibility(View.GONE);
		}

		// Checks the grouped items from allItemsByType, not only the filtered ones: any non-CLOSED
		// group with at least one item counts as open.
		boolean hasOpenRestaurants = false;
		if (!restaurantList.isFilteredEmpty()) {
			QuickSearchResult list = restaurantList;
			if (list.allItemsByType != null) {
				for (OpeningStatus status : list.allItemsByType.keySet()) {
					int items = list.allItemsByType.get(status).size();
					if (!OpeningStatus.CLOSED.equals(status) && items > 0) {
						hasOpenRestaurants = true;
						break;
					}
				}
			}
		}
		boolean hasResults = hasOpenRestaurants
			  || isLoading;

		// The "or" header, which includes the formatted search location, appears only when the
		// filtered list has items but none are open and nothing is loading.
		boolean showOrListTitle = !restaurantList.isFilteredEmpty() && !hasResults;

		this.listHeaderTextView.setText(getString(R.string.text_or, getSearchLocation().format()));
		this.listHeaderView.setVisibility(showOrListTitle ? View.VISIBLE : View.GONE);

		// The footer stays hidden for an empty list, default filters, or while loading.
		if (restaurantList.isAllItemsEmpty() || filters.getFilters().isDefault() || isLoading) {
			footerTextView.setText(null);
			changesView.setVisibility(View.GONE);
		}
		else {
			// count how many more restaurants would show without the filters
			QuickSearchResult current = restaurantList;
			QuickSearchResult newList = new QuickSearchResult();

			newList.items = current.items;
			newList.allItemsByType = current.allItemsByType;
			newList.filteredItemsByType = current.filteredItemsByType;
			newList.errors = current.errors;

			// Only the filter section of a copy of the state is cleared. The difference in counts
			// is shown; for example, 30 matches without filters and 18 with them gives a footer
			// for 12.
			SearchState newFilter = filters.copy();
			newFilter.getFilters().clear();
			newList.filter(newFilter);
			int newCount = newList.countFilteredItems();
			int oldCount = restaurantList.countFilteredItems();
			int hiddenCount = newCount - oldCount;
			if (hiddenCount != 0) {
				String footerText = getResources().getQuantityString(R.plurals.search_filter_result_count, hiddenCount, hiddenCount);
				footerTextView.setText(footerText);
				changesView.setVisibility(View.VISIBLE);
			}
			else {
				footerTextView.setText(null);
				changesView.setVisibility(View.GONE);
			}
		}

		// The bottom prompt appears for small areas: some filtered results, at most 10 in total,
		// and not loading.
		boolean showPrompt = !restaurantList.isFilteredEmpty() && restaurantList.countAllItems() <= 10 && !isLoading;
		bottomPromptView.setVisibility(showPrompt ? View.VISIBLE : View.GONE);

		// An empty adapter swaps the swipe container for the empty panel; otherwise
		// pull-to-refresh is enabled only when the list has items and the state passed in is not
		// FILTER.
		if (restaurantsAdapter.isEmpty()) {
			swipeRefreshLayout.setVisibility(View.GONE);
			emptyViewGroup.setVisibility(View.VISIBLE);
		}
		else {
			swipeRefreshLayout.setVisibility(View.VISIBLE);
			boolean enableRefresh = !restaurantList.isAllItemsEmpty() && SCREEN_STATE_FILTER != screenState;
			swipeRefreshLayout.setEnabled(enableRefresh);

			emptyViewGroup.setVisibility(View.GONE);
		}

		// The search input mirrors the search text in filters and expands when that text is
		// non-empty.
		searchInput.setQuery(filters.getSearchText().getTextOrEmpty());
		if (!searchInput.expanded && !StringUtils.isEmpty(filters.getSearchText().text)) {
			searchInput.expand(true);
		}

		appBarHelper.enableAppBarScroll(!restaurantList.isAllItemsEmpty());

		// On tablets the cuisine panel is synced with the selected cuisines and toggled with true
		// when the list is empty or loading.
		if (DeviceConfig.isTablet(getContext())) {
			cuisineListScreen.onSelected(filters.getCuisines());
			cuisineListScreen.onToggle(restaurantList.isAllItemsEmpty() || isLoading);
		}

		this.filtersBarView.setLoading(isLoading);

		FiltersBarView filtersBarView = this.filtersBarView;
		filtersBarView.restaurantList = restaurantList;
		filtersBarView.filters = filters;
		// Tablets hide the selected-cuisine group in the bar, since the side panel is used there.
		// Phones show the cuisine and a "(n)" count, left blank when the list is empty.
		if (DeviceConfig.isTablet(filtersBarView.getContext())) {
			filtersBarView.selectedCuisineViewGroup.setVisibility(View.INVISIBLE);
		}
		else {
			filtersBarView.selectedCuisineTextView.setText(filtersBarView.filters.getCuisines().selectedCuisine);
			if (!filtersBarView.restaurantList.isAllItemsEmpty()) {
				int cuisinesCount = filtersBarView.filters.getCuisines().getSelectedCount();
				filtersBarView.selectedCuisineCounterTextView.setText(String.format(Locale.UK, "(%d)",
					  Integer.valueOf(cuisinesCount)));
			}
			else {
				filtersBarView.selectedCuisineCounterTextView.setText("");
			}
		}
		// The bar is enabled only when there are items and it is not loading.
		filtersBarView.setEnabled(!filtersBarView.restaurantList.isAllItemsEmpty() && !filtersBarView.loading);

		// the filters button is not activated only for unfiltered lists in recommended order
		boolean isDefaultOrder = filtersBarView.filters.getFilters().isDefault()
			  && SortOrder.RECOMMENDED.equals(filtersBarView.filters.getSortOrder());
		// When the button's activated state equals isDefaultOrder, it is flipped 100 ms later by
		// FiltersBarRunnable. A subscription built from CallbackCanceller is added to the bar's
		// tracker, which onDestroyView clears.
		if (filtersBarView.filtersButton.isActivated() == isDefaultOrder && !filtersBarView.loading) {
			FiltersBarRunnable buttonUpdate = new FiltersBarRunnable(filtersBarView, isDefaultOrder);
			filtersBarView.filtersButton.postDelayed(buttonUpdate, 100L);
			filtersBarView.tracker.add(RxUtils.subscription(new CallbackCanceller(filtersBarView, buttonUpdate)));
		}
		else {
			filtersBarView.filtersButton.setEnabled(filtersBarView.isEnabled());
		}

		// The filters bar and its shadow are shown only when the adapter has something to display.
		boolean isListShown = !restaurantsAdapter.isEmpty();
		int vis = isListShown ? View.VISIBLE : View.GONE;
		this.filtersBarView.setVisibility(vis);
		filterBarShadowView.setVisibility(vis);

		// The basket button shows only when the current order has items and the list is non-empty.
		boolean showBasketButton = !Order.getCurrent().isItemsEmpty();
		checkoutButtonFragment.setShown(showBasketButton && !restaurantList.isAllItemsEmpty());

		setSearchMenuVisible(true);
	}

	/**
	 * The item is visible only when the filtered list has results; passing false also collapses an
	 * expanded search input.
	 */
	public final void setSearchMenuVisible(boolean visible) {
		if (searchMenuItem != null) {
			searchMenuItem.setVisible(visible && !restaurantList.isFilteredEmpty());
		}

		if (!visible && searchInput.expanded) {
			searchInput.collapse(true);
		}
	}

	public final void fetchRestaurants(boolean forceUpdate) {
		// The cache entry for the slug is evicted first so the search fetches fresh data. The
		// refresh indicator is driven by RefreshStateAction on subscribe and FinishRefreshAction
		// on termination.
		String slug = restaurantList.getSlug();
		QuickSearchResult.evictCache(slug);
		Subscription fetchSubscription = QuickSearchResult.search(slug, filters)
			  .subscribeOn(Schedulers.io())
			  .observeOn(MainThreadScheduler.instance())
			  .doOnSubscribe(new RefreshStateAction(this, forceUpdate))
			  .doOnTerminate(new FinishRefreshAction(this))
			  .subscribe((Action1<QuickSearchResult>) this::setRestaurantList, EmptyAction2.instance());

		subscriptions.add(fetchSubscription);
	}

	public final void searchCurrentLocation() {
		// Clears and redraws the list before the location is read.
		setRestaurantList(null);
		Postcode postcode = getSearchLocation();


		// Cancels every running load and timer and drops any stored search, so a new search cannot
		// race an older one.
		if (subscriptions != null) {
			subscriptions.clear();
			pendingSearch = null;
		}
		// Nothing is searched when the postcode value is empty; the list simply stays cleared.
		boolean hasValidPostcode = !StringUtils.isEmpty(postcode.value);
		if (hasValidPostcode) {
			setPendingSearch(searchRestaurants(postcode.value));
			UserTagger.setTag("zipcode", postcode.value);
			LocationPrefs.saveLocationArea(getContext(), postcode.value);
		}
	}

	/**
	 * A null argument keeps the stored observable, which is how onResume restarts it. Each
	 * subscription also starts a 10 second timer running SearchTimeoutAction. That timer is
	 * unsubscribed on error and handed to SearchCompleteAction.
	 */
	public final void setPendingSearch(@Nullable Observable<QuickSearchResult> pendingSearch) {
		if (pendingSearch != null) {
			this.pendingSearch = pendingSearch;
		}
		if (this.pendingSearch != null) {
			Subscription timeout = Observable.timer(10L, TimeUnit.SECONDS)
				  .subscribeOn(Schedulers.io())
				  .observeOn(MainThreadScheduler.instance())
				  .subscribe(new SearchTimeoutAction(this));
			subscriptions.add(timeout);

			Subscription search = this.pendingSearch
				  .doOnError(t -> timeout.unsubscribe())
				  .flatMap(new SearchCompleteAction(this, timeout))
				  .subscribe(EmptyAction2.instance(), EmptyAction2.instance());
			subscriptions.add(search);
		}
	}

	/**
	 * cache() lets a later subscription, such as the one in onResume, replay the same search
	 * rather than start another request. The handlers placed after it run for each subscriber.
	 */
	public final Observable<QuickSearchResult> searchRestaurants(String postcode) {
		// zipped with a timer so the results come no sooner than the delay
		Observable<Long> searchDelay = Observable.timer(700L, TimeUnit.MILLISECONDS);
		// zip waits for both sources: a search taking 200 ms emits at 700 ms, and one taking 1.5 s
		// emits at 1.5 s.
		Observable<QuickSearchResult> restaurants = Observable.zip(searchDelay, QuickSearchResult.search(postcode, filters), ResultsTitleMapper.instance)
			  .subscribeOn(Schedulers.io())
			  .observeOn(MainThreadScheduler.instance())
			  .cache()
			  .doOnNext(new RestaurantsLoadedHandler(this))
			  .doOnError(new LoadErrorHandler2(this, postcode));
		return restaurants;
	}

	@NonNull
	  public final Postcode getSearchLocation() {
		Postcode postcode = new Postcode();

		if (!StringUtils.isEmpty(restaurantList.getSlug())) {
			postcode.setValue(restaurantList.getSlug());
		}
		else if (locationSource.hasCardNumber()) {
			postcode.setValue(locationSource.cardNumber);
		}
		else if (locationSource.hasNonce()) {
			ContactLookup locationLookup = UserSession.getCurrent().location;
			Location2 location = locationLookup.findLocation(locationSource.nonce, true);

			if (location != null) {
				postcode = location.postcode;
			}
		}
		return postcode;
	}

	@Override
	  public final boolean handle(int keyCode) {
		boolean handled = true;
		if (searchInput != null && searchInput.expanded) {
			searchInput.collapse(true);
		}
		else {
			handled = false;
		}
		return handled;
	}

	@Override
	  public final Uri getUri() {
		// The postcode value comes from getSearchLocation, so it follows the same order of
		// sources.
		return AppLinks.screenUriWithParam("takeaways", "postcode", getSearchLocation().value);
	}
}
