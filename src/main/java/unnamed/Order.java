/*
 * Models a restaurant order as a serializable object that is filled from server XML, edited
 * locally, and written back out as XML. The static loaders build a request for an order path and
 * let applyDocument parse the response into an Order. While the order's status is not terminal,
 * they then replace that status with a fresh one from OrderStatus. applyDocument clears parsed
 * state and checkout subscriptions, fills fields from the order element, diffs the cart so item
 * changes are recorded, and resubscribes at the end. One static current order is shared with
 * CheckoutManager and the main-thread bus, and the last order can be kept in a private file in
 * sealed form.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Cache;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.SealedObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import rx.Observable;

/**
 * Fields are public and mutated in place by applyDocument, copyFrom and reset, so holders of an
 * Order see changes without being handed a new object.
 */
public final class Order implements Serializable {
    /**
     * Error subclass that carries the list of result codes gathered from a response.
     */
    public static final class ValidationError extends Error {
        public final ArrayList<ResultCode> errors;

        ValidationError(ArrayList<ResultCode> list) {
            errors = list;
        }
    }

    // Int constants describing whether the server verified the order's location.
    final static class LocationVerification {
        public static final int NOT_CHECKED;
        public static final int NOT_VERIFIED;
        private static final int[] VALUES;
        public static final int VERIFIED;

        static {
            NOT_CHECKED = 1;
            VERIFIED = 2;
            NOT_VERIFIED = 3;
            VALUES = (new int[]{
                    NOT_CHECKED, VERIFIED, NOT_VERIFIED
            });
        }

        protected LocationVerification() {
        }
    }

    /**
     * Each constant carries the request path used for its endpoint.
     */
    public static enum OrderEndpoint {
        PLACE("/order/place"),
        PAYMENT("/order/payment");

        public String path;
        private OrderEndpoint(String s) {
            path = s;
        }
    }


    public Order() {
    }

    /**
     * Copies the item source's values onto the order fields. The target is replaced only when
     * getDay returns non-null; otherwise the default empty DeliveryTime stays.
     */
    public Order(ItemSource itemSource) {
        orderId = itemSource.getName();
        status = itemSource.getGroup();
        itemCount = itemSource.getQuantity();
        amount = itemSource.getPrice();
        
        restaurant = itemSource.getDetails();
        orderType.setFulfilment(itemSource.getExtras());
        DeliveryTime timeslot = itemSource.getDay();
        if (timeslot != null)
            target = timeslot;
    }
    
    /**
     * Sets only the id, hash, target time and location id. The history timestamp is stored in
     * target.time as its decimal string.
     */
    public Order(OrderHistory.HistoryOrder historyOrder) {
        orderId = historyOrder.id;
        hash = historyOrder.hash;
        target.time = String.valueOf(historyOrder.timestamp);
        location.locationId = historyOrder.location;
    }

    public Order(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Passes false so any cached response for this id is dropped first and the load goes to the
     * server. loadAddress then refreshes the status.
     */
    public static Observable<Order> loadOrder(String id) {
        return fetchOrder(new Order(id), false).flatMap(order -> loadAddress(order));
    }

    /**
     * Builds a GET request for the order path and has the parser fill the given Order in place via
     * applyDocument, payment fields included. The path string is also the key used with the HTTP
     * client's cache.
     */
    static Observable<Order> fetchOrder(Order order, final boolean cached) {
        final String location = String.format("/order/load/%s", new Object[]{order.orderId});
        ApiRequestBuilder builder = ApiRequestBuilder.newXmlRequest(0, location);
        builder.parser = new ResponseCallback.ResponseParser<Order, Document>() {
            public final Order parse(Document document) {
                order.applyDocument(document, true);
                return order;
            }
        };

        ApiRequest request = builder.build();
        // When a fresh load is wanted, the cache entry under the same path is removed before the
        // request runs. The response is still cached afterwards, so hasCachedOrder and reload can
        // see it.
        if (!cached) HttpClient.getInstance().cache.remove(location);
        request.setShouldCache(true);
        return HttpClient.getInstance().execute(request);
    }

    /**
     * Loads a guest order into a new Order. If its parsed status is not terminal, the status is
     * replaced by one fetched with fetchGuestStatus for the same id before the order is emitted.
     */
    public static Observable<Order> loadGuestOrder(final String id) {
        ApiRequestBuilder requestBuilder = ApiRequestBuilder.newXmlRequest(0, String.format("/order/loadguest/%s", id));
            requestBuilder.parser = new ResponseCallback.ResponseParser<Order, Document>() {
                public final Order parse(Document document) {
                    Order order = new Order();
                    order.applyDocument(document, true);
                    return order;
                }
            };

        ApiRequest request = requestBuilder.build();
        return HttpClient.getInstance().execute(request).flatMap(new Func1<Order, Observable<Order>>() {
            @Override
            public final Observable<Order> call(final Order order) {
                if (!order.status.isTerminal())
                    return OrderStatus.fetchGuestStatus(id).map(new Func1<OrderStatus, Order>() {
                        public final Order call(OrderStatus stats) {
                            order.status = stats;
                            return order;
                        }
                    });
                else return Observable.just(order);
            }
        });
    }
    
    /**
     * For a terminal status the order is emitted unchanged. Otherwise OrderStatus.fetchStatus
     * replaces order.status, and the same instance is emitted.
     */
    static Observable<Order> loadAddress(final Order order) {
        if (!order.status.isTerminal())
            return OrderStatus.fetchStatus(order.orderId).map(new Func1<OrderStatus, Order>() {
                public final Order call(OrderStatus status) {
                    order.status = status;
                    return order;
                }
            });
        else return Observable.just(order);
    }

    /**
     * The response body is discarded by mapping it through NullResultFunction, so subscribers get
     * a single null value on success.
     */
    public static Observable<Void> cancelOrder(String id) {
        return HttpClient.getInstance().execute(ApiRequestBuilder.newXmlRequest(0, String.format("/order/cancel/%s", new Object[]{id})).
                build()).map(NullResultFunction.INSTANCE);
    }

    /**
     * Turns each direct "error" child of the given element into a ResultCode, in document order.
     * With no error children it returns an empty list.
     */
    static ArrayList<ResultCode> parseErrors(Element root) {
        ArrayList<ResultCode> resultCodes = new ArrayList<>();
        ArrayList<Element> elementList = XmlUtils.getChildElements(root, "error");
        for (int i = 0; i < elementList.size(); i++) {
            Element element = elementList.get(i);
            resultCodes.add(new ResultCode(element));
        }
        return resultCodes;
    }

    /**
     * Reads the private "Last_order" file. It accepts either a SealedObject, which KeyStoreHelper
     * unseals, or a plain serialized Order.
     */
    public static Order loadLastOrder(Context context) {
        Order order = null;

        try (FileInputStream fileInputstream = context.openFileInput("Last_order");
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputstream)) {

            Object object = objectInputStream.readObject();
            if (object instanceof SealedObject) {
                order = (Order) KeyStoreHelper.unsealObject((SealedObject) object, context);
            } else if (object instanceof Order) {
                order = (Order) object;
            }

            objectInputStream.close();
        } catch (Exception exception) {
            Log.getStackTraceString(exception);
        }
        return order == null ? new Order() : order;
    }

