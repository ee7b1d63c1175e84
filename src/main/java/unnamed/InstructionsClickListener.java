package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class InstructionsClickListener implements View.OnClickListener {

    private final OrderBasketFragment fragment;

    @Override
    public final void onClick(View view) {
        // Edits the instructions already written.
        fragment.showInstructionsDialog(fragment.instructionsView.getText());
    }

    public InstructionsClickListener(OrderBasketFragment fragment) {
        this.fragment = fragment;
    }
}
