/*
 * Restaurant model filled from RestaurantData, plus static network calls that load restaurants and
 * related data. create starts from the defaults set in the constructor and overlays values through
 * applyData. fetch parses an XML response into a RestaurantXmlData and feeds it through create,
 * while submitRecommendation and checkDelivery send JSON requests through the shared HttpClient.
 * Instance methods derive display values from the stored fields, such as distance in miles, a
 * rating divided by ten, cuisine lists and payment support.
 */
package unnamed;

import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import rx.schedulers.Schedulers;
import rx.Observable;

public final class Restaurant implements Serializable {
    public String id;
    public String name;
    public String address;
    public String website;
    public String cuisines;
    public String dietaryTags;
    public String phoneNumber;
    public String imageUrl;
    public String headline;
    public String slug;
    public String menuId;
    public int deliveryTime;
    public int rating;
    public GeoLocation location;
    public BigDecimal distance;
    public BigDecimal distanceLimit;
    public float maxDeliveryCost;
    public float minDeliveryCost;
    public float deliveryCharge;
    public float minimumOrder;
    public boolean isOpen;
    public boolean isDeliveryAvailable;
    public boolean isCollectionAvailable;
    public boolean isOnlinePayment;
    public boolean isNew;
    public boolean isPromoted;
    public boolean isHalal;
    public boolean isVegetarian;
    public boolean isVegan;
    public String timeZone;
    /**
     * Starts empty; applyData may replace it with the fixed-size list from Arrays.asList, on which
     * add or remove then throws.
     */
    public List<String> features;
    public boolean isFeatured;
    public boolean hasDeals;
    public PaymentMethodSet paymentMethods;
    public RestaurantOffers offers;
    public long lastUpdated;
    public OpeningHours deals;
    /**
     * Null when the status label is absent or unmatched, which makes isOpenLater and isClosed both
     * return false.
     */
    public OpeningStatus status;

    /**
     * Empty strings, zero distances and an empty features list are the values applyData leaves in
     * place for absent data; menuId, location, paymentMethods, offers, deals and status start
     * null.
     */
    public Restaurant() {
        this.id = "";
        this.name = "";
        this.address = "";
        this.website = "";
        this.cuisines = "";
        this.dietaryTags = "";
        this.phoneNumber = "";
        this.imageUrl = "";
        this.headline = "";
        this.slug = "";
        this.distance = BigDecimal.ZERO;
        this.distanceLimit = BigDecimal.ZERO;
        this.timeZone = "";
        this.features = new ArrayList<>();
    }