    public final boolean hasCachedOrder() {
        return getCachedOrder() != null;
    }

    /**
     * Looks up the same cache key that fetchOrder uses, so this is non-null only after a load for
     * this orderId was cached.
     */
    public final Cache.Entry getCachedOrder() {
        return HttpClient.getInstance().cache.get(String.format("/order/load/%s", orderId));
    }
    /**
     * The hash is captured before fetching because applyDocument overwrites this.hash.
     * ConfirmSelectionFunction therefore receives the value from before the reload. Passing true
     * keeps the existing cache entry.
     */
    public final Observable<Order> reload() {
        final String hash = this.hash;
        return fetchOrder(this, true).flatMap(new ConfirmSelectionFunction(this, hash));
    }

    /**
     * Replaces this order's content with a copy of another. The item list and restaurant features
     * are new lists, while the list elements themselves are shared. orderId is copied, but hash,
     * status, totals and offers keep their current values.
     */
    public final void copyFrom(Order order) {
        items.items = new ArrayList(order.items.items);
        Restaurant restaurant1 = order.restaurant;
        Restaurant restaurant2 = new Restaurant();
        restaurant2.id = restaurant1.id;
        restaurant2.status = restaurant1.status;
        restaurant2.name = restaurant1.name;
        restaurant2.address = restaurant1.address;
        restaurant2.phoneNumber = restaurant1.phoneNumber;
        restaurant2.website = restaurant1.website;
        restaurant2.cuisines = restaurant1.cuisines;
        restaurant2.dietaryTags = restaurant1.dietaryTags;
        restaurant2.deliveryTime = restaurant1.deliveryTime;
        restaurant2.rating = restaurant1.rating;
        restaurant2.imageUrl = restaurant1.imageUrl;
        restaurant2.slug = restaurant1.slug;
        restaurant2.location = restaurant1.location;
        restaurant2.timeZone = restaurant1.timeZone;
        restaurant2.maxDeliveryCost = restaurant1.maxDeliveryCost;
        restaurant2.minDeliveryCost = restaurant1.minDeliveryCost;
        restaurant2.isFeatured = restaurant1.isFeatured;
        restaurant2.offers = restaurant1.offers;
        restaurant2.features = new ArrayList(restaurant1.features);
        restaurant2.minimumOrder = restaurant1.minimumOrder;
        restaurant2.deliveryCharge = restaurant1.deliveryCharge;
        restaurant2.isOpen = restaurant1.isOpen;
        restaurant2.isDeliveryAvailable = restaurant1.isDeliveryAvailable;
        restaurant2.isOnlinePayment = restaurant1.isOnlinePayment;
        restaurant2.isNew = restaurant1.isNew;
        restaurant2.headline = restaurant1.headline;
        // Distances are rebuilt from their double values, so the copies carry the double's
        // precision rather than the original scale.
        restaurant2.distance = new BigDecimal(restaurant1.distance.doubleValue());
        restaurant2.distanceLimit = new BigDecimal(restaurant1.distanceLimit.doubleValue());
        restaurant2.paymentMethods = new PaymentMethodSet(restaurant1.paymentMethods);
        restaurant2.isHalal = restaurant1.isHalal;
        // Deals are copied only when present; otherwise restaurant2.deals keeps the new
        // Restaurant's default.
        if (restaurant1.deals != null) {
            restaurant2.deals = new OpeningHours(restaurant1.deals.entries);
        }
        restaurant2.lastUpdated = restaurant1.lastUpdated;
        restaurant = restaurant2;
        orderId = order.orderId;
        PaymentMethods2 paymentMethods1 = order.payment;
        PaymentMethods2 paymentMethods2 = new PaymentMethods2();
        paymentMethods2.type = paymentMethods1.type;
        paymentMethods2.responseNonce = paymentMethods1.responseNonce;
        paymentMethods2.threeDsecureNonce = paymentMethods1.threeDsecureNonce;
        paymentMethods2.secureNonce = paymentMethods1.secureNonce;
        paymentMethods2.threeDsecureEnabled = paymentMethods1.threeDsecureEnabled;
        paymentMethods2.storeInVault = paymentMethods1.storeInVault;
        paymentMethods2.paymentToken = paymentMethods1.paymentToken;
        paymentMethods2.clientToken = paymentMethods1.clientToken;
        paymentMethods2.deviceData = paymentMethods1.deviceData;
        paymentMethods2.sessionId = paymentMethods1.sessionId;
        payment = paymentMethods2;
        target = order.target.copy();

        // The location is re-resolved from the current user session by id. If it is found, the
        // copy and a fresh PaymentSource replace the source order's priceInfo. If it is not found,
        // this.location is left unchanged and priceInfo is copied from the source when it has one.
        String locationId = order.location.locationId;
        Location2 location1 = UserSession.getCurrent().location.findLocation(locationId, true);
        if (location1 != null) {
            location = location1.copy();
            PaymentSource paymentSource = new PaymentSource();
            // An active location puts its locationId in the nonce. An inactive one puts its
            // postcode value in through setCardNumber.
            if (!UserSession.getCurrent().location.isInactive(location1)) {
                paymentSource.nonce = location1.locationId;
            } else {
                paymentSource.setCardNumber(location1.postcode.value);
            }

            this.priceInfo = paymentSource;
        } else if (order.priceInfo != null) {
            priceInfo = order.priceInfo.copy();
        }
        verifiedLocation = order.verifiedLocation;
        orderType.setFulfilment(order.orderType.fulfilment);
        voucher = order.voucher;
        instructions = order.instructions;
    }

