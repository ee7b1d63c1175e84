package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class VoucherAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    private final ResultCode result;

    @Override
    public final void onClick(View view) {
        // The server refused the voucher: its text says why.
        AlertDialogFragment.withFragment(fragment)
                .setTitle(R.string.voucher_error_title)
                .setMessage(result.text)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public VoucherAction(PlaceOrderButtonsFragment fragment, ResultCode result) {
        this.fragment = fragment;
        this.result = result;
    }
}