    /**
     * id, name, status, the six primitive flags and lastUpdated are assigned on every call, even
     * when the value is null. Every other field changes only when data supplies a value, so
     * applying a second source keeps earlier values that the second one lacks.
     */
    public void applyData(RestaurantData data) {
        this.id = data.getId();
        this.name = data.getName();
        // fromLabel returns null for a label it does not match, so a status that was set earlier
        // can be cleared here.
        this.status = OpeningStatus.fromLabel(data.getStatus());
        if (data.getAddress() != null) {
            this.address = data.getAddress();
        }

        if (data.getWebsite() != null) {
            this.website = data.getWebsite();
        }

        if (data.getCuisines() != null) {
            this.cuisines = data.getCuisines();
        }

        if (data.getDietaryTags() != null) {
            this.dietaryTags = data.getDietaryTags();
        }

        if (data.getPhoneNumber() != null) {
            this.phoneNumber = data.getPhoneNumber();
        }

        if (data.getImageUrl() != null) {
            this.imageUrl = data.getImageUrl();
        }

        if (data.getHeadline() != null) {
            this.headline = data.getHeadline();
        }

        if (data.getSlug() != null) {
            this.slug = data.getSlug();
        }

        if (data.getMenuId() != null) {
            this.menuId = data.getMenuId();
        }

        if (data.getDeliveryTime() != null) {
            this.deliveryTime = data.getDeliveryTime();
        }

        if (data.getRating() != null) {
            this.rating = data.getRating();
        }

        // A location is created only when both coordinates are present; if only one is present, it
        // is ignored.
        if (data.getLatitude() != null && data.getLongitude() != null) {
            this.location = new GeoLocation(data.getLatitude(), data.getLongitude());
        }

        if (data.getDistance() != null) {
            this.distance = data.getDistance();
        }

        if (data.getDistanceLimit() != null) {
            this.distanceLimit = data.getDistanceLimit();
        }

        // Cost strings are converted by CentsConverter.parseCents; a null or empty string keeps
        // the previous value, which starts at 0.
        if (StringUtils.isNotEmpty(data.getMaxDeliveryCost())) {
            this.maxDeliveryCost = CentsConverter.parseCents(data.getMaxDeliveryCost());
        }

        if (StringUtils.isNotEmpty(data.getMinDeliveryCost())) {
            this.minDeliveryCost = CentsConverter.parseCents(data.getMinDeliveryCost());
        }

        if (StringUtils.isNotEmpty(data.getDeliveryCharge())) {
            this.deliveryCharge = CentsConverter.parseCents(data.getDeliveryCharge());
        }

        if (StringUtils.isNotEmpty(data.getMinimumOrder())) {
            this.minimumOrder = CentsConverter.parseCents(data.getMinimumOrder());
        }

        // These flags come from primitive getters and are copied unconditionally, unlike the
        // nullable flags below them.
        this.isOpen = data.isOpen();
        this.isDeliveryAvailable = data.isDeliveryAvailable();
        this.isCollectionAvailable = data.isCollectionAvailable();
        this.isOnlinePayment = data.isOnlinePayment();
        this.isNew = data.isNew();
        this.isPromoted = data.isPromoted();
        if (data.getHasDeals() != null) {
            this.hasDeals = data.getHasDeals();
        }

        if (data.getIsHalal() != null) {
            this.isHalal = data.getIsHalal();
        }

        if (data.getIsVegetarian() != null) {
            this.isVegetarian = data.getIsVegetarian();
        }

        if (data.getIsVegan() != null) {
            this.isVegan = data.getIsVegan();
        }

        if (data.getTimeZone() != null) {
            // Html.fromHtml turns entities and markup in the time zone text into plain characters
            // before the text is stored.
            Spanned spannedTz = Html.fromHtml(data.getTimeZone().trim());
            this.timeZone = spannedTz.toString();
        }

        String rawFeatures = data.getFeatures();
        if (StringUtils.isNotEmpty(rawFeatures)) {
            Spanned spannedFeatures = Html.fromHtml(rawFeatures.trim());
            String htmlString = spannedFeatures.toString();
            // Features arrive as one ';'-separated string, so "A;B" becomes ["A", "B"]; the whole
            // string is trimmed but the individual parts are not.
            this.features = Arrays.asList(htmlString.split(";"));
        }

        if (data.getIsFeatured() != null) {
            this.isFeatured = data.getIsFeatured();
        }

        Set<PaymentOption> restaurantPaymentMethods = data.getPaymentMethods();
        if (restaurantPaymentMethods != null) {
            this.paymentMethods = new PaymentMethodSet(restaurantPaymentMethods);
        }

        List<BasketItemOption> dealsItems = data.getDeals();
        // An empty deals list is treated like a missing one and leaves deals unchanged.
        if (dealsItems != null && !dealsItems.isEmpty()) {
            this.deals = new OpeningHours(dealsItems);
        }

        this.lastUpdated = data.getLastUpdated();
    }

    public static Restaurant create(RestaurantData restaurantData) {
        Restaurant restaurant = new Restaurant();
        restaurant.applyData(restaurantData);
        return restaurant;
    }