    /**
     * Writes this order sealed through KeyStoreHelper to the same private file that loadLastOrder
     * reads. Transient fields such as cached and lastLoadTime are not stored, so a reloaded order
     * has false and 0 for them. Failures are only logged under the "Order" tag.
     */
    public final void saveLastOrder(Context context) {
        try (FileOutputStream fileOutputStream = context.openFileOutput("Last_order", Context.MODE_PRIVATE);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
            objectOutputStream.writeObject(KeyStoreHelper.sealObject(this, context));
            objectOutputStream.close();
        } catch (Exception exception) {
            Log.w("Order", Log.getStackTraceString(exception));
        }
    }

    /**
     * Applies an order response to this instance; nothing changes when the document is null or has
     * no "order" element. parsePayment controls whether the braintree payment fields are read into
     * payment.
     */
    final void applyDocument(Document document, boolean parsePayment) {
        Element root = null;

        if (document != null)
            root = XmlUtils.getFirstChildElement(document, "order");
        if (root != null) {
            boolean self = true;
            // Errors and delivery options from the previous parse are cleared, and checkout
            // subscriptions are dropped while fields change. They are resubscribed at the end of
            // this block.
            clearParsed();
            CheckoutManager.clearSubscriptions();
            // The id is overwritten only when the attribute exists, so a response without one
            // keeps the current orderId.
            if (root.getAttributes().getNamedItem("id") != null)
                orderId = root.getAttribute("id");
            errors.addAll(parseErrors(root));
            Iterator<ResultCode> iterator = errors.iterator();
            // Sets discounts.changed to true when some error has code "items" with that exact
            // text, and to false otherwise. The text must match character for character.
            while (true) {
                if (!iterator.hasNext()) {
                    discounts.changed = false;
                    break;
                }
                ResultCode resultCode = iterator.next();
                if (resultCode.code
                        .equals("items") && resultCode.text
                        .equals("Sorry, but meal deals are not available in conjunction with the current special offer or discount. Please remove the set meal or disable the special offer.")) {
                    discounts.changed = self;
                    break;
                }
            }

            // The id is taken from the first child node's text when that is not blank, and
            // otherwise from the id attribute.
            Element locationElement = XmlUtils.getFirstChildElement(root, "location");
            if (locationElement != null) {
                NodeList nodeList = locationElement.getChildNodes();
                String id;
                if (nodeList.getLength() > 0 && StringUtils.isNotBlank(nodeList.item(0).getNodeValue())) {
                    id = nodeList.item(0).getNodeValue();
                } else {
                    id = locationElement.getAttribute("id");
                }

                // A blank id or Location2.ZERO_ID is stored as null, which makes toXml omit the
                // location element.
                if (StringUtils.isBlank(id) || Location2.ZERO_ID.equals(id)) {
                    id = null;
                }
                location.locationId = id;
            }
            if (root != null) {
                // paymentMethod is always refreshed from the payment-method type attribute, and is
                // NONE when the element is absent, whatever parsePayment is.
                Element paymentElement = XmlUtils.getFirstChildElement(root, "payment-method");
                if (paymentElement == null) {
                    paymentMethod = PaymentMethods2.PaymentType.NONE;
                } else {
                    paymentMethod = PaymentMethods2.PaymentType.fromValue(paymentElement.getAttribute("type"));
                }
            }
            // The fulfilment changes only when a "type" element is present; its text is looked up
            // as a ServiceType code.
            Element shipmentElement = XmlUtils.getFirstChildElement(root, "type");
            if (shipmentElement != null)
                orderType.setFulfilment(ServiceType.fromCode(XmlUtils.getTextContent(shipmentElement)));
            // An absent element means NOT_CHECKED. Otherwise text that Boolean.parseBoolean reads
            // as true gives VERIFIED, and anything else, such as "false" or "yes", gives
            // NOT_VERIFIED.
            Element verifiedLocElement = XmlUtils.getFirstChildElement(root, "verified-location");
            if (verifiedLocElement == null) {
                verifiedLocation = LocationVerification.NOT_CHECKED;
            } else {
                String onlineValid = XmlUtils.getTextContent(verifiedLocElement);
                verifiedLocation = Boolean.parseBoolean(onlineValid) ? LocationVerification.VERIFIED : LocationVerification.NOT_VERIFIED;
            }

            if (parsePayment) {
                PaymentMethods2 paymentMethods = payment;
                Element paymenentElement = XmlUtils.getFirstChildElement(root, "payment-method");
                if (paymenentElement == null) {
                    paymentMethods.type = PaymentMethods2.PaymentType.NONE;
                } else {
                    Element childNode = XmlUtils.getFirstChildElement(paymenentElement, "braintree");
                    if (childNode != null) {
                        // Client token, payment token, response nonce and device data are
                        // overwritten only by non-empty values, so blank fields in a response keep
                        // what was held before.
                        String clientToken = BraintreeXml.readField(childNode, "client-token");
                        if (StringUtils.isNotEmpty(clientToken))
                            paymentMethods.clientToken = clientToken;

                        String paymentToken = BraintreeXml.readField(childNode, "payment-token");
                        if (StringUtils.isNotEmpty(paymentToken))
                            paymentMethods.paymentToken = paymentToken;

                        String responseNonce = BraintreeXml.readField(childNode, "response-nonce");
                        if (StringUtils.isNotEmpty(responseNonce))
                            paymentMethods.responseNonce = responseNonce;

                        String deviceData = BraintreeXml.readField(childNode, "device-data");
                        if (StringUtils.isNotEmpty(deviceData))
                            paymentMethods.deviceData = deviceData;

                        // Unlike the fields above, the 3-D Secure nonce is always assigned, even
                        // when the response value is empty.
                        paymentMethods.threeDsecureNonce = BraintreeXml.readField(childNode, "threeDsecure-nonce");
                    }
                }
            }

            Element restaurantElement = XmlUtils.getFirstChildElement(root, "restaurant");
            if (restaurantElement != null) {

                restaurant.applyData(new RestaurantXmlData(restaurantElement));
            }
            // Items are rebuilt only when an "items" element exists. A missing or non-numeric num
            // attribute makes Integer.parseInt throw NumberFormatException out of this method.
            Element itemElement = XmlUtils.getFirstChildElement(root, "items");
            if (itemElement != null) {

                itemCount = Integer.parseInt(itemElement.getAttribute("num"));
                ArrayList<Element> items = XmlUtils.getChildElements(itemElement, "item");
                List<MenuItem2> itemList = new ArrayList();
                for (int index = 0; index < items.size(); index++) {
                    Element element = items.get(index);
                    itemList.add(new MenuItem2(element));
                }

                Cart cart = this.items;
                // The diff compares the old cart list with the new one, using hasSameId to match
                // items and isEquivalent to detect changed content.
                Differ.DiffResult diffResult = DiffHelper.calculateDiff(new DiffHelper.ListDiffCallback<MenuItem2>(cart.items, itemList, Cart::hasSameId, Cart::isEquivalent));

                DiffHelper.UpdateDispatcher dispatcher = new DiffHelper.UpdateDispatcher(diffResult);
                dispatcher.changeListener = (position, newPosition) -> cart.recordUpdate(position, newPosition);
                dispatcher.moveListener = (position1, currentPosition) -> cart.recordMove(position1, currentPosition);

                // The new list is installed before the updates are dispatched, so the change and
                // move callbacks run against the new contents.
                cart.items = itemList;
                dispatcher.dispatchUpdates();
            }
            // Maps offer ids to subtotal types. parseTotals fills it, and parseOffers then uses it
            // for offers that have no type, so the totals must be parsed first.
            HashMap<String, String> map = new HashMap();
            Element totalElement = XmlUtils.getFirstChildElement(root, "total");
            parseTotals(totalElement, map);

            Element offerElement = XmlUtils.getFirstChildElement(root, "offers");
            parseOffers(offerElement, map);
            Element targetElement = XmlUtils.getFirstChildElement(root, "target");
            // Label and timestamp are always set from the element. The asap flag changes only when
            // its attribute is non-empty, so otherwise target.fixed keeps its previous value.
            if (targetElement != null) {
                target.label = XmlUtils.getTextContent(targetElement);
                target.time = targetElement.getAttribute("timestamp");
                String asapAttr = targetElement.getAttribute("asap");
                if (StringUtils.isNotEmpty(asapAttr)) {
                    target.fixed = Boolean.parseBoolean(asapAttr);
                }
            }
            loadItemDetails(XmlUtils.getChildElements(root, "timeslots"));
            this.timeslots.parseReview(root);
            // DOM getAttribute returns an empty string for a missing attribute, so this check
            // passes every time and an absent hash becomes "", which hasHash treats as no hash.
            if (root.getAttribute("hash") != null) {
                this.hash = root.getAttribute("hash");
            }
            // Instructions are unescaped and trimmed only when the element exists; otherwise the
            // previous instructions stay.
            if (XmlUtils.getChildElements(root, "instructions").size() != 0) {
                this.instructions = Escaper.unescape(XmlUtils.getTextContent(XmlUtils.getFirstChildElement(root, "instructions")));
                this.instructions = this.instructions.trim();
            }
            if (root != null)
                this.status = new OrderStatus(root);
            // The three flags are mutually exclusive. For example, if the first element says
            // "New", firstTime is true, firstTimeApp is forced false, and notFirstTime is forced
            // false.
            Element ftc = XmlUtils.getFirstChildElement(root, "first-time-custommer");
            if (ftc != null) {
                this.firstTime = ftc.getAttribute("status").equals("New");
            }
            Element ftac = XmlUtils.getFirstChildElement(root, "first-time-app-custommer");
            if (ftac != null) {
                this.firstTimeApp = ftac.getAttribute("status").equals("New") && !this.firstTime;
            }
            Element nftc = XmlUtils.getFirstChildElement(root, "not-first-time-custommer");
            if (nftc != null) {
                this.notFirstTime = !nftc.getAttribute("status").equals("New") || this.firstTime || this.firstTimeApp ? false : self;
            }
            // Pruning runs after totals, payment and restaurant are parsed, because it reads
            // amount, payment types and restaurant payment methods.
            pruneErrors();
            CheckoutManager.subscribeStreams();
        }
    }

