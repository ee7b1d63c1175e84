/*
 * Groups screens into categories, each carrying the lowercase key reported for it; every
 * ScreenName value points at one of these.
 */
package unnamed;

public enum ScreenCategory {
    SPLASH("splash"),
    ONBOARDING_AUTOGEOLOCATION("onboarding_autogeolocation"),
    NO_RESTAURANTS("no_rests_found"),
    HOME("home"),
    SHOP_LIST("shop_list"),
    SHOP_DETAILS("shop_details"),
    SHOP_CHAIN_HUB("shop_chain_hub"),
    PRODUCT_DETAILS("product_details"),
    CART("cart"),
    CHECKOUT("checkout"),
    ORDER_CONFIRMATION("order_confirmation"),
    USER_ACCOUNT("user_account"),
    COMPANY_CONTENT("company_content");

    public final String screenKey;

    ScreenCategory(String screenKey) {
        this.screenKey = screenKey;
    }
}
