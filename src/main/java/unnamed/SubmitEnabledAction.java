package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

import java.util.Arrays;

import butterknife.ButterKnife;

public final class SubmitEnabledAction implements Action1<Boolean> {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void call(Boolean enabled) {
        ButterKnife.apply(Arrays.asList(new View[]{fragment.submitButton, fragment.payPalSubmitButton, fragment.googlePayButton}),
                PlaceOrderButtonsFragment.enabledSetter, enabled);
    }

    public SubmitEnabledAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