    /**
     * Same as fetch with an empty slug, so the route gets no slug segment.
     */
    public static Observable<Restaurant> fetch(String restaurantId) {
        return fetch(restaurantId, "");
    }

    /**
     * Builds "/restaurant/info/42", or "/restaurant/info/42/my-slug" when a slug is given, and
     * emits one parsed Restaurant. A result with an empty id becomes an EmptyIdException, and a
     * failure carrying HTTP status 403 becomes a ForbiddenError; other errors pass through
     * unchanged.
     */
    public static Observable<Restaurant> fetch(String restaurantId, String slug) {
        String route = String.format("/restaurant/info/%s", restaurantId);
        if (!StringUtils.isEmpty(slug)) {
            route = route + String.format("/%s", slug);
        }

        ApiRequestBuilder builder = ApiRequestBuilder.newXmlRequest(0, route);
        builder.parser = (ResponseCallback.ResponseParser<Restaurant, Document>) document -> {
            // Only the first restaurant element of the response document is read.
            Element restaurantNode = XmlUtils.getFirstChildElement(document, "restaurant");
            return Restaurant.create(new RestaurantXmlData(restaurantNode));
        };
        ApiRequest<Restaurant> request = builder.build();
        // A parsed restaurant with an empty id is turned into an error here, so subscribers never
        // receive one as a value.
        return HttpClient.getInstance().execute(request).flatMap(
                restaurant -> StringUtils.isEmpty(restaurant.id)
                        ? Observable.error(new EmptyIdException("Empty restaurant id"))
                        : Observable.just(restaurant)
        ).onErrorResumeNext(
                throwable -> {
                    if (ApiErrorChecks.hasStatusCode(throwable, 403)) {
                        // ForbiddenError extends Error rather than Exception, so catch blocks
                        // written for Exception will not handle it.
                        return Observable.error(new Restaurant.ForbiddenError());
                    }

                    return Observable.error(throwable);
                }
        );
    }

    /**
     * Serialises the recommendation with Gson into the JSON request body. The response is mapped
     * through NullMapper, and unlike checkDelivery no scheduler is set here.
     */
    public static Observable<Void> submitRecommendation(Recommendation recommendation) {
        String jsonBody = (new Gson()).toJson(recommendation);
        ApiRequestBuilder builder = ApiRequestBuilder.newJsonRequest(1, "/restaurant/recommendation");
        builder.body = jsonBody;
        ApiRequest request = builder.build();
        return HttpClient.getInstance().execute(request).map(NullMapper.INSTANCE);
    }

    public static Observable<Boolean> checkDelivery(String restaurantId, String postcode) {
        // Uri.encode escapes the postcode, so a value such as "AB1 2CD" has its space
        // percent-encoded instead of splitting the path.
        ApiRequestBuilder builder = ApiRequestBuilder.newJsonRequest(0, String.format("/restaurant/deliversto/%s/%s", restaurantId, Uri.encode(postcode)));
        builder.parser = (ResponseCallback.ResponseParser<Boolean, Reader>) reader -> {
            Gson gson = new Gson();
            JsonObject json = gson.fromJson(reader, JsonObject.class);
            // Reads the integer response field; any non-zero value means the restaurant delivers
            // to that postcode.
            int response = json.get("response").getAsInt();
            return response != 0;
        };
        ApiRequest request = builder.build();
        // subscribeOn(Schedulers.io()) runs the request on the IO scheduler instead of the
        // subscribing thread.
        return HttpClient.getInstance().execute(request).subscribeOn(Schedulers.io());
    }

    /**
     * Splits cuisines, and also dietary tags when includeDietary is set, on commas without
     * trimming, so "Thai, Curry" gives "Thai" and " Curry". Null or empty strings add nothing, and
     * duplicates are kept.
     */
    public List<String> getAllCuisines(boolean includeDietary) {
        List<String> allCuisines = new ArrayList<>();
        if (this.cuisines != null && this.cuisines.length() > 0) {
            allCuisines.addAll(Arrays.asList(this.cuisines.split(",")));
        }

        if (includeDietary && this.dietaryTags != null && this.dietaryTags.length() > 0) {
            allCuisines.addAll(Arrays.asList(this.dietaryTags.split(",")));
        }

        return allCuisines;
    }

