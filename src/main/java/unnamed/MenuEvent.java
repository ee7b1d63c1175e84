/*
 * Provides the menu screen's single special-request event under the Menu category.
 */
package unnamed;

public enum MenuEvent implements AnalyticsEventType {

    SPECIAL_REQUEST("Special_Request");

    private final String value;

    MenuEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "Menu";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
