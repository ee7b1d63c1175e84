/*
 * A card that shows the first offer name and a button counting the offers, swapping in a progress
 * bar while offers load. setOffers, setLoading and setAllowed each store one flag and then call
 * updateVisibility. updateVisibility recomputes all visibility from the three flags, so these
 * setters can be called in any order. The whole card is shown only when it is allowed and is
 * either loading or holding offers.
 */
package com.raldador.screen.restaurant;

import com.raldador.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import unnamed.Offer2;
import unnamed.RestaurantOffers;
import rx.Observable;
import unnamed.Function;
import rx.observables.BlockingObservable;

public class MenuOfferCard extends FrameLayout {
    @BindView(R.id.offerCard) ViewGroup offerCard;
    @BindView(R.id.offerTextView) TextView offerTextView;
    @BindView(R.id.offerCountButton) Button offerCountButton;
    @BindView(R.id.offerProgress) ProgressBar offerProgress;

    /**
     * The three flags are read together by updateVisibility. All start false, so the card stays
     * hidden until setAllowed(true) is called along with loading or offers.
     */
    private boolean hasOffers;
    private boolean loading;
    private boolean allowed;

    public MenuOfferCard(Context context) {
        super(context, null, 0);
        inflate(context, 2130968812, this);

        ButterKnife.bind(this);
    }

    /**
     * A null object, or one without offers, clears hasOffers and leaves the previous texts in
     * place behind the hidden card. When hasOffers is true, getOfferNames is expected to be
     * non-empty. The count blocks on an RxJava count of the offers that pass isNotTerms and then
     * selects a plural string. For example, three offers of which one fails isNotTerms give a
     * count of 2.
     */
    public void setOffers(RestaurantOffers offers) {
        hasOffers = offers != null && offers.hasOffers();

        if (hasOffers) {
            List<String> offerNames = offers.getOfferNames();
            offerTextView.setText(offerNames.get(0));

            // number of offers accepted by the filter
            int offersSize = 0;

            if (offers.hasOffers()) {
                offersSize = BlockingObservable.from(Observable.from(offers.offers)
                        .filter((Function<Offer2, Boolean>) RestaurantOffers::isNotTerms)
                        .count())
                        .single();
            }

            String offersCountText = getContext().getResources().getQuantityString(
                    2131820545, offersSize, offersSize);
            offerCountButton.setText(offersCountText);
        }

        updateVisibility();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        updateVisibility();
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
        updateVisibility();
    }

    /**
     * The listener is attached to the inner card view rather than to this frame.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        offerCard.setOnClickListener(l);
    }

    /**
     * While loading, the offer content is hidden and the progress bar is shown. For example,
     * allowed true, loading false and hasOffers false hide the whole card.
     */
    private void updateVisibility() {
        offerCard.setVisibility(loading ? View.GONE : View.VISIBLE);
        offerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        setVisibility((allowed && loading) || (allowed && hasOffers) ?
                View.VISIBLE : View.GONE);
    }
}
