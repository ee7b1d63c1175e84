package com.raldador.screen.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.authorization.SignInTest;
import com.raldador.screen.drawer.SignOutTest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import unnamed.UserSession;

/** Job 30: saved addresses from the drawer: one added through the postcode's address list, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class ManageLocationTest {

    @Test
    public void addsAnAddressFromThePostcodeList() {
        State.Account a = SignInTest.signedIn("places@example.com", "secret1");
        MyOrderActivity home = SignOutTest.tapDrawerRow(R.id.locations);
        home.findViewById(R.id.add_location_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.postcode_edit_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog postcode = ShadowDialog.getLatestDialog();
        ((EditText) postcode.findViewById(R.id.input_edit_text)).setText("EC1A 1BB");
        shadowOf(Looper.getMainLooper()).idle();
        ((android.support.v7.app.AlertDialog) postcode).getButton(-1).performClick();
        TestHHApplication.waitFor(() -> !postcode.isShowing());
        TestHHApplication.waitFor(() -> {
            home.findViewById(R.id.address_edit_text).performClick();
            return ShadowDialog.getLatestDialog() != postcode && ShadowDialog.getLatestDialog().findViewById(R.id.addresses_list) != null;
        });
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.addresses_list)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.name_edit_text)).setText("Work");
        home.findViewById(R.id.bottomSubmitButton).performClick();
        TestHHApplication.waitFor(() -> !a.locations.isEmpty());
        Map<String, String> saved = a.locations.values().iterator().next();
        assertEquals("Work", saved.get("location_name"));
        assertEquals("EC1A1BB", saved.get("location_postcode"));
    }

    @Test
    public void deletesASavedAddress() {
        State.Account a = SignInTest.signedIn("moving@example.com", "secret1");
        Map<String, String> old = new LinkedHashMap<>();
        old.put("location_id", "old-1");
        old.put("location_name", "Old flat");
        old.put("location_postcode", "EC1A1BB");
        old.put("location_address", "1 Old Street");
        a.locations.put("old-1", old);
        UserSession.getCurrent().refreshLocation().subscribe();
        TestHHApplication.waitFor(() -> !UserSession.getCurrent().location.locations.isEmpty());
        MyOrderActivity home = SignOutTest.tapDrawerRow(R.id.locations);
        assertEquals("Old flat", ((TextView) home.findViewById(R.id.name)).getText().toString());
        home.findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        TestHHApplication.waitFor(() -> a.locations.isEmpty() && home.findViewById(R.id.name) == null);
    }

    /** With "Use my account mobile number" unticked, an edited address keeps the number typed for it. */
    @Test
    public void anEditedAddressKeepsItsTypedNumber() {
        State.Account a = SignInTest.signedIn("renumber@example.com", "secret1");
        a.mobile = "07911100161";
        Map<String, String> flat = new LinkedHashMap<>();
        flat.put("location_id", "flat-1");
        flat.put("location_name", "Flat");
        flat.put("location_postcode", "EC1A1BB");
        flat.put("location_email", "renumber@example.com");
        flat.put("location_phone", "07911100162");
        flat.put("location_address", "1 Long Lane, London");
        a.locations.put("flat-1", flat);
        UserSession.getCurrent().refreshProfile().subscribe();
        TestHHApplication.waitFor(() -> !UserSession.getCurrent().location.locations.isEmpty());
        MyOrderActivity home = SignOutTest.tapDrawerRow(R.id.locations);
        ViewTexts.click(home.getWindow().getDecorView(), "Flat");
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox useAccountMobile = home.findViewById(R.id.mobileCheckBox);
        assertTrue(useAccountMobile.isShown() && !useAccountMobile.isChecked());
        ((EditText) home.findViewById(R.id.mobileEditText)).setText("07911 100163");
        home.findViewById(R.id.bottomSubmitButton).performClick();
        TestHHApplication.waitFor(() -> "07911100163".equals(a.locations.get("flat-1").get("location_phone")));
    }
}
