/*
 * Enumerates the logged-in home screen events for tapping a past order or today's order, each with
 * its own action string.
 */
package unnamed;

public enum HomeEvent implements AnalyticsEventType {

    PAST_ORDER_HOME("past_order_home"),

    TODAYS_ORDER_HOME("todays_order_home");

    private final String value;

    HomeEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "Home logged in";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
