package com.raldador.screen.checkout.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.screen.checkout.TestBasket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Order;
import unnamed.ServiceType;
import unnamed.UserSession;

/** Job 14: collection, or delivery to a new address, chosen for the order and priced by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChooseServiceLocationActivityTest {

    @Test
    public void deliveryToANewAddressThenCollection() {
        TestBasket.signIn();
        Order order = TestBasket.fill();
        FragmentActivity screen = Robolectric.buildActivity(ChooseServiceLocationActivity.class).setup().get();
        TestBasket.click(screen.getWindow().getDecorView(), "Add a new address");
        shadowOf(Looper.getMainLooper()).idle();
        // a new address, not an edit of an unnamed one
        assertTrue(TestBasket.texts(screen.getWindow().getDecorView()).contains("Add address"));
        screen.findViewById(R.id.postcode_edit_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog postcode = ShadowDialog.getLatestDialog();
        ((EditText) postcode.findViewById(R.id.input_edit_text)).setText("EC1A 1BB");
        ((AlertDialog) postcode).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the checked postcode brings its addresses
        TestHHApplication.waitFor(() -> fields(screen.getSupportFragmentManager()).addresses != null);
        screen.findViewById(R.id.address_edit_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestBasket.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1 Long Lane, London");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.name_edit_text)).setText("Home");
        screen.findViewById(R.id.bottomSubmitButton).performClick();
        TestHHApplication.waitFor(() -> screen.isFinishing() && TestBasket.validated(order) && order.getAmount() == 16.5f);
        assertEquals(ServiceType.DELIVERY, order.getOrderType());
        assertEquals("1 Long Lane, London", TestHHApplication.api().state.accounts.get(UserSession.getCurrent().customerId)
                .locations.get(order.location.locationId).get("location_address"));
        assertEquals(1.5f, order.totals.getAmount("delivery"), 0.001f);

        Activity again = Robolectric.buildActivity(ChooseServiceLocationActivity.class).setup().get();
        again.findViewById(R.id.collection_radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestBasket.click(again.getWindow().getDecorView(), "Continue with collection");
        TestHHApplication.waitFor(() -> again.isFinishing() && TestBasket.validated(order) && order.getAmount() == 15f);
        assertEquals(ServiceType.COLLECTION, order.getOrderType());
        assertEquals(15f, order.getAmount(), 0.001f);
    }

    private static LocationFieldsFragment fields(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            LocationFieldsFragment found = f instanceof LocationFieldsFragment ? (LocationFieldsFragment) f : fields(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }
}