    // Drops the "insufficient_funds" error when card payment can cover an amount above the account balance.
    private void pruneErrors() {
        boolean redeemMargin = payment.hasType(PaymentMethods2.PaymentType.ONLINE) || payment.hasType(PaymentMethods2.PaymentType.ACCOUNT_BALANCE);
        PaymentOption.PaymentMethod cardPayment = PaymentOption.PaymentMethod.CARD;
        boolean hasCard = this.restaurant.hasPaymentMethod(cardPayment);
        float available = MathUtils.parseAmount(UserSession.getCurrent().account.balance);
        boolean redeemSet = this.amount > available;

        if (redeemMargin && hasCard && redeemSet) {
            Iterator<ResultCode> iterator = this.errors.iterator();
            do {
                if (!iterator.hasNext())
                    return;
            } while (!iterator.next().code.equals("insufficient_funds"));
            iterator.remove();
        }
    }

    /**
     * Each timeslots element becomes a DeliveryOptions keyed by its type. Entries with an empty
     * type are skipped, and a later duplicate type replaces an earlier one.
     */
    private void loadItemDetails(ArrayList<Element> timeslotElements) {
        if (timeslotElements == null)
            return;
        for (Element timeslotElement : timeslotElements) {
            DeliveryOptions details = new DeliveryOptions(timeslotElement);
            if (!TextUtils.isEmpty(details.type))
                itemDetails.put(details.type, details);
        }
    }

