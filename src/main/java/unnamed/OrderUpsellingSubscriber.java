/*
 * Handles a session on the order screen: it hides the footer, shows an UpsellingDialog with the
 * current display name, refreshes the session in the background, notifies the order callbacks and
 * records sign-up tracking.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;
import com.raldador.screen.order.upselling.UpsellingDialog;

import rx.functions.Actions;
import rx.schedulers.Schedulers;

final class OrderUpsellingSubscriber implements Consumer {

    private final OrderFragment fragment;

    OrderUpsellingSubscriber(
            final OrderFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void accept(
            final Object param) {

        final UserSession session = (UserSession) param;

        fragment.footerContainer.setVisibility(View.GONE);

        final UpsellingDialog dialog = UpsellingDialog.newInstance(
                1,
                UserSession.getCurrent().getDisplayName());

        final boolean confirmed = OrderFragment.consumeFinalConfirmationFlag(fragment.getActivity());

        // The dialog gets the NEW_MEMBER_DIALOG tag only when consumeFinalConfirmationFlag returns
        // true, and no tag otherwise.
        DialogUtils.show(
                dialog,
                fragment.getChildFragmentManager(),
                !confirmed
                        ? null
                        : "NEW_MEMBER_DIALOG",
                0);

        try {
            // Runs the show transaction now; an IllegalStateException, such as one thrown when
            // transactions are already running, is ignored.
            fragment.getChildFragmentManager().executePendingTransactions();
        } catch (final IllegalStateException ignore) {
        }

        // Runs on the IO scheduler with empty handlers, so both its result and any error are
        // dropped.
        session.refreshAll().subscribeOn(Schedulers.io())
                .subscribe(
                        Actions.empty(),
                        Actions.empty());

        fragment.orderCallbacks.onOrderStatusAction();

        SignUpTracker.trackSignUp(fragment.getContext());
        UserAttributeTracker.trackMemberUpgrade(fragment.getContext());
    }
}
