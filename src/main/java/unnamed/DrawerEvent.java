/*
 * Enumerates navigation drawer analytics events, such as start order, reorder, invite friends and
 * saved cards; every constant shares the Drawer category and reports its own string as the action.
 */
package unnamed;

public enum DrawerEvent implements AnalyticsEventType {

    START_ORDER("Start_Order"),

    REORDER("Reorder"),

    CONTACT("Contact_details"),

    MANAGE_LOCATIONS("Manage_locations"),

    RATE_ORDERS("Rate_orders"),

    INVITE_FRIENDS("Invite_friends"),

    RATE_THE_APP("Rate_the_app"),

    SAVED_CARDS("Saved_Cards");

    private final String value;

    DrawerEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "Drawer";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
