/*
 * Shows a restaurant's reviews as one scrolling list made of a score header, the review rows and a
 * footer that serves as progress, retry and show-more control. The restaurant comes from the
 * fragment arguments; the page, the last page response and the loaded reviews survive recreation
 * through the saved-state bundle. onStart decides whether to fetch. loadReviews subscribes to a
 * cached fetch of the current page and passes results and errors to listener objects built around
 * this fragment. updateLoadingState sets the footer by comparing how many reviews are held with
 * the reported total.
 */
package com.raldador.screen.restaurant.restaurant_info.reviews;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.adapter.MergerAdapter;
import com.raldador.common_ui.decoration.SpaceDecoration;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

import unnamed.CompositeSubscription;
import unnamed.MainThreadScheduler;
import unnamed.MathUtils;
import rx.Observable;
import unnamed.ReviewPage;
import unnamed.Restaurant;
import unnamed.Review;
import unnamed.ReviewsClearCallback;
import unnamed.ReviewsPageListener;
import unnamed.ReviewsRetryClickListener;
import unnamed.ReviewsTabSelectListener;
import rx.Subscription;

public final class ReviewsFragment extends Fragment {
    /**
     * The fragment argument holding the restaurant.
     */
    public static final String RESTAURANT_KEY = "RESTAURANT_KEY";
    /**
     * Keys for storing and restoring Reviews on Activity recreate.
     */
    private static final String RESTAURANT_REVIEWS_KEY = "RESTAURANT_REVIEWS_KEY",
            REVIEWS_PAGE_KEY = "REVIEWS_PAGE_KEY",
            REVIEWS_LIST_KEY = "REVIEWS_LIST_KEY";

    @BindView(R.id.shops_reviews_restaurants_recycler)
    RecyclerView reviewsRecyclerView;
    public Observable<ReviewPage> reviewsObservable;
    public ReviewsAdapter adapter;
    public ReviewsLoadingView loadingView;
    public int page = 1;
    public ReviewPage reviewsResponse;
    public ArrayList<Review> reviews;
    private CompositeSubscription subscriptions;
    private Unbinder unbinder;
    private Restaurant restaurant;

    /**
     * Stores the restaurant as a Serializable argument so onCreate can read it again after the
     * system recreates the fragment.
     */
    public static ReviewsFragment newInstance(Restaurant restaurant) {
        Bundle args = new Bundle();
        args.putSerializable(RESTAURANT_KEY, restaurant);
        ReviewsFragment fragment = new ReviewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
        restaurant = (Restaurant) getArguments().getSerializable(RESTAURANT_KEY);

        if (savedInstanceState != null) {
            reviewsResponse = (ReviewPage) savedInstanceState.getSerializable(RESTAURANT_REVIEWS_KEY);
            // The cast is unchecked; it relies on onSaveInstanceState having stored an ArrayList
            // of Review under this key.
            reviews = (ArrayList<Review>) savedInstanceState.getSerializable(REVIEWS_LIST_KEY);
            page = savedInstanceState.getInt(REVIEWS_PAGE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_shops_reviews, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MergerAdapter mergerAdapter = new MergerAdapter();

        // The header is added first, then the review rows, then the footer, so the footer always
        // stays below the last review.
        RestaurantScoreView scoreView = new RestaurantScoreView(getContext());
        int deliveryTime = restaurant.deliveryTime;
        // deliveryTime selects the plural form and is also the first format argument, followed by
        // the address.
        scoreView.setRestaurantScoreDescription(
                getResources().getQuantityString(
                        R.plurals.reviews_score_response,
                        deliveryTime,
                        deliveryTime,
                        restaurant.address
                )
        );
        float rating = restaurant.getRating();
        scoreView.setRestaurantScoreRating(rating);
        scoreView.setRestaurantScore(String.valueOf(rating));
        mergerAdapter.addView(scoreView);

        // On a fresh start nothing was restored, so an empty list is made; after recreation the
        // restored list is reused and its rows show at once.
        if (reviews == null) {
            reviews = new ArrayList<>();
        }
        // The adapter keeps this exact list object, so reviews appended to it later become rows
        // once the adapter is notified. The address is what appears as the name in each reply
        // header.
        adapter = new ReviewsAdapter(reviews, restaurant.address);
        mergerAdapter.addAdapter(adapter);

        // Using last list item to keep ProgressBar during loading, retry view on error
        // and state/continue when data is loaded.
        loadingView = new ReviewsLoadingView(getContext());
        loadingView.setOnClickListener(new ReviewsRetryClickListener(this));
        updateLoadingState();

        mergerAdapter.addView(loadingView);

        reviewsRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext()));
        reviewsRecyclerView.addItemDecoration(new SpaceDecoration(0,
                getResources().getDimensionPixelSize(R.dimen.default_divider_height)));
        reviewsRecyclerView.setAdapter(mergerAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // First execution
        if (reviewsResponse == null) {
            loadReviews();
        } else {
            // Observable for reviews is absent when data is received,
            // loading information from bundle was successful.
            // If there is an Observable, fetching data is in process after recreating.
            if (reviewsObservable != null) {
                // Because loadReviews reuses a non-null reviewsObservable, this subscribes again
                // to the cached fetch instead of sending a new request.
                loadReviews();
            }
            // else nop - data is displayed already
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // reviewsResponse may still be null here; it then comes back null on restore, and onStart
        // treats that as a first execution.
        outState.putSerializable(RESTAURANT_REVIEWS_KEY, reviewsResponse);
        outState.putSerializable(REVIEWS_LIST_KEY, reviews);
        outState.putInt(REVIEWS_PAGE_KEY, page);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Unsubscribing stops results from reaching the listeners while the fragment is stopped;
        // reviewsObservable still holds the cached fetch for onStart to subscribe to again.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the reference is dropped, so the footer no longer holds a
        // listener that holds this fragment.
        loadingView.setOnClickListener(null);
        loadingView = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions = null;
        super.onDestroy();
    }

    /**
     * Needs the view to exist, since loadingView is used directly. A new observable is built only
     * when none is held; it runs the fetch on the IO scheduler and is cached, so later subscribers
     * get the same page result without another request. The terminate callback sits before
     * observeOn, so it runs on completion or error on the fetching thread.
     */
    public final void loadReviews() {
        if (reviewsObservable == null) {
            reviewsObservable = ReviewPage.fetchReviews(restaurant.id, page)
                    .subscribeOn(Schedulers.io())
                    .cache();
        }
        loadingView.setState(ReviewsLoadingView.LOADING_STATE);
        Subscription reviewsSubscription = reviewsObservable
                .doOnTerminate(new ReviewsClearCallback(this))
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ReviewsPageListener(this),
                        new ReviewsTabSelectListener(this));
        // Kept in the composite so onStop can cancel it.
        subscriptions.add(reviewsSubscription);
    }

    /**
     * The footer hides only once a response exists and the loaded count equals its total. For
     * example, total 25 with 25 reviews hides it, 10 of 25 shows show-more, and no response yet
     * also shows show-more.
     */
    public final void updateLoadingState() {
        // Hide the footer once every review has been loaded
        if (reviewsResponse != null &&
                reviews != null &&
                MathUtils.valueOrDefault(reviewsResponse.total, 0) == reviews.size()) {
            loadingView.setState(ReviewsLoadingView.HIDDEN_STATE);
        } else {
            loadingView.setState(ReviewsLoadingView.SHOW_MORE_STATE);
        }
    }
}
