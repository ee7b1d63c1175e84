/*
 * Sends the Adjust voucher-rejected event with the voucher code and the rejection reason as
 * parameters.
 */
package unnamed;

import android.content.Context;

public final class VoucherRejectedEvent extends AdjustEvent {

    private VoucherRejectedEvent() {
        // This event's fixed Adjust token.
        super("bpnc18");
    }

    public static void send(Context context, String voucherCode, String rejectionReason) {
        AdjustEvent e = new VoucherRejectedEvent();

        e.addParameter("voucher_id", voucherCode);
        e.addParameter("voucher_rejection_reason", rejectionReason);

        e.sendEvent(context);
    }
}
