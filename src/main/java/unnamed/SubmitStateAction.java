package unnamed;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class SubmitStateAction implements Action1<Object> {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void call(Object ignored) {
        fragment.updateSubmitState();
    }

    public SubmitStateAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
