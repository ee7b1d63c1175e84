package unnamed;

import android.text.InputFilter;

import com.raldador.screen.checkout.payment.new_card.NewCardFieldsFragment;

/**
 * The CVV must have as many digits as the card type takes, and no more can be typed.
 */
public final class MinLengthUpdater implements Func1<Integer, Integer> {

    private final NewCardFieldsFragment fragment;

    private final Validators.MinLengthValidator validator;

    @Override
    public final Integer call(Integer length) {
        validator.setMinLength(length);
        fragment.cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        return length;
    }

    public MinLengthUpdater(NewCardFieldsFragment fragment, Validators.MinLengthValidator validator) {
        this.fragment = fragment;
        this.validator = validator;
    }
}
