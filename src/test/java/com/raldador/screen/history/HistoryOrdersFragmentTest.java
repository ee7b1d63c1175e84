package com.raldador.screen.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raldador.TestHHApplication;
import com.raldador.TestOrders;
import com.raldador.ViewTexts;
import com.raldador.function.LocationsListPopup;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.order.OrderFragment;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppLinks;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class HistoryOrdersFragmentTest {

    /** Job 23: the order history link lists the member's orders, newest first; a row opens its order. */
    @Test
    public void historyLinkListsMyOrders() {
        UserSession session = TestOrders.signInNewMember();
        TestOrders.placeCashOrder(session);
        String newest = TestOrders.placeCashOrder(session);
        TestOrders.refresh(session);

        MyOrderActivity activity = TestOrders.openLink(AppLinks.screenUri("order_history"));
        HistoryOrdersFragment fragment = TestOrders.shown(activity, HistoryOrdersFragment.class);
        TestHHApplication.waitFor(() -> TestOrders.texts(fragment.getView()).split("\\[£8.50\\]\\[3 items\\]", -1).length == 3);
        assertTrue(TestOrders.texts(fragment.getView()).contains("[All orders (2)]"));
        assertTrue(TestOrders.texts(fragment.getView()).contains("[Pizza Roma][Pizza,Italian]"));

        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestHHApplication.waitFor(() -> TestOrders.shown(activity, OrderFragment.class) != null);
        assertEquals(newest, TestOrders.shown(activity, OrderFragment.class).placedOrder.orderId);
    }

    /** A row that leaves the screen while its order loads, and comes back without a new bind, shows its order. */
    @Test
    public void rowBackOnScreenShowsItsOrder() {
        UserSession session = TestOrders.signInNewMember();
        TestOrders.placeCashOrder(session);
        TestOrders.placeCashOrder(session);
        TestOrders.refresh(session);
        MyOrderActivity activity = TestOrders.openLink(AppLinks.screenUri("order_history"));
        HistoryOrdersFragment fragment = TestOrders.shown(activity, HistoryOrdersFragment.class);
        BooleanSupplier bothShown = () -> TestOrders.texts(ViewTexts.laidOut(fragment.getView())).split("\\[£8.50\\]\\[3 items\\]", -1).length == 3;
        TestHHApplication.waitFor(bothShown);

        // The filter picked again rebuilds the rows, which start loading; the list shrinks to a pixel before the orders arrive.
        ViewTexts.click(fragment.getView(), "All orders (2)");
        TestHHApplication.waitFor(() -> TestOrders.shown(activity, LocationsListPopup.class) != null);
        ViewTexts.click(TestOrders.shown(activity, LocationsListPopup.class).getView(), "All orders");
        ViewTexts.laidOut(fragment.getView());
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 1);
        TestHHApplication.waitFor(bothShown);
    }
}
