package com.raldador.screen.checkout.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.screen.checkout.CheckoutActivity;
import com.raldador.screen.checkout.TestBasket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Order;

/** Job 12: the basket shows the totals the stand-in computed; removing an item revalidates it. */
@RunWith(RobolectricTestRunner.class)
public class OrderBasketFragmentTest {

    @Test
    public void basketShowsValidatedTotalsAndRemovalRepricesBelowMinimum() {
        Order order = TestBasket.fill();
        Activity activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TestHHApplication.waitFor(() -> TestBasket.validated(order));
        assertEquals(15f, order.getAmount(), 0.001f);
        assertTrue(TestBasket.texts(root).contains("£15.00"));
        assertEquals(View.GONE, root.findViewById(R.id.movHeaderLayout).getVisibility());

        // the last remove button is the pizza's
        View removePizza = null;
        for (View v : root.findViewById(R.id.list).getTouchables()) {
            if (v.getId() == R.id.item_basket_item_removeBtn) removePizza = v;
        }
        removePizza.performClick();
        TestHHApplication.waitFor(() -> TestBasket.validated(order) && order.getAmount() == 7f);
        assertTrue(TestBasket.texts(root).contains("£7.00"));
        assertTrue(order.isBelowMinimum());
        assertEquals(View.VISIBLE, root.findViewById(R.id.movHeaderLayout).getVisibility());
        assertTrue(TestBasket.texts(root).contains("£10.00"));
    }
}
