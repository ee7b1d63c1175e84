/*
 * Enumerates successful social sign-ins per provider; both share the sign-in screen category and
 * report the constant's string as the action.
 */
package unnamed;

public enum SignInEvent implements AnalyticsEventType {

    FACEBOOK_SIGN_SUCCESS("Facebook_successfully signed in"),

    GOOGLE_SIGN_SUCCESS("Google_successfully signed in");

    private final String value;

    SignInEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "Android.sign in screen";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
