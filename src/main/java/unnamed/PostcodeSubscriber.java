package unnamed;

import com.raldador.screen.checkout.payment.new_card.NewCardFieldsFragment;

/**
 * Run when the form's subscriptions end: takes the billing postcode formatter off its field.
 */
public final class PostcodeSubscriber implements Action0 {

    private final NewCardFieldsFragment fragment;

    private final PostcodeFormatter formatter;

    @Override
    public final void call() {
        fragment.billPostcodeEditText.removeTextChangedListener(formatter);
    }

    public PostcodeSubscriber(NewCardFieldsFragment fragment, PostcodeFormatter formatter) {
        this.fragment = fragment;
        this.formatter = formatter;
    }
}
