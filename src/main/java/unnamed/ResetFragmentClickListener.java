/*
 * Stateless click listener singleton that ignores the clicked view and calls
 * LocationFieldsFragment.noOp; use instance, as the constructor is private.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.checkout.location.LocationFieldsFragment;

public final class ResetFragmentClickListener implements View.OnClickListener {

    public static final View.OnClickListener instance = new ResetFragmentClickListener();

    @Override
    public final void onClick(View v) {
        LocationFieldsFragment.noOp();
    }

    private ResetFragmentClickListener() {

    }
}
