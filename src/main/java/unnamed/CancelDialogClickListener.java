package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.order.OrderFragment;

/**
 * Opens the takeaways page whichever dialog button is pressed.
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    private final OrderFragment fragment;

    public CancelDialogClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.openTakeawaysPage();
    }
}
