/*
 * Routes an incoming intent to one of the host's screen callbacks and reports whether it was
 * handled. A voice search action is parsed into a cuisine and an optional postcode. An http(s)
 * link to the app's web hosts opens a restaurant menu or home. Any other data URI is dispatched on
 * its last path segment, and unknown or missing segments are treated as order links that may
 * replace the user session. Every callback is skipped when the host is null. handleDeeplink
 * returns false only for a search with an empty query, a search that throws, or an intent with
 * neither the search action nor data.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles deep link URIs within the app.
 */
public final class DeepLinkIntentHandler<T extends Context & DeepLinkIntentHandler.DeepLinkCallbacks> extends DeeplinkHandler {

    private final T host;

    /**
     * The saved state goes to the base class. The host receives every routed result.
     */
    public DeepLinkIntentHandler(T host, Bundle savedInstanceState) {
        super(savedInstanceState);
        this.host = host;
    }

    @Override
    protected final boolean handleDeeplink(Intent intent) {
        // Stays true on every branch that reaches routing, even when that branch calls no
        // callback, such as a takeaways link without a postcode.
        boolean handled = true;
        // For the search action the spoken text comes from the "query" extra, and a missing or
        // empty one leaves the intent unhandled.
        if ("com.google.android.gms.actions.SEARCH_ACTION".equals(intent.getAction())) {
            String query = intent.getStringExtra("query");
            if (StringUtils.isNotEmpty(query)) {
                try {
                    // Group 1 is the text before the last "restaurant" or "restaurants", and group
                    // 2 is an optional " in ..." tail. For example, "thai restaurants in xyz"
                    // gives "thai " and " in xyz". Because find is used, the word may appear
                    // anywhere in the query.
                    Pattern searchPattern = Pattern.compile("(.*)?restaurants?( in .*)?");
                    Matcher searchMatcher = searchPattern.matcher(query);
                    // Without a match the query never mentions the word, so the takeaway list
                    // opens with no cuisine.
                    if (searchMatcher.find()) {
                        if (searchMatcher.groupCount() > 0) {
                            String location = searchMatcher.group(2);
                            if (StringUtils.isNotEmpty(location)) {
                                // Group 2 is null when the tail is absent. Trimming turns " in
                                // xyz" into "in xyz", and dropping the first two characters leaves
                                // " xyz" with its leading space. That value is checked as a
                                // postcode, and an invalid one is discarded.
                                location = StringUtils.trim(location);
                                if (location.startsWith("in")) {
                                    location = location.substring(2, location.length());
                                    Postcode postcode = new Postcode(location);
                                    if (!postcode.isValid()) {
                                        location = null;
                                    }
                                }
                            }
                            String cuisine = null;
                            String cuisineQuery = searchMatcher.group(1);
                            if (StringUtils.isNotEmpty(cuisineQuery)) {
                                // Only the first word before "restaurant" is kept, so "cheap thai
                                // " gives "cheap". A blank group gives an empty string, and an
                                // empty group leaves cuisine null.
                                String[] cuisines = cuisineQuery.trim().split(" ");
                                if (cuisines.length > 0) {
                                    cuisine = cuisines[0];
                                }
                            }
                            // Without a location the takeaway list opens for the cuisine.
                            // Otherwise the area list opens together with a takeaways screen URI
                            // that carries the cuisine as a query parameter.
                            if (TextUtils.isEmpty(location)) {
                                openRestaurantMenu(cuisine);
                            } else {
                                Uri uri = AppLinks.screenUriWithParam("takeaways", "cuisine", cuisine);
                                openTakeawaysInArea(location, uri);
                            }
                        } else {
                            openRestaurantMenu(null);
                        }
                    } else {
                        // Couldn't match pattern, so there is no known location.
                        openRestaurantMenu(null);
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or routing the search is logged, and the
                    // intent is reported as unhandled.
                    Log.e("DeepLinkIntentHandler", "Unable to handle search query", e);
                    handled = false;
                }
            } else {
                handled = false;
            }
        } else if (intent.getData() != null) {
            // For web links, an empty path goes home. A two-segment path ending in "menu" opens
            // that restaurant's menu with the first segment as its slug, e.g. "/pizza-place/menu"
            // gives "pizza-place". Any other path goes home.
            if (AppLinks.isWebsiteLink(intent.getData())) {
                List<String> pathSegments = intent.getData().getPathSegments();
                if (pathSegments == null || pathSegments.isEmpty()) {
                    goHome();
                } else {
                    if (pathSegments.size() == 2 && "menu".equals(pathSegments.get(1))) {
                        // Open the restaurant menu
                        String slug = pathSegments.get(0);
                        if (host != null) {
                            host.showRestaurantMenu(slug);
                        }
                    } else {
                        goHome();
                    }
                }
            } else {
                // Other data URIs, such as those built by AppLinks, are routed by their last path
                // segment. For example, a screen link for "basket" ends in "basket" and opens the
                // basket.
                Uri uri = intent.getData();
                String key = uri.getLastPathSegment();
                if (key != null) {
                    switch (key) {
                        case "takeaways":
                            // A takeaways link without a postcode parameter calls nothing, yet
                            // still counts as handled.
                            String postcode = uri.getQueryParameter("postcode");
                            if (postcode != null) {
                                openTakeawaysInArea(postcode, uri);
                            }
                            break;
                        case "menu_item":
                        case "menu":
                            // Any of these parameters may be absent, in which case null is passed
                            // on to the host.
                            String restaurantId = uri.getQueryParameter("restaurantId");
                            String menuId = uri.getQueryParameter("menuItemId");
                            String deliveryPostcode = uri.getQueryParameter("deliveryPostcode");
                            if (host != null) {
                                host.showMenuItem(restaurantId, menuId, deliveryPostcode);
                            }
                            break;
                        case "basket":
                            if (host != null) {
                                host.showBasket();
                            }
                            break;
                        case "order_history":
                            if (host != null) {
                                host.showOrderHistory();
                            }
                            break;
                        case "order_rate":
                            // A rating link without an orderId is ignored.
                            String orderId = uri.getQueryParameter("orderId");
                            if (orderId != null && host != null) {
                                host.showOrderRating(orderId);
                            }
                            break;
                        case "chat":
                            if (host != null) {
                                host.showChat();
                            }
                            break;
                        case "order_confirmation":
                            if (host != null) {
                                host.showOrderConfirmation();
                            }
                            break;
                        default:
                            // Any other path, "home" included, is handled as an order link.
                            handleOrderLink(uri);
                            break;
                    }
                } else {
                    // Assume this deals with an order
                    handleOrderLink(uri);
                }
            }
        } else {
            handled = false;
        }
        return handled;
    }

    private void goHome() {
        if (host != null) {
            host.showHome();
        }
    }

    /**
     * Uppercases the area with UK locale rules, so "xyz" arrives as "XYZ". A null area stays null.
     */
    private void openTakeawaysInArea(String area, Uri uri) {
        String postcode = area != null ? area.toUpperCase(Locale.UK) : null;
        if (host != null) {
            host.showTakeawaysInArea(postcode, uri);
        }
    }

    /**
     * An order link needs both the "order" and "customer" query parameters. Without them it only
     * goes home. With them, the outcome depends on the current session, and every path except the
     * sign-in one ends at home.
     */
    private void handleOrderLink(Uri uri) {
        if (uri.getQueryParameterNames().containsAll(Arrays.asList("order", "customer"))) {
            UserSession currentSession = UserSession.getCurrent();
            // For any auth type other than 4, only a link with guest=true is accepted. It builds a
            // fresh anonymous session from the link's customer id and code, makes that session
            // current, and records the order.
            if (currentSession.getAuthType() != 4) {
                if (uri.getBooleanQueryParameter("guest", false)) {
                    // Guest link: build a new session from the link's customer data
                    AccountRequests.LoginResponse loginResponse = new AccountRequests.LoginResponse();
                    loginResponse.custId = uri.getQueryParameter("customer");
                    loginResponse.code = uri.getQueryParameter("code");
                    // isNew is true only when can_upgrade is present and false. A missing
                    // can_upgrade defaults to true, which gives isNew false.
                    loginResponse.isNew = !uri.getBooleanQueryParameter("can_upgrade", true);
                    UserSession authenticatedSession = new UserSession(AnonymousAuthMethod.create());
                    authenticatedSession.applyServerData(loginResponse);
                    UserSession.setCurrent(authenticatedSession);
                    OrderRatingStore.recordOrder(host, uri.getQueryParameter("order"));
                } else {
                    // Not a guest link: take the user to the sign-in page and discard the link
                    if (host != null) {
                        host.showLogin();
                    }
                    // Returning here skips goHome, so the sign-in screen is the only screen shown.
                    return;
                }
            } else {
                // Check to see if the logged in session matches the order
                if (currentSession.customerId.equals(uri.getQueryParameter("customer"))) {
                    OrderRatingStore.recordOrder(host, uri.getQueryParameter("order"));
                }
            }
        }
        // Reached after a guest sign-in, after a signed-in check that matched or not, or for a
        // link lacking either parameter.
        goHome();
    }

    private void openRestaurantMenu(String cuisine) {
        if (host != null) {
            host.showTakeaways(cuisine);
        }
    }

    /**
     * Callbacks the host implements. handleDeeplink calls at most one of the show methods per
     * intent.
     */
    public interface DeepLinkCallbacks {

        void showHome();

        void showTakeaways(String cuisine);
        void showTakeawaysInArea(String area, Uri uri);

        void showRestaurantMenu(String slug);
        void showMenuItem(String restaurantId, String menuId, String deliveryPostcode);

        void showBasket();
        void showOrderConfirmation();

        void showLogin();
        void showOrderHistory();
        void showOrderRating(String orderId);

        void showChat();
    }
}
