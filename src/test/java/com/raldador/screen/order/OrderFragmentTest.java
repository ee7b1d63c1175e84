package com.raldador.screen.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.ListView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.TestOrders;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.checkout.CheckoutActivity;
import com.raldador.screen.order.upselling.UpsellingDialog;

import java.time.Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import unnamed.AppLinks;
import unnamed.OrderRatingStore;
import unnamed.Order;
import unnamed.OrderStatus;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    /** Job 18: the order link opens the last order, whose screen follows the status the server moves on. */
    @Test
    public void orderLinkShowsLastOrderFollowingItsStatus() {
        UserSession session = TestOrders.signInNewMember();
        String id = TestOrders.placeCashOrder(session);
        OrderRatingStore.recordOrder(RuntimeEnvironment.getApplication(), id);

        MyOrderActivity activity = TestOrders.openLink(AppLinks.screenUri("order_confirmation"));
        TestHHApplication.waitFor(() -> TestOrders.shown(activity, OrderFragment.class) != null);
        OrderFragment fragment = TestOrders.shown(activity, OrderFragment.class);
        assertEquals(id, fragment.placedOrder.orderId);
        assertTrue(TestOrders.texts(fragment.getView()).contains("[Order number: " + id + "]"));
        assertTrue(TestOrders.texts(fragment.getView()).contains("[Your order has been sent to Pizza Roma.]"));

        TestOrders.later(3, () -> TestHHApplication.waitFor(() -> TestOrders.texts(fragment.getView()).contains("[Ready for collection]")));
    }

    /** A pre-order's screen says when the order will be sent to the restaurant. */
    @Test
    public void preOrderShowsWhenItWillBeSent() {
        UserSession session = TestOrders.signInNewMember();
        long target = TestHHApplication.api().state.clock.millis() / 1000 + 3 * 3600;
        String id = TestOrders.placeCashOrder(session.token.value, "<target asap=\"false\" timestamp=\"" + target + "\"/>");
        OrderRatingStore.recordOrder(RuntimeEnvironment.getApplication(), id);

        MyOrderActivity activity = TestOrders.openLink(AppLinks.screenUri("order_confirmation"));
        TestHHApplication.waitFor(() -> TestOrders.shown(activity, OrderFragment.class) != null
                && TestOrders.texts(TestOrders.shown(activity, OrderFragment.class).getView()).contains("[Pre-order placed]"));
        String shown = TestOrders.texts(TestOrders.shown(activity, OrderFragment.class).getView());
        assertTrue(shown, shown.matches("(?s).*\\[Pre-order placed\\]\\[Your order will be sent at \\d+:\\d\\d\\.\\].*"));
    }

    /** Job 19: an order opened from history is cancelled with its cancel button and a yes. */
    /** A new member's cash order, as the member has it after a refresh; gives its id. */
    private static String placeOrder() {
        // the stand-in's clock stands still, so the order stays pending however slow the machine
        State state = TestHHApplication.api().state;
        state.clock = Clock.fixed(state.clock.instant(), State.LONDON);
        UserSession session = TestOrders.signInNewMember();
        String id = TestOrders.placeCashOrder(session);
        TestOrders.refresh(session);
        return id;
    }

    /** Opens the newest order from the history and taps "Cancel order", which asks first. */
    private static OrderFragment askToCancel() {
        OrderFragment fragment = TestOrders.openNewestFromHistory();
        ViewTexts.click(fragment.getView(), "Cancel order");
        TestHHApplication.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return fragment;
    }

    @Test
    public void cancelButtonCancelsOrderAtServer() {
        String id = placeOrder();
        OrderFragment fragment = askToCancel();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHHApplication.waitFor(() -> TestHHApplication.api().state.order(id).cancelled);
        TestHHApplication.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("has been cancelled"));
        // A status poll sent before the cancel may answer after it; the next poll brings the cancel.
        TestHHApplication.waitFor(() -> fragment.placedOrder.status.status == OrderStatus.State.CANCELLED_BY_USER);
    }

    /** A cancel that reaches the restaurant after it confirmed is refused: the order stands and the screen says so. */
    @Test
    public void cancelAfterConfirmationIsRefused() {
        String id = placeOrder();
        OrderFragment fragment = askToCancel();
        TestOrders.later(1, () -> {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestHHApplication.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("couldn't cancel"));
        });
        assertFalse(TestHHApplication.api().state.order(id).cancelled);
    }

    /** Job 22: "Add to basket" on a past order fills a new basket with its items. */
    @Test
    public void addToBasketReordersPastOrder() {
        placeOrder();
        TestOrders.later(3, () -> {
            OrderFragment fragment = TestOrders.openNewestFromHistory();
            TestHHApplication.waitFor(() -> TestOrders.texts(ViewTexts.laidOut(fragment.getView())).contains("[Add to basket]"));
            assertTrue(TestOrders.texts(fragment.getView()).startsWith("[Order placed]"));
            ViewTexts.click(fragment.getView(), "Add to basket");
            TestHHApplication.waitFor(() -> true);
            // From midnight to 5 the app counts a 00:00-24:00 day as closed and asks for the service first.
            Dialog asked = ShadowDialog.getLatestDialog();
            if (asked != null) {
                ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                TestHHApplication.waitFor(() -> !Order.getCurrent().isItemsEmpty());
            }
        });
        Order basket = Order.getCurrent();
        assertEquals("r1", basket.restaurant.id);
        assertEquals(2, basket.items.items.size());
        assertEquals(2, basket.items.items.get(0).quantity);
        assertEquals(CheckoutActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 20: a guest who gives a password on the order screen gets a member account, then the welcome. */
    @Test
    public void guestPasswordMakesMemberAccount() {
        String[] guest = TestOrders.newGuest("guest" + System.nanoTime() + "@example.com");
        String id = TestOrders.placeCashOrder(guest[2]);
        // The order e-mail's link signs the guest in on this device.
        TestOrders.openLink(Uri.parse("foodorder://foodorder.example/screen/order?order=" + id + "&customer=" + guest[0] + "&guest=true&code=" + guest[1]));
        MyOrderActivity activity = TestOrders.openLink(AppLinks.screenUri("order_confirmation"));
        TestHHApplication.waitFor(() -> TestOrders.shown(activity, OrderFragment.class) != null);
        OrderFragment fragment = TestOrders.shown(activity, OrderFragment.class);

        assertEquals("Password", ((TextInputLayout) fragment.footerContainer.findViewById(R.id.phone_input_layout)).getHint().toString());
        fragment.phoneInputEditText.setText("secret9");
        fragment.phoneSubmitButton.performClick();
        State.Account account = TestHHApplication.api().state.accounts.get(guest[0]);
        TestHHApplication.waitFor(() -> "member".equals(account.kind));
        assertTrue(account.checkPassword("secret9"));
        TestHHApplication.waitFor(() -> fragment.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpsellingDialog && f.isResumed()));
        assertTrue(UserSession.getCurrent().isFullyAuthenticated());
    }

    /** Job 21: after a first order the exit poll asks one question; the tapped answer reaches the server. */
    @Test
    public void exitPollAnswerReachesServer() {
        UserSession session = TestOrders.signInNewMember();
        String id = TestOrders.placeCashOrder(session);
        OrderRatingStore.recordOrder(RuntimeEnvironment.getApplication(), id);
        OrderFragment.setFinalConfirmationFlags(RuntimeEnvironment.getApplication(), true);

        TestOrders.openLink(AppLinks.screenUri("order_confirmation"));
        TestHHApplication.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView answers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(answers).performItemClick(1);
        TestHHApplication.waitFor(() -> "Delivery time".equals(TestHHApplication.api().state.order(id).exitPollAnswer));
    }

    /** The exit poll is offered once per placed order: the flag placement sets is read and cleared. */
    @Test
    public void finalConfirmationFlagIsConsumedOnce() {
        OrderFragment.setFinalConfirmationFlags(RuntimeEnvironment.getApplication(), false);
        assertTrue(OrderFragment.consumeFinalConfirmationFlag(RuntimeEnvironment.getApplication()));
        assertFalse(OrderFragment.consumeFinalConfirmationFlag(RuntimeEnvironment.getApplication()));
    }
}
