package com.raldador.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.raldador.TestHHApplication;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.home.HomeLoggedInFragmentTest;
import com.raldador.screen.restaurant.MenuFragment;
import com.raldador.screen.restaurant.MenuFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.Order;
import unnamed.UserSession;
import unnamed.UserSessionStore;

/** Job 44: when the app goes to the background, the storage service saves the user and basket for the next start. */
@RunWith(RobolectricTestRunner.class)
public class DataStorageServiceTest {

    @Test
    public void userAndBasketSavedInBackgroundSurviveRestart() {
        Application app = RuntimeEnvironment.getApplication();
        String customer = HomeLoggedInFragmentTest.signIn("storage44@example.com").customerId;
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        MenuFragment menu = MenuFragmentTest.openMenu(controller.get());
        menu.addIfAllowed(menu.searchState.filtered.findItem("g1"), null, -1, true);
        TestHHApplication.waitFor(() -> Order.getCurrent().priceInfo != null && Order.getCurrent().items.size() == 1);

        controller.pause();
        // The services the pause started (registration, then the saves) run as Android would.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(DataStorageService.class.getName())) {
                Robolectric.buildIntentService(DataStorageService.class, started).create().handleIntent();
            }
        }

        Order restored = Order.loadLastOrder(app);
        assertEquals("g1", restored.items.get(0).id);
        assertNotNull(restored.priceInfo);
        UserSession.setCurrent(null);
        UserSessionStore.restoreSession(app);
        assertEquals(customer, UserSession.getCurrent().customerId);
        assertEquals(4, UserSession.getCurrent().getAuthType());
    }
}
