package com.raldador.screen.menu_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.restaurant.MenuFragment;
import com.raldador.screen.restaurant.MenuFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CheckoutManager;
import unnamed.MenuItem2;
import unnamed.MenuItem4;
import unnamed.Order;

/** Job 10: building an item from the menu and adding it to the basket, or changing it there. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemComposerTest {

    private MenuItem4 margherita;

    private MenuItemComposerActivity open(Intent intent) {
        MenuItemComposerActivity composer = Robolectric.buildActivity(MenuItemComposerActivity.class, intent).setup().get();
        ViewTexts.laidOut(composer.getWindow().getDecorView());
        return composer;
    }

    /** The composer for the Margherita, as the menu opens it for an item whose size is still to choose. */
    private MenuItemComposerActivity openMargherita() {
        return openItem("p1");
    }

    private MenuItemComposerActivity openItem(String id) {
        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        MenuFragment menu = MenuFragmentTest.openMenu(home);
        margherita = menu.searchState.filtered.findItem(id);
        menu.addIfAllowed(margherita, null, -1, true);
        return open(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void requiredSizeThenToppingsMakeThePrice() {
        MenuItemComposerActivity composer = openMargherita();
        View root = composer.getWindow().getDecorView();
        View add = composer.findViewById(R.id.special_submit_button);
        // No size chosen: the button is dimmed, a tap adds nothing and opens no dialog, and the composer stays.
        assertEquals(0.5f, add.getAlpha(), 0f);
        Dialog before = ShadowDialog.getLatestDialog();
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(Order.getCurrent().items.isEmpty());
        assertFalse(composer.isFinishing());

        ViewTexts.click(root, "Large 14in");
        assertNotNull(ViewTexts.find(ViewTexts.laidOut(root), "£11.00"));
        // A topping is priced by the chosen size: large olives are £1.20.
        ViewTexts.click(root, "Choose toppings");
        ViewTexts.click(root, "Olives");
        composer.findViewById(R.id.btn_submit).performClick();
        TestHHApplication.waitFor(() -> ViewTexts.find(ViewTexts.laidOut(root), "£12.20") != null);

        // Back from the toppings the screen is made anew.
        composer.findViewById(R.id.special_submit_button).performClick();
        TestHHApplication.waitFor(composer::isFinishing);
        assertEquals(1, Order.getCurrent().items.size());
        MenuItem2 line = Order.getCurrent().items.get(0);
        assertEquals("large", line.options.get(0).code);
        assertEquals("olives", line.options.get(1).code);
        assertEquals(12.20f, line.getSubtotal(), 0.001f);
    }

    @Test
    public void editedLineReplacesTheOld() {
        MenuItemComposerActivity composer = openMargherita();
        ViewTexts.click(composer.getWindow().getDecorView(), "Small 10in");
        composer.findViewById(R.id.special_submit_button).performClick();
        TestHHApplication.waitFor(composer::isFinishing);
        MenuItem2 old = Order.getCurrent().items.get(0);

        // As the basket opens a line for a change.
        MenuItemComposerActivity.Builder builder = MenuItemComposerActivity.builder(margherita);
        builder.params.bundle.putSerializable("ORDER_ITEM", old);
        builder.params.setEditing(true);
        MenuItemComposerActivity edit = open(builder.createIntent(composer));
        ViewTexts.click(edit.getWindow().getDecorView(), "Large 14in");
        edit.findViewById(R.id.special_submit_button).performClick();
        // The basket is sent again; the answer to the first send may still be read in meanwhile.
        TestHHApplication.waitFor(() -> edit.isFinishing() && !CheckoutManager.getInstance().validating);
        assertEquals(1, Order.getCurrent().items.size());
        assertEquals(11.00f, Order.getCurrent().items.get(0).getSubtotal(), 0.001f);
    }

    /** A meal deal takes one of the item sets that each of its parts offers. */
    @Test
    public void mealDealTakesAPickForEachPart() {
        MenuItemComposerActivity composer = openItem("md1");
        View root = composer.getWindow().getDecorView();
        ExpandableListView list = composer.findViewById(R.id.expandable_list_view);
        // Rows: "Pizza" and its part, "Drink" and its part.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        ViewTexts.click(root, "Pepperoni");
        ViewTexts.click(root, "Large 14in");
        composer.findViewById(R.id.special_submit_button).performClick();
        ViewTexts.click(root, "Done");
        shadowOf(Looper.getMainLooper()).idle();
        ViewTexts.laidOut(root);
        list = composer.findViewById(R.id.expandable_list_view);
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        ViewTexts.click(root, "Lemonade");
        ViewTexts.click(root, "Done");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ViewTexts.find(ViewTexts.laidOut(root), "Pepperoni"));

        composer.findViewById(R.id.special_submit_button).performClick();
        TestHHApplication.waitFor(composer::isFinishing);
        MenuItem2 line = Order.getCurrent().items.get(0);
        assertEquals(2, line.specials.size());
        assertTrue(line.specials.stream().anyMatch(p -> "Pepperoni".equals(p.name)));
        assertTrue(line.specials.stream().anyMatch(p -> "Lemonade".equals(p.name)));
        assertEquals(10.00f, line.getSubtotal(), 0.001f);
    }
}
