package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class InstructionsPlaceholderClickListener implements View.OnClickListener {

    private final OrderBasketFragment fragment;

    @Override
    public final void onClick(View view) {
        // No instructions yet, so the editor starts empty.
        fragment.showInstructionsDialog(null);
    }

    public InstructionsPlaceholderClickListener(OrderBasketFragment fragment) {
        this.fragment = fragment;
    }
}
