/*
 * Error handler for a payment deletion. It keeps the fragment, the method being deleted and the
 * consumer to run on success, so that a retry can repeat the same request.
 */
package unnamed;

import android.text.TextUtils;

import com.raldador.screen.payment.ManagePaymentsFragment;

import java.util.List;

public final class PaymentErrorConsumer implements Consumer
{
    private final ManagePaymentsFragment fragment;
    private final PaymentMethod paymentMethod;
    private final Consumer onDeleted;
    
    public PaymentErrorConsumer(final ManagePaymentsFragment fragment, final PaymentMethod paymentMethod, final Consumer onDeleted) {
        this.fragment = fragment;
        this.paymentMethod = paymentMethod;
        this.onDeleted = onDeleted;
    }
    
    @Override
    public void accept(final Object o) {
        final ManagePaymentsFragment fragment = this.fragment;
        final Throwable error = (Throwable)o;
        // API errors show the server's joined messages with no retry; other errors offer retry.
        // The cast assumes isApiError implies ApiErrorException.
        if (ApiErrorChecks.isApiError(error)) {
            // Messages are joined with newlines, so ["Card expired", "Try later"] shows as two
            // lines. The only button carries no listener.
            final List<String> messages = ApiError.extractMessages(((ApiErrorException) error).errors);
            FragmentAlertDialog.with(fragment).title(2131296551).message(TextUtils.join("\n", messages)).positiveButton(2131296904, null).show();
        }
        else {
            // The retry listener gets the same method and success consumer, so retrying rebuilds
            // the identical deletePayment call. The throwable itself is also passed to the dialog.
            FragmentAlertDialog.with(fragment).errorTitle(2131297095).errorMessage(2131297094).retryButton(2131297041, new PaymentErrorRetryListener(fragment, this.paymentMethod, this.onDeleted)).error(error).show();
        }
    }
}
