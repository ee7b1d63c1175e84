/*
 * Lists the app's tracked screens, each with the title sent as the Analytics screen name and with
 * its category. ScreenTracker uses the title for the screen hit, for the orientation event label
 * and for the chat event, and it skips a value equal to the last one logged.
 */
package unnamed;

public enum ScreenName {
    SPLASH("SPLASH", ScreenCategory.SPLASH),
    /**
     * The three onboarding steps share one category, so the category alone does not tell them
     * apart; only the title does.
     */
    AUTOGEOLOCATION("AUTOGEOLOCATION START", ScreenCategory.ONBOARDING_AUTOGEOLOCATION),
    MAP_ADJUSTMENT("MAP ADJUSTMENT", ScreenCategory.ONBOARDING_AUTOGEOLOCATION),
    FINDING_FOOD("FINDING FOOD #1", ScreenCategory.ONBOARDING_AUTOGEOLOCATION),
    NO_RESTAURANTS("NO RESTAURANTS", ScreenCategory.NO_RESTAURANTS),
    /**
     * Logged-in home, logged-out home and the guest dashboard all fall under HOME, so the login
     * state shows only in the title.
     */
    HOME_LOGGED_IN("HOME LOGGED IN", ScreenCategory.HOME),
    HOME_LOGGED_OUT("HOME LOGGED OUT", ScreenCategory.HOME),
    GUEST_DASHBOARD("GUEST ORDER (DASHBOARD)", ScreenCategory.HOME),
    RATE_YOUR_ORDER("RATE YOUR ORDER", ScreenCategory.USER_ACCOUNT),
    HISTORY_RECENT("HISTORY RECENT", ScreenCategory.USER_ACCOUNT),
    HISTORY_ORDER("HISTORY ORDER", ScreenCategory.USER_ACCOUNT),
    HISTORY_ORDER_LOCATION("HISTORY ORDER LOCATION", ScreenCategory.USER_ACCOUNT),
    RESTAURANT_LIST("RESTAURANT LIST", ScreenCategory.SHOP_LIST),
    RESTAURANT_INFO("RESTAURANT INFO", ScreenCategory.SHOP_DETAILS),
    MENU_ALL_SECTION("MENU ALL SECTION", ScreenCategory.SHOP_DETAILS),
    ADD_ITEM("ADD ITEM", ScreenCategory.PRODUCT_DETAILS),
    EDIT_ITEM("EDIT ITEM", ScreenCategory.PRODUCT_DETAILS),
    /**
     * The two checkout steps differ only in the part after the underscore, and both fall under
     * CHECKOUT.
     */
    CHECKOUT_1_2("CHECKOUT_1/2", ScreenCategory.CHECKOUT),
    CHECKOUT_2_2("CHECKOUT_2/2", ScreenCategory.CHECKOUT),
    /**
     * Order review, empty basket and service selection are grouped with the order screen under
     * CART.
     */
    MY_ORDER("MY ORDER", ScreenCategory.CART),
    ORDER_REVIEW("ORDER REVIEW", ScreenCategory.CART),
    EMPTY_BASKET("EMPTY BASKET", ScreenCategory.CART),
    SELECT_SERVICE("SELECT SERVICE", ScreenCategory.CART),

    /**
     * Address, payment and account screens are filed under USER_ACCOUNT, even when reached during
     * checkout, as SIGN_IN_CHECKOUT is.
     */
    ADD_ADDRESS("ADD ADDRESS", ScreenCategory.USER_ACCOUNT),
    EDIT_ADDRESS("EDIT ADDRESS", ScreenCategory.USER_ACCOUNT),
    SAVED_PAYMENT_METHODS("SAVED PAYMENT METHODS", ScreenCategory.USER_ACCOUNT),
    ADD_PAYMENT_METHOD("ADD PAYMENT METHOD", ScreenCategory.USER_ACCOUNT),
    ORDER_CONFIRMATION("ORDER CONFIRMATION", ScreenCategory.ORDER_CONFIRMATION),
    CREATE_ACCOUNT("CREATE ACCOUNT", ScreenCategory.USER_ACCOUNT),
    SIGN_IN("SIGN IN", ScreenCategory.USER_ACCOUNT),
    SIGN_IN_CHECKOUT("SIGN IN (CHECKOUT)", ScreenCategory.USER_ACCOUNT),
    SIGN_IN_SELECTION("SIGN IN SELECTION (NEW USER)", ScreenCategory.USER_ACCOUNT),
    SIGN_IN_DRAWER("SIGN IN (DRAWER)", ScreenCategory.USER_ACCOUNT),
    /**
     * ADD_NEW_CARD falls under CHECKOUT, while SAVED_CARDS and ADD_PAYMENT_METHOD fall under
     * USER_ACCOUNT.
     */
    ADD_NEW_CARD("ADD NEW CARD", ScreenCategory.CHECKOUT),
    HELP("HELP", ScreenCategory.COMPANY_CONTENT),
    ARTICLE("ARTICLE", ScreenCategory.COMPANY_CONTENT),
    CONTACT_DETAILS("CONTACT DETAILS", ScreenCategory.USER_ACCOUNT),
    MANAGE_LOCATIONS("MANAGE LOCATIONS", ScreenCategory.USER_ACCOUNT),
    SAVED_CARDS("SAVED CARDS", ScreenCategory.USER_ACCOUNT),
    FORGOT_PASSWORD("FORGOT PASSWORD", ScreenCategory.USER_ACCOUNT),
    CHECK_YOUR_EMAIL("CHECK YOUR EMAIL", ScreenCategory.USER_ACCOUNT),
    RESET_PASSWORD_LINK_EXPIRED("RESET PASSWORD LINK EXPIRED", ScreenCategory.USER_ACCOUNT),
    RESET_PASSWORD("RESET PASSWORD", ScreenCategory.USER_ACCOUNT),
    POSTCODE_SEARCH("POSTCODE SEARCH", ScreenCategory.USER_ACCOUNT);

    /**
     * This text is what Analytics, Zopim and the orientation event receive, so two values with
     * equal titles would be reported as one screen.
     */
    public final String screenTitle;
    public final ScreenCategory category;

    ScreenName(String screenTitle, ScreenCategory category) {
        this.screenTitle = screenTitle;
        this.category = category;
    }
}