    /**
     * amount comes from the total's amount attribute. Subtotals tied to an offer are not kept as
     * options; they only record that offer's type in the map.
     */
    private void parseTotals(Element totalElement, HashMap<String, String> map) {
        if (totalElement != null) {
            String locationIdValue = totalElement.getAttribute("amount");
            amount = Float.parseFloat(locationIdValue);
            ArrayList<Element> elementArrayList = XmlUtils.getChildElements(totalElement, "subtotal");
            ArrayList<OrderOption> subtotals = new ArrayList<>();
            for (int index = 0; index < elementArrayList.size(); index++) {
                OrderOption subtotalOption = new OrderOption(elementArrayList.get(index));
                String offerMatch = subtotalOption.offer;
                if (StringUtils.isNotEmpty(offerMatch)) {
                    map.put(offerMatch, subtotalOption.type);
                } else {
                    subtotals.add(subtotalOption);
                }
            }

            // An account_balance option from the current totals is carried into the new list, so a
            // response without it keeps it.
            OrderOption accountBalance = totals.findByType("account_balance");
            if (accountBalance != null) {
                subtotals.add(accountBalance);
            }
            totals.updateOptions(subtotals);
        } else {
            totals.updateOptions(Collections.emptyList());
        }
    }

    /**
     * Offers marked hideFromTotals are dropped. The rest go to offers when their type contains
     * "freebies" and to discounts otherwise, with missing types taken from the subtotal map.
     */
    private void parseOffers(Element offerRoot, HashMap<String, String> typeMap) {
        if (offerRoot != null) {
            ArrayList<Element> offerElements = XmlUtils.getChildElements(offerRoot, "offer");
            ArrayList<Offer> freebies = new ArrayList();
            ArrayList<Offer> discounts = new ArrayList<>();
            for (int index = 0; index < offerElements.size(); index++) {
                Element offerElement = offerElements.get(index);
                Offer offer = new Offer(offerElement);

                if (StringUtils.isEmpty(offer.type)) {
                    offer.type = typeMap.get(offer.oid);
                }
                if (!offer.hideFromTotals) {
                    if (StringUtils.containsText(offer.type, "freebies")) {
                        freebies.add(offer);
                    } else {
                        discounts.add(offer);
                    }

                }
            }

            offers.replaceItems(freebies);
            this.discounts.setOffers(discounts);
        } else {
            offers.replaceItems(Collections.emptyList());
            discounts.setOffers(Collections.emptyList());
        }
    }
    private void clearParsed() {
        itemDetails.clear();
        errors.clear();
    }
    /**
     * Delivery options from the last parse, keyed by service type code, as read back by
     * getItemDetails.
     */
    private Map<String, DeliveryOptions> itemDetails = new HashMap<>();
    private LazyInfo lazyInfo;
    /**
     * The cached flag lasts five minutes from lastLoadTime. For example, with lastLoadTime at
     * 10:00 a call at 10:06 clears cached and returns false.
     */
    public final boolean isLoading() {
        if (this.cached && System.currentTimeMillis() > this.lastLoadTime + TimeUnit.MINUTES.toMillis(5)) {
            this.cached = false;
        }
        return this.cached;
    }

    public final PaymentMethods2 getPayment() {
        return this.payment;
    }

    public final Location2 getLocation() {
        return this.location;
    }

