/*
 * Typed setters over a Bundle of menu item screen arguments, each writing one fixed key. The
 * no-argument constructor starts from an empty Bundle. The other wraps the given Bundle by
 * reference, so writes land in the caller's Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class MenuItemArguments {
    public Bundle bundle = new Bundle();

    public MenuItemArguments() {
    }

    public MenuItemArguments(Bundle bundle) {
        this.bundle = bundle;
    }

    public final void setComponentItem(Special componentItem) {
        bundle.putSerializable("COMPONENT_ITEM", componentItem);
    }

    public final void setRestaurantId(String id) {
        bundle.putString("RESTAURANT_ID", id);
    }

    public final void setRestaurant(Restaurant restaurant) {
        bundle.putSerializable("RESTAURANT", restaurant);
    }

    public final void setLocationSource(PaymentSource source) {
        bundle.putSerializable("LOCATION_SOURCE", source);
    }

    public final void setService(ServiceType serviceType) {
        bundle.putSerializable("SERVICE", serviceType);
    }

    public final void setMenuItemId(String menuItemId) {
        bundle.putSerializable("MENU_ITEM_ID", menuItemId);
    }

    public final void setMenuItem(MenuItem4 menuItem) {
        bundle.putSerializable("MENU_ITEM", menuItem);
    }

    public final void setEditing(boolean value) {
        bundle.putBoolean("EDITING", value);
    }

    public final void setSpecial(boolean value) {
        bundle.putBoolean("SPECIAL", value);
    }

    public final void setSingleSpecial(boolean value) {
        bundle.putBoolean("SINGLE_SPECIAL", value);
    }

    /**
     * Reads the EDITING flag written by setEditing, giving false when the key was never set.
     */
    public final boolean isEditing() {
        return bundle.getBoolean("EDITING", false);
    }
}
