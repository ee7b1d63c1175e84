package unnamed;

import com.raldador.screen.checkout.payment.new_card.NewCardFieldsFragment;

/**
 * Run when the form's subscriptions end: takes the expiry formatter off its field.
 */
public final class ExpirationSubscriber implements Action0 {

    private final NewCardFieldsFragment fragment;

    private final ExpirationFormatter formatter;

    @Override
    public final void call() {
        fragment.expirationEditText.removeTextChangedListener(formatter);
    }

    public ExpirationSubscriber(NewCardFieldsFragment fragment, ExpirationFormatter formatter) {
        this.fragment = fragment;
        this.formatter = formatter;
    }
}