    public final void setLocation(Location2 location2) {
        this.location = location2;
    }

    public final OrderStatus getAddress() {
        return this.status;
    }

    public final void setAddress(OrderStatus orderStatus) {
        this.status = orderStatus;
    }

    public final String getInstructions() {
        return this.instructions;
    }

    public final String getId() {
        return this.orderId;
    }

    public final Restaurant getRestaurant() {
        return this.restaurant;
    }

    public final float getAmount() {
        return this.amount;
    }

    /**
     * A cached order reports the server's item count. Otherwise it sums the quantities of the cart
     * lines, so two lines with quantities 2 and 3 give 5.
     */
    public final int getItemCount() {
        int count = 0;
        if (this.cached) {
            count = this.itemCount;
        } else {
            Iterator iterator = this.items.items.iterator();
            while (iterator.hasNext()) {
                count = ((MenuItem2) iterator.next()).quantity + count;
            }
        }
        return count;
    }

    public final ServiceType getOrderType() {
        return this.orderType.fulfilment;
    }

    public final void setOrderType(ServiceType orderShipment) {
        this.orderType.setFulfilment(orderShipment);
    }
    /**
     * Payment details sent as the braintree block in toXml, and partly refreshed by applyDocument
     * when parsePayment is true.
     */
    public PaymentMethods2 payment = new PaymentMethods2();
    /**
     * Null until set by a constructor caller, a loader or applyDocument, which always replaces it.
     */
    public OrderStatus status;
    public String instructions;
    public Location2 location = new Location2();
    public Restaurant restaurant = new Restaurant();
    /**
     * Transient, so it is false again after loadLastOrder. When true, getItemCount and
     * getItemsTotal use the server's values.
     */
    public transient boolean cached = false;
    public ArrayList<ResultCode> errors = new ArrayList<>();
    public String orderId;
    /**
     * Payment type read from the last response, kept separately from payment.type.
     */
    public PaymentMethods2.PaymentType paymentMethod = PaymentMethods2.PaymentType.NONE;
    public FulfilmentHolder orderType = new FulfilmentHolder();
    /**
     * Holds one of the LocationVerification constants.
     */
    private int verifiedLocation = LocationVerification.NOT_CHECKED;
    public OfferList discounts = new OfferList();
    public Voucher voucher = new Voucher();
    public DeliveryTime target = new DeliveryTime();
    public Review2 timeslots = new Review2();
    public boolean firstTime = false;
    public boolean firstTimeApp = false;
    public boolean notFirstTime = false;
    /**
     * Null leaves the element out of toXml; true or false writes it.
     */
    public Boolean remoteNotificationEnabled = null;
    /**
     * Hash attribute from the last parsed response; an empty string when the response had none.
     */
    public String hash;
    public float amount;
    public int itemCount;
    public Cart items = new Cart();
    public ItemList offers = new ItemList();
    /**
     * Sent as the order-hash attribute only when toXml is asked to include it.
     */
    public String orderHash;
    public String buttonRef;
    public boolean submitted;
    public OptionList totals = new OptionList();
    transient long lastLoadTime;

    public final Cart getItems() {
        return this.items;
    }

    public final OptionList getTotals() {
        return this.totals;
    }

    public final OfferList getDiscounts() {
        return this.discounts;
    }

    public final boolean hasHash() {
        return !TextUtils.isEmpty(this.hash);
    }

    /**
     * Any below_min_value error returns true at once. Otherwise the items subtotal, or the whole
     * amount when that subtotal is 0, is compared with restaurant.maxDeliveryCost; for example
     * amount 12.5 against 15.0 returns true.
     */
    public final boolean isBelowMinimum() {
        Iterator<ResultCode> codeIteratr = this.errors.iterator();
        while (codeIteratr.hasNext()) {
            if (codeIteratr.next().code.equals("below_min_value")) {
                return true;
            }
        }
        float minOrder = this.totals.getAmount("items");
        if (minOrder == 0) {
            minOrder = this.amount;
        }
        float minCost = this.restaurant != null ? this.restaurant.maxDeliveryCost : 0.0f;

        return minCost > minOrder;
    }

