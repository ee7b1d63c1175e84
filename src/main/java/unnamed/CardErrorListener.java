package unnamed;

import com.raldador.common_ui.widget.InputLayout;
import com.raldador.screen.checkout.payment.new_card.NewCardFieldsFragment;

/**
 * The card icons beside the number make room for the error text while one is shown.
 */
public final class CardErrorListener implements InputLayout.ErrorListener {

    private final NewCardFieldsFragment fragment;

    @Override
    public final void onErrorChanged(boolean hasError) {
        fragment.cardNumberInputLayout.setRightCompoundViewVisible(!hasError);
    }

    public CardErrorListener(NewCardFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
