/*
 * Enumerates analytics events for successful account creation through each social provider; every
 * constant shares one fixed category and reports its own string as the action.
 */
package unnamed;

public enum AccountCreateEvent implements AnalyticsEventType {

    FACEBOOK_CREATE_SUCCESS("Facebook_successfully created account"),

    GOOGLE_CREATE_SUCCESS("Google_successfully created account");

    private final String value;

    AccountCreateEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "Android.create account screen";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
