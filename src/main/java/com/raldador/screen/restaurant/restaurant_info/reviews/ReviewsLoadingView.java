/*
 * List footer with four display states: hidden, a spinner, an error message with a retry button,
 * or a show-more button. setState picks which child views are visible and sets the button text.
 * Click listeners are attached to the button only.
 */
package com.raldador.screen.restaurant.restaurant_info.reviews;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldador.R;

public class ReviewsLoadingView extends RelativeLayout {

    static final int SHOW_MORE_STATE = 0;
    static final int HIDDEN_STATE = 1;
    static final int LOADING_STATE = 2;
    static final int RETRY_STATE = 3;

    @BindView(R.id.reviews_loading_error)
    View errorView;
    @BindView(R.id.reviews_loading_button)
    View buttonView;
    @BindView(R.id.reviews_loading_button_text)
    TextView buttonTextView;
    @BindView(R.id.reviews_loading_view)
    View loadingView;

    public ReviewsLoadingView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.view_reviews_loading, this);
        ButterKnife.bind(this);
        // Starts as show-more, so the footer has a defined look before any setState call.
        setState(SHOW_MORE_STATE);
    }

    public final void setState(int state) {
        if (state == HIDDEN_STATE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (state == LOADING_STATE) {
                loadingView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                buttonView.setVisibility(GONE);
            } else if (state == RETRY_STATE) {
                loadingView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                buttonView.setVisibility(VISIBLE);
                buttonTextView.setText(getContext().getString(R.string.retry));
            } else {
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                buttonView.setVisibility(VISIBLE);
                buttonTextView.setText(getContext().getString(R.string.show_more));
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        buttonView.setOnClickListener(l);
    }
}