    /**
     * Calling equals on the constant makes a null status return false rather than throw.
     */
    public boolean isOpenLater() {
        return OpeningStatus.OPEN_LATER.equals(this.status);
    }

    /**
     * The divisor is metres per mile. The division keeps one decimal place using rounding mode 4
     * (half up), and the formatter always uses '.' whatever the device locale. For example,
     * 2414.016 gives "1.5", and 1609.344 gives "1" because the pattern drops a zero fraction.
     */
    public String getDistanceMiles() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        NumberFormat formatter = new DecimalFormat("##0.#", symbols);
        BigDecimal distanceMiles = new BigDecimal("1609.344");
        return formatter.format(this.distance.divide(distanceMiles, 1, 4));
    }

    public boolean isFreeDelivery() {
        return this.isOpen && this.features.size() == 0 && this.deliveryCharge == 0.0F && this.minimumOrder <= this.maxDeliveryCost;
    }

    public String getAddress() {
        return this.address;
    }

    public String getPhone() {
        return this.phoneNumber;
    }

    public float getRating() {
        // The stored rating is ten times the returned value, so 45 becomes 4.5.
        return (float) this.rating / 10.0F;
    }

    public boolean isClosed() {
        return OpeningStatus.CLOSED.equals(this.status);
    }

    /**
     * Finds an option whose method equals target and returns that option's isDefault flag, so a
     * method that is listed but not marked default counts as unsupported. A null holder or a null
     * set returns false.
     */
    public boolean hasPaymentMethod(PaymentOption.PaymentMethod target) {
        if (this.paymentMethods == null) {
            return false;
        } else if (this.paymentMethods.methods == null) {
            return false;
        } else {
            PaymentOption paymentMethod = this.paymentMethods.methods.stream()
                    .filter(op -> op.method.equals(target))
                    .findFirst()
                    .orElse(null);
            return paymentMethod != null && paymentMethod.isDefault;
        }
    }

    public boolean acceptsPayPal() {
        return this.hasPaymentMethod(PaymentOption.PaymentMethod.PAY_PAL);
    }

    public boolean acceptsCard() {
        return this.hasPaymentMethod(PaymentOption.PaymentMethod.CARD);
    }

    /**
     * Emitted by fetch in place of a failure carrying HTTP status 403.
     */
    public static final class ForbiddenError extends Error {
    }

    /**
     * A restaurant that can't be loaded.
     */
    public static class RestaurantException extends RuntimeException {
        public RestaurantException(String message) {
            super(message);
        }
    }

    public static class RestaurantNotFoundException extends RestaurantException {
        public RestaurantNotFoundException(String message) {
            super(message);
        }
    }

    public static enum FilterType implements Serializable {
        DELIVERY("Delivery"),
        COLLECTION("Collection"),
        ALL("All");

        public String label;

        private FilterType(String label) {
            this.label = label;
        }

        /**
         * Unlike OpeningStatus.fromLabel, an unmatched or null label falls back to ALL instead of
         * null.
         */
        public static Restaurant.FilterType fromLabel(String label) {
            for (Restaurant.FilterType type : values()) {
                if (type.label.equals(label)) {
                    return type;
                }
            }
            return ALL;
        }

        /**
         * Out-of-range indexes fall back to ALL, so 5 or -1 give ALL while 1 gives COLLECTION.
         */
        public static Restaurant.FilterType fromIndex(int index) {
            Restaurant.FilterType[] allOptions = values();
            return index < 0 || index >= allOptions.length ? ALL : allOptions[index];
        }
    }
}
