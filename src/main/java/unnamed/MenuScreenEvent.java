/*
 * Enumerates taps on the menu screen's search icon, offers and more-info controls, each action
 * string naming the tapped control.
 */
package unnamed;

public enum MenuScreenEvent implements AnalyticsEventType {

    SEARCH_ICON("Search icon.tapped"),

    OFFERS("Offers.tapped"),

    MORE_INFO("More info.tapped");

    private final String value;

    MenuScreenEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "Android.menu screen";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