    /**
     * Builds the order document from current fields. isValidating is passed to VoucherXml.format,
     * and order_hash controls whether orderHash is written.
     */
    public final String toXml(boolean isValidating, boolean order_hash) {
        String xmlOrder;
        String xmlItems = "";
        Iterator<MenuItem2> iterator = items.items.iterator();
        while (iterator.hasNext()) {
            xmlItems = xmlItems + iterator.next().toXml();
        }
        String xmlMeals = "";
        Iterator<Offer> freebies = this.offers.items.iterator();
        while (freebies.hasNext()) {
            xmlMeals = xmlMeals + freebies.next().toXml();
        }
        Iterator<Offer> discount = this.discounts.offers.iterator();
        while (discount.hasNext()) {
            xmlMeals = xmlMeals + discount.next().toXml();
        }
        // Null instructions and the literal text "null" both become empty instructions.
        String instructionsXml = this.instructions != null ? !this.instructions.equals("null") ? this.instructions : "" : "";

        instructionsXml = String.format("<instructions>%s</instructions>\n", new Object[]{Escaper.escape(instructionsXml)});
        // The voucher element is added after instructions only when payment is not CASH and a
        // voucher code is set.
        if (!this.payment.hasType(PaymentMethods2.PaymentType.CASH) && this.voucher.code != null) {
            String voucherCode = VoucherXml.format(isValidating, this.voucher.code);
            instructionsXml = instructionsXml + String.format("<voucher code=\"%s\" />", Escaper.escape(voucherCode));
        }
        String orderRef = "";
        if (orderId != null) {
            orderRef = String.format("ref=\"%s\"", new Object[]{orderId});
        }

        String targetId;
        String targetTime;
        targetId = "";
        targetTime = target.time;
        // Only a true fixed flag writes asap="true"; the timestamp is written in either case.
        if (target.fixed) {
            targetId = "asap=\"true\"";
        }

        String orderHashXml = "";
        if (order_hash && !TextUtils.isEmpty(orderHash)) {
            orderHashXml = String.format("order-hash=\"%s\"", new Object[]{orderHash});
        }
        String orderBackupXml = "";

        if (!TextUtils.isEmpty(buttonRef)) {
            orderBackupXml = String.format("<btn_ref>%s</btn_ref>\n", new Object[]{buttonRef});
        }
        String locationId = location.locationId;
        String locationChecked = null;
        // The location element is written only for DELIVERY with a non-empty location id.
        if (ServiceType.DELIVERY == orderType.fulfilment) {
            if (!StringUtils.isEmpty(locationId)) {
                locationChecked = locationId;
            }
        }
        String checkedLocId = "";

        if (locationChecked != null) {
            checkedLocId = String.format("<location id=\"%s\"/>\n", new Object[]{locationId});
        }

        PaymentMethods2 paymentMethod = this.payment;

        PaymentMethods2.PaymentType paymentType;
        paymentType = paymentMethod.type;

        String paymentXml = "";

        StringBuilder payment = new StringBuilder();
        payment.append(String.format("<%s", new Object[]{"payment-method"})).append(" ").append(String.format("%s=\"%s\"", new Object[]{"type", paymentType.toString()}));

        boolean paypal;

        // ONLINE, PAY_PAL and GOOGLE_PAY open a payment-method element with a braintree child.
        // Every other type produces a self-closing element with just the type.
        paypal = PaymentMethods2.PaymentType.ONLINE.equals(paymentType) || PaymentMethods2.PaymentType.PAY_PAL.equals(paymentType) || PaymentMethods2.PaymentType.GOOGLE_PAY.equals(paymentType);
        if (paypal) {

            payment.append(" ").append(String.format("provider=\"%s\"", new Object[]{"braintree"})).append('>');
            PaymentMethods2 braintree = paymentMethod;

            payment.append(String.format("<%s>", new Object[]{"braintree"}))
                    .append(BraintreeXml.formatField("client-token", braintree.clientToken, true))
                    .append(BraintreeXml.formatField("payment-token", braintree.paymentToken, true));
            // Response nonce and the store-in-vault flag, as "1" or "0", are written only when a
            // response nonce exists.
            if (StringUtils.isNotEmpty(braintree.responseNonce)) {

                payment.append(BraintreeXml.formatField("response-nonce", braintree.responseNonce, true))
                        .append(BraintreeXml.formatField("store-in-vault", braintree.storeInVault ? "1" : "0", true));
            }
            PaymentMethods2.PaymentType type = braintree.type;

            // The 3-D Secure nonce is added only for ONLINE payments where 3-D Secure is available
            // and liability was shifted.
            if (PaymentMethods2.PaymentType.ONLINE.equals(type) && braintree.isThreeDsecureAvailable()) {
                boolean liabilityShifted = braintree.isLiabilityShifted();
                if (liabilityShifted) {

                    payment.append(BraintreeXml.formatField("threeDsecure-nonce", braintree.secureNonce, false));
                }
            }
            if (PaymentMethods2.PaymentType.PAY_PAL.equals(type)) {
                boolean payerId = !TextUtils.isEmpty(braintree.payerId);
                if (payerId) {

                    payment.append(BraintreeXml.formatField("payer-id", braintree.payerId, true));
                }
            }
            String deviceData = braintree.deviceData;
            if (!TextUtils.isEmpty(deviceData)) {
                payment.append(BraintreeXml.formatField("device-data", braintree.deviceData, true));
            }
            payment.append(String.format("</%s>", new Object[]{"braintree"}));
            // The session id sits after the braintree block, inside payment-method, and only for
            // PAY_PAL with a non-empty session id.
            if (PaymentMethods2.PaymentType.PAY_PAL.equals(type) && StringUtils.isNotEmpty(braintree.sessionId)) {

                payment.append(String.format("<%s>", new Object[]{"session-id"})).append(braintree.sessionId)
                        .append(String.format("</%s>", new Object[]{"session-id"}));
            }
            payment.append(String.format("</%s>", new Object[]{"payment-method"}));
            paymentXml = payment.toString();
        } else {
            payment.append("/>");
            paymentXml = payment.toString();

        }

        String tipXml = "";

        // %b prints the Boolean as true or false, so the locale does not change the output.
        if (remoteNotificationEnabled != null) {
            tipXml = String.format(Locale.UK, "<remoteNotificationEnabled>%b</remoteNotificationEnabled>\n", this.remoteNotificationEnabled);
        }

        Locale locales = Locale.US;
        // The array order must match the %s placeholders in the template below: menu name, ref,
        // order-hash, type code, payment, restaurant id, location, asap, timestamp, items, offers,
        // instructions and voucher, notification flag, button ref.
        Object[] loc = { restaurant.name != null ? Escaper.escape(restaurant.name) : null, orderRef, orderHashXml, orderType.fulfilment.getCode(), paymentXml, restaurant.id, checkedLocId, targetId, targetTime, xmlItems, xmlMeals, instructionsXml, tipXml, orderBackupXml};
        xmlOrder = String.format(locales, "<?xml version=\"1.0\"?>\n<order menu=\"%s\" %s %s><type code=\"%s\"/>%s<restaurant id=\"%s\"/>\n%s<target %s timestamp=\"%s\"/>\n<items>\n%s</items>\n<offers>\n%s</offers>%s%s%s</order>", loc);


        // The replacements strip empty note and specials elements, empty id attributes written as
        // "(null)", a toppings option made of "(null)" values, and then any remaining "(null)"
        // text.
        xmlOrder = xmlOrder.replace("<note></note>", "");
        xmlOrder = xmlOrder.replace("<specials></specials>", "");

        xmlOrder = xmlOrder.replace("id=\"(null)\"", "");
        xmlOrder = xmlOrder.replace("<option type=\"toppings-reg\" code=\"(null)\">(null)</option>", "");
        xmlOrder = xmlOrder.replace("(null)", "");
        return xmlOrder;

    }

