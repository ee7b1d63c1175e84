package com.raldador.screen.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldador.TestHHApplication;
import com.raldador.TestOrders;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.order.OrderFragment;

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
}
