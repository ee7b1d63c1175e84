package com.raldador.screen.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldador.TestHHApplication;
import com.raldador.TestOrders;
import com.raldador.screen.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppLinks;
import unnamed.OrderRatingStore;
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
}