    /**
     * Returns null when the last parse had no timeslots entry for this service type's code.
     */
    public final DeliveryOptions getItemDetails(ServiceType shipment) {
        return itemDetails.get(shipment.getCode());
    }

    /**
     * Returns the order to an empty state. The cart, totals, offers and discounts lists are
     * cleared in place, so objects holding those collections see them emptied.
     */
    public final void reset() {
        cached = false;
        firstTime = false;
        notFirstTime = false;
        firstTimeApp = false;
        submitted = false;

        lastLoadTime = 0;
        payment = new PaymentMethods2();
        paymentMethod = PaymentMethods2.PaymentType.NONE;
        location = new Location2();
        restaurant = new Restaurant();
        voucher = new Voucher();
        target = new DeliveryTime();
        items.items.clear();
        totals.options.clear();
        offers.items.clear();
        discounts.offers.clear();
        amount = 0;
        itemCount = 0;
        hash = null;
        orderHash = null;
        orderType.setFulfilment(null);
        orderId = null;
        status = null;
        instructions = null;
        priceInfo = null;
        lazyInfo = null;
        target = new DeliveryTime();
        firstTime = false;
        firstTimeApp = false;
        notFirstTime = false;
        clearParsed();
    }

    public PaymentSource priceInfo;

    /**
     * A cached order returns amount, the server's order total. Otherwise it sums the cart lines'
     * subtotals.
     */
    public final float getItemsTotal() {
        float itemsTotal = 0;
        if (this.cached) {
            itemsTotal = amount;
        } else {
            for (MenuItem2 itemline : this.items.items) {
                itemsTotal = itemsTotal + itemline.getSubtotal();
            }
        }
        return itemsTotal;
    }
    public final boolean isAsap() {
        if (this.target.fixed) {
            return true;
        }
        return false;
    }

    /**
     * Created on first use; reset drops it, so the next call makes a fresh one.
     */
    public final LazyInfo getLazyInfo() {
        if (this.lazyInfo == null) {
            this.lazyInfo = new LazyInfo();
        }
        return this.lazyInfo;
    }

    public final boolean isItemsEmpty() {
        if (this.items != null) {
            if (!this.items.isEmpty()) {
                return false;
            }
        }
        return true;
    }
    public final boolean hasPendingSubmission() {
        return this.status.hasStatus(OrderStatus.State.PENDING) || this.status.hasStatus(OrderStatus.State.SUBMITTED) || this.status.hasStatus(OrderStatus.State.SAVED);
    }

    /**
     * Returns false when the location was never checked or payment is pending. It is then true for
     * NOT_VERIFIED, and for VERIFIED only when the fulfilment is COLLECTION.
     */
    public final boolean isVerifiedCollection() {
        if (this.verifiedLocation == LocationVerification.NOT_CHECKED || this.payment.isPending()) {
            return false;
        }
        if (this.verifiedLocation != LocationVerification.NOT_VERIFIED && !this.orderType.fulfilment.equals(ServiceType.COLLECTION)) {
            return false;
        }
        return true;
    }

    /**
     * Only with a voucher code set, returns the parsed amount of the discount whose oid matches
     * voucher.offerId. With no voucher or no matching offer it returns 0.
     */
    public final double getInsufficientFundsAmount() {
        if (!StringUtils.isEmpty(this.voucher.code)) {
            Iterator<Offer> offerIterator = discounts.offers.iterator();
            while (offerIterator.hasNext()) {
                Offer value = offerIterator.next();
                if (StringUtils.isEqual(value.oid, this.voucher.offerId)) {
                    return MathUtils.parseAmount(value.amount);
                }
            }
        }
        return 0;
    }
    private static Order current;
    public static Order getCurrent() {
        return current;
    }
    /**
     * The previous order is unregistered from the bus and its checkout subscriptions are cleared
     * before CheckoutManager and its validator are pointed at the new order. Streams are then
     * resubscribed and the new order is registered.
     */
    public static void setCurrent(Order order) {
        Order current = Order.current;
        Order.current  = order;
        if (current != null) {
            CheckoutManager.clearSubscriptions();
            MainThreadBus.getInstance().unregister((Object) current);
        }
        Order newCurrent = Order.current;
        CheckoutManager.getInstance().order = newCurrent;
        CheckoutManager.getInstance().validator.order = newCurrent;
        CheckoutManager.subscribeStreams();

        MainThreadBus.getInstance().register(Order.current);
    }

    /**
     * Removes the cached load response for this id, so the next fetchOrder call for it, even with
     * cached true, finds no stored entry.
     */
    public static void evictOrder(String orderId) {
        String address = String.format("/order/load/%s", new Object[]{orderId});

        HttpClient.getInstance().cache.remove(address);
    }

}
