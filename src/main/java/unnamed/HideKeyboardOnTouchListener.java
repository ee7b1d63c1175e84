package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.raldador.screen.order.OrderFragment;

/**
 * Records the first touch on the phone input through UpsellPasswordClickTracker, then removes
 * itself.
 */
public final class HideKeyboardOnTouchListener implements View.OnTouchListener {

    private final OrderFragment fragment;

    public HideKeyboardOnTouchListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final OrderFragment fragment = this.fragment;

        UpsellPasswordClickTracker.track(fragment.getContext());

        // Detach the listener so this runs only for the first touch
        fragment.phoneInputEditText.setOnTouchListener(null);

        // Return false so the touch is not consumed and the view still handles it
        return false;
    }
}
