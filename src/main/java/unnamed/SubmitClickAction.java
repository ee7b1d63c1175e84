package unnamed;

import android.view.View;

import com.raldador.screen.checkout.payment.new_card.NewCardFragment;

/**
 * A tap on the disabled submit button checks every field at once, so each one that fails shows
 * its error.
 */
public final class SubmitClickAction implements View.OnClickListener {

    private final NewCardFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.subscriptions.add(fragment.fieldsFragment.getValidators()
                .subscribeAsync(new ValidatorsHandler(fragment)));
    }

    public SubmitClickAction(NewCardFragment fragment) {
        this.fragment = fragment;
    }
}
