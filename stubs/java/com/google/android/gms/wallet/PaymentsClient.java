// Stand-in for the Google Pay (Wallet) API (not served). Payments are not rebuilt: the answer to
// "ready to pay?" is no, unless a test's own call to setReadyToPay says otherwise.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PaymentsClient {

    private static volatile boolean readyToPay;

    final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay && !request.allowedPaymentMethods.isEmpty());
    }
}
