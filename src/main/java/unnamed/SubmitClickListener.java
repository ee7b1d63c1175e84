package unnamed;

import android.view.View;

import com.raldador.screen.checkout.location.AddEditLocationFragment;

import rx.Subscription;

/**
 * A tap on the location's save button, also while it is disabled: saves when the address fields
 * pass validation, otherwise brings the first field error into view.
 */
public final class SubmitClickListener implements View.OnClickListener {
    private final AddEditLocationFragment fragment;

    public SubmitClickListener(AddEditLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Subscription s = fragment.locationFieldsFragment.getPaymentDetails().combinedResult().first()
                .subscribe(valid -> {
                    if (valid) {
                        fragment.saveLocation();
                    } else {
                        ErrorViewFinder.create(fragment).hasVisibleError();
                    }
                });
        fragment.subscriptions.add(s);
    }
}
