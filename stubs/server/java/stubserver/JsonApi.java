// Part of the stand-in for the app's ordering backend (stubs/server); see ApiStandIn.
package stubserver;

import static stubserver.State.children;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

import stubserver.ApiStandIn.Fail;
import stubserver.ApiStandIn.Req;

/** The JSON endpoints under /api/v2/android: search, home, auth, account, help. */
final class JsonApi {
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    private static final String MOBILE = "\\+?[0-9]{7,14}";
    private final ApiStandIn api;
    private final State state;

    JsonApi(ApiStandIn api) {
        this.api = api;
        this.state = api.state;
    }

    Object handle(Req r) {
        switch (r.method + " " + r.seg(0) + "/" + r.seg(1)) {
            case "GET ordering-available/":
                return map("ordering-available", state.orderingAvailable);
            case "GET contact/faq":
                return faq();
            case "GET order/client-token":
                return clientToken(r);
            case "GET order/voucher":
                return voucher(r.seg(2));
            case "GET order/exit-poll":
                if (r.seg.size() == 2) return exitPollAnswers();
                break;
            case "POST order/exit-poll":
            case "POST order/exit-poll-guest":
                return exitPoll(r);
            case "POST auth/signin":
                return signIn(r.json());
            case "POST auth/forgot-password":
                return forgotPassword(r.json());
            case "PUT auth/forgot-password":
                return resetPassword(r.json());
            case "GET auth/validate-hash":
                if (!state.resetHashes.containsKey(r.seg(2))) throw new Fail(400, "token", "This reset link has expired");
                return map();
            case "GET account/user":
                return account(api.need(r));
            case "POST account/user":
                return createAccount(r.json());
            case "PUT account/user":
                return updateAccount(api.need(r), r.json());
            case "GET account/info":
                return map("info", map("balance", Basket.money(api.need(r).balance)));
            case "GET account/location":
                return locations(api.need(r));
            case "POST account/location":
            case "PUT account/location":
                return saveLocation(api.need(r), r.seg(2), r.json());
            case "DELETE account/location":
                return deleteLocation(api.need(r), r.seg(2));
            case "GET account/addresses":
                return addresses(r.seg(2));
            case "GET account/payment":
                return payments(api.need(r));
            case "DELETE account/payment":
                return deletePayment(api.need(r), r.seg(2));
            case "PUT account/membership":
                return membership(r, r.json());
            case "POST account/feedback":
                return feedback(r.json());
            case "GET account/home":
                return home(api.auth(r), r.seg(2));
            case "GET restaurant/quicksearch":
                return search(r.seg(2));
            case "GET restaurant/offers":
                return offers(restaurant(r.seg(2)));
            case "GET restaurant/deliversto":
                return map("response", restaurant(r.seg(2)).fee(r.seg(3)) != null ? 1 : 0);
            case "POST restaurant/recommendation":
                return recommend(r.json());
            default:
                break;
        }
        throw new Fail(404, "path", "No such endpoint");
    }

    // ----- help, ordering -----

    private Object faq() {
        List<Object> groups = new ArrayList<>();
        for (Element g : children(state.seed.getDocumentElement(), "faq")) {
            List<Object> articles = new ArrayList<>();
            for (Element a : children(g, "article")) {
                articles.add(map("id", a.getAttribute("id"), "title", a.getAttribute("title"), "description", a.getTextContent()));
            }
            groups.add(map("group", g.getAttribute("group"), "articles", articles));
        }
        return map("faq", groups);
    }

    private Object exitPollAnswers() {
        List<String> answers = new ArrayList<>();
        for (Element a : children(State.first(state.seed.getDocumentElement(), "exit-poll"), "answer")) answers.add(a.getTextContent());
        return map("answers", answers);
    }

    /** The answer is kept on the order; a guest names the order, or itself for its latest. */
    private Object exitPoll(Req r) {
        State.Account a = api.need(r);
        String answer = str(r.json(), "answer");
        State.Order o = state.order(r.seg(2));
        if (o == null && a.custId.equals(r.seg(2)) && !state.ordersOf(a.custId).isEmpty()) o = state.ordersOf(a.custId).get(0);
        if (o == null || !o.custId.equals(a.custId)) throw new Fail(404, "order", "No such order");
        if (answer == null || answer.isEmpty()) throw new Fail(400, "answer", "Please choose an answer");
        o.exitPollAnswer = answer;
        return map();
    }

    /** A voucher with its value and terms, which the app shows as its url; an unknown code is refused. */
    private Object voucher(String code) {
        String known = code.toUpperCase(Locale.UK);
        if (!state.vouchers.containsKey(known)) throw new Fail(404, "voucher_code", "The voucher code " + code + " is not valid");
        String terms = "";
        for (Element v : children(state.seed.getDocumentElement(), "voucher")) if (v.getAttribute("code").equals(known)) terms = v.getTextContent();
        return map("code", known, "value", Basket.money(state.vouchers.get(known)), "url", terms);
    }

    /**
     * A Braintree client token (base64 of its JSON) in base64, as the app decodes it. Its
     * configuration URL points here, where no gateway answers, so card, PayPal and Google Pay
     * payments can't complete.
     */
    private Object clientToken(Req r) {
        State.Account a = api.need(r);
        String inner = new Gson().toJson(map("configUrl", api.url() + "/braintree/merchants/standin/client_api/v1/configuration",
                "authorizationFingerprint", State.md5(a.custId + state.token()), "version", 2));
        Base64.Encoder b64 = Base64.getEncoder();
        return map("client-token", b64.encodeToString(b64.encode(inner.getBytes(StandardCharsets.UTF_8))));
    }

    // ----- auth -----

    /**
     * Password and device logins {login, password}: a login that is not an email is a device,
     * registered on first use. Guests {guest, email}, the guest checkout form {continue-as-guest,
     * first_name, ...} and social logins {provider, token}.
     */
    private Object signIn(JsonObject b) {
        if (b.has("provider")) return socialSignIn(b);
        if (b.has("continue-as-guest")) return guestForm(b);
        if (b.has("guest")) {
            State.Account g = state.accountByEmail(str(b, "email"), "guest");
            if (g == null) throw new Fail(404, "credentials", "No guest order was made with this email");
            return login(g);
        }
        String login = str(b, "login"), password = str(b, "password");
        if (login == null || password == null) throw new Fail(404, "credentials", "Wrong email or password");
        if (!login.contains("@")) {
            State.Account device = null;
            for (State.Account a : state.accounts.values()) if ("device".equals(a.kind) && login.equals(a.email)) device = a;
            if (device == null) {
                device = state.newAccount("device");
                device.email = login;
                device.setPassword(password);
            }
            if (!device.checkPassword(password)) throw new Fail(404, "credentials", "Wrong device login");
            Map<String, Object> m = login(device);
            m.put("account_email", null);
            return m;
        }
        State.Account a = state.accountByEmail(login, "member");
        if (a == null || !a.checkPassword(password)) throw new Fail(404, "credentials", "Wrong email or password");
        return login(a);
    }

    /** Facebook and Google can't be asked here: every token is an unknown one, to sign up for. */
    private Object socialSignIn(JsonObject b) {
        String provider = str(b, "provider"), token = str(b, "token");
        if (!"facebook".equals(provider) && !"google".equals(provider)) throw new Fail(400, "provider", "Unknown sign-in provider");
        if (token == null || token.isEmpty()) throw new Fail(400, "token", "The sign-in was cancelled");
        return map("needs_to_be_created", true, "openid", map("uid", token, "first_name", "", "last_name", "", "email", ""));
    }

    /** Guest checkout: the guest with this email is brought up to date, or made. */
    private Object guestForm(JsonObject b) {
        List<String[]> errors = new ArrayList<>();
        check(errors, notEmpty(str(b, "first_name")), "first_name", "Please enter your first name");
        check(errors, notEmpty(str(b, "last_name")), "last_name", "Please enter your full name");
        check(errors, matches(str(b, "mobile"), MOBILE), "mobile", "Please enter a valid mobile number");
        check(errors, matches(str(b, "email"), EMAIL), "email", "Please enter a valid email address");
        String postcode = str(b, "postcode");
        check(errors, postcode == null || State.validPostcode(postcode), "postcode", "Please enter a valid postcode");
        if (!errors.isEmpty()) throw new Fail(400, errors);
        State.Account g = state.accountByEmail(str(b, "email"), "guest");
        if (g == null) {
            g = state.newAccount("guest");
            g.code = state.token().substring(0, 10).toUpperCase();
        }
        g.email = str(b, "email");
        g.firstName = str(b, "first_name");
        g.lastName = str(b, "last_name");
        g.mobile = str(b, "mobile");
        g.postcode = postcode == null ? g.postcode : State.normalize(postcode);
        return login(g);
    }

    private Map<String, Object> login(State.Account a) {
        String token = state.token();
        a.tokens.add(token);
        Map<String, Object> m = map("cust_id", a.custId, "account_email", a.email, "token", token);
        if (a.code != null) m.put("code", a.code);
        return m;
    }

    private Object forgotPassword(JsonObject b) {
        String email = str(b, "email");
        if (!matches(email, EMAIL)) throw new Fail(400, "email", "Please enter a valid email address");
        State.Account a = state.accountByEmail(email, "member");
        if (a == null) throw new Fail(400, "email", "There is no account with this email");
        state.resetHashes.values().remove(a.custId);
        state.resetHashes.put(state.token(), a.custId);
        return map();
    }

    private Object resetPassword(JsonObject b) {
        String custId = state.resetHashes.get(String.valueOf(str(b, "hash")));
        List<String[]> errors = new ArrayList<>();
        check(errors, custId != null, "token", "This reset link has expired");
        String password = str(b, "password");
        check(errors, password != null && password.length() >= 6, "password", "Your password needs at least 6 characters");
        check(errors, password != null && password.equals(str(b, "confirm_password")), "confirm_password", "The passwords don't match");
        if (!errors.isEmpty()) throw new Fail(400, errors);
        state.resetHashes.remove(str(b, "hash"));
        State.Account a = state.accounts.get(custId);
        a.setPassword(password);
        a.tokens.clear();
        return login(a);
    }

    // ----- account -----

    private Object account(State.Account a) {
        List<String> toRate = new ArrayList<>();
        for (State.Order o : state.ordersOf(a.custId)) if (o.quality == 0 && o.dispatched(state) != null) toRate.add(o.id);
        return map("account_firstname", a.firstName, "account_lastname", a.lastName, "account_mobile", a.mobile,
                "account_email", "device".equals(a.kind) ? null : a.email, "account_postcode", a.postcode,
                "account_balance", Basket.money(a.balance), "account_orders_to_rate", toRate);
    }

    private Object createAccount(JsonObject b) {
        List<String[]> errors = new ArrayList<>();
        check(errors, notEmpty(str(b, "account_firstname")), "account_firstname", "Please enter your first name");
        check(errors, notEmpty(str(b, "account_lastname")), "account_lastname", "Please enter your full name");
        check(errors, matches(str(b, "account_mobile"), MOBILE), "account_mobile", "Please enter a valid mobile number");
        String email = str(b, "account_email"), password = str(b, "account_password"), postcode = str(b, "account_postcode");
        if (!matches(email, EMAIL)) check(errors, false, "account_email", "Please enter a valid email address");
        else check(errors, state.accountByEmail(email, "member") == null, "account_email", "An account with this email already exists");
        check(errors, password != null && password.length() >= 6, "account_password", "Your password needs at least 6 characters");
        check(errors, postcode == null || State.validPostcode(postcode), "account_postcode", "Please enter a valid postcode");
        if (!errors.isEmpty()) throw new Fail(400, errors);
        State.Account a = state.newAccount("member");
        a.email = email;
        a.firstName = str(b, "account_firstname");
        a.lastName = str(b, "account_lastname");
        a.mobile = str(b, "account_mobile");
        a.postcode = postcode == null ? null : State.normalize(postcode);
        a.setPassword(password);
        return map("cust_id", a.custId, "account_email", a.email);
    }

    private Object updateAccount(State.Account a, JsonObject b) {
        List<String[]> errors = new ArrayList<>();
        check(errors, notEmpty(str(b, "account_firstname")), "account_firstname", "Please enter your first name");
        check(errors, matches(str(b, "account_mobile"), MOBILE), "account_mobile", "Please enter a valid mobile number");
        if (!errors.isEmpty()) throw new Fail(400, errors);
        a.firstName = str(b, "account_firstname");
        a.lastName = str(b, "account_lastname");
        a.mobile = str(b, "account_mobile");
        return account(a);
    }

    /** A guest becomes a member with a password, keeping its orders. */
    private Object membership(Req r, JsonObject b) {
        State.Account a = state.accounts.get(String.valueOf(str(b, "cust_id")));
        State.Account caller = api.auth(r);
        if (a == null || caller != a) throw new Fail(404, "cust_id", "No such guest");
        String password = str(b, "password");
        if (!"guest".equals(a.kind)) throw new Fail(400, "cust_id", "This account already has a password");
        if (password == null || password.length() < 6) throw new Fail(400, "password", "Your password needs at least 6 characters");
        if (state.accountByEmail(a.email, "member") != null) throw new Fail(400, "email", "An account with this email already exists");
        a.kind = "member";
        a.setPassword(password);
        return login(a);
    }

    private Object locations(State.Account a) {
        return map("locations", new ArrayList<>(a.locations.values()), "inactive-locations", a.inactiveLocations);
    }

    private static final String[] LOCATION = {"location_name", "location_postcode", "location_email", "location_phone", "location_address", "location_address_ext"};

    private Object saveLocation(State.Account a, String id, JsonObject b) {
        Map<String, String> loc;
        if (id.isEmpty()) {
            loc = new LinkedHashMap<>();
            loc.put("location_id", state.nextId());
        } else {
            loc = a.locations.get(id);
            if (loc == null) throw new Fail(404, "location_id", "No such address");
        }
        List<String[]> errors = new ArrayList<>();
        check(errors, notEmpty(str(b, "location_name")), "location_name", "Please enter a name");
        check(errors, State.validPostcode(str(b, "location_postcode")), "location_postcode", "Please enter a valid postcode");
        check(errors, matches(str(b, "location_email"), EMAIL), "location_email", "Please enter a valid email address");
        String phone = str(b, "location_phone"), address = str(b, "location_address");
        check(errors, phone == null || phone.isEmpty() || phone.replace(" ", "").matches(MOBILE), "location_phone", "Please enter a valid phone number");
        check(errors, notEmpty(address), "location_address", "Please enter the address");
        check(errors, !"n/a".equals(address) || notEmpty(str(b, "location_address_ext")), "location_address_ext", "Please enter the address");
        if (!errors.isEmpty()) throw new Fail(400, errors);
        for (String k : LOCATION) loc.put(k, str(b, k));
        loc.put("location_postcode", State.normalize(loc.get("location_postcode")));
        a.locations.put(loc.get("location_id"), loc);
        return loc;
    }

    /** An address that orders name stays, as inactive. */
    private Object deleteLocation(State.Account a, String id) {
        Map<String, String> loc = a.locations.remove(id);
        if (loc == null) throw new Fail(404, "location_id", "No such address");
        for (State.Order o : state.ordersOf(a.custId)) {
            if (id.equals(o.basket.locationId)) {
                a.inactiveLocations.add(loc);
                break;
            }
        }
        return map();
    }

    private Object addresses(String postcode) {
        Element place = state.postcodes.get(State.normalize(postcode));
        if (place == null) throw new Fail(404, "postcode", "We don't know this postcode");
        List<String> list = new ArrayList<>();
        for (Element e : children(place, "address")) list.add(e.getTextContent());
        return map("addresses", list);
    }

    private Object payments(State.Account a) {
        return map("cards", a.cards, "paypalAccounts", a.paypalAccounts);
    }

    private Object deletePayment(State.Account a, String token) {
        for (List<Map<String, String>> list : Arrays.asList(a.cards, a.paypalAccounts)) {
            for (Iterator<Map<String, String>> it = list.iterator(); it.hasNext(); ) {
                if (token.equals(it.next().get("token"))) {
                    it.remove();
                    return map();
                }
            }
        }
        throw new Fail(404, "token", "No such payment method");
    }

    private Object feedback(JsonObject b) {
        List<String[]> errors = new ArrayList<>();
        check(errors, notEmpty(str(b, "name")), "name", "Please enter your name");
        check(errors, notEmpty(str(b, "subject")), "subject", "Please enter a subject");
        check(errors, notEmpty(str(b, "description")), "description", "Please tell us more");
        check(errors, matches(str(b, "email"), EMAIL), "email", "Please enter a valid email address");
        if (!errors.isEmpty()) throw new Fail(400, errors);
        Map<String, String> f = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) f.put(e.getKey(), str(b, e.getKey()));
        state.feedback.add(f);
        return map();
    }

    private Object recommend(JsonObject b) {
        if (b.size() == 0) throw new Fail(400, "name", "Please tell us about the place");
        Map<String, String> place = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) place.put(e.getKey(), str(b, e.getKey()));
        state.recommendations.add(place);
        return map();
    }

    // ----- restaurants -----

    private State.Restaurant restaurant(String id) {
        State.Restaurant r = state.restaurants.get(id);
        if (r == null || r.has("suspended")) throw new Fail(404, "restaurant", "No such restaurant");
        return r;
    }

    /** The restaurants that deliver to the postcode's area, and their cuisines. */
    private List<Object> delivering(String postcode, Set<String> cuisines) {
        List<Object> list = new ArrayList<>();
        for (State.Restaurant r : state.restaurants.values()) {
            if (r.has("suspended") || r.fee(postcode) == null) continue;
            list.add(api.restaurantData(r, postcode));
            Collections.addAll(cuisines, r.el.getAttribute("cuisines").split(","));
        }
        return list;
    }

    private Object search(String postcode) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("searchParams", map("postcode", postcode));
        Set<String> cuisines = new LinkedHashSet<>();
        if (!State.validPostcode(postcode)) {
            m.put("errors", Collections.singletonList(map("code", "Invalid postcode", "message", "Please enter a valid postcode")));
            m.put("result", map("cuisines", cuisines, "restaurants", new ArrayList<>()));
        } else {
            List<Object> restaurants = delivering(postcode, cuisines);
            m.put("result", map("cuisines", cuisines, "restaurants", restaurants));
        }
        return m;
    }

    private Object offers(State.Restaurant r) {
        List<Object> list = new ArrayList<>();
        for (Element o : children(r.el, "offer")) list.add(map("title", o.getAttribute("name"), "name", o.getAttribute("name"), "oid", o.getAttribute("oid")));
        return map("offers", list);
    }

    /** Cuisines of the area, the account's recent orders, and sections of restaurants. */
    private Object home(State.Account a, String postcode) {
        Set<String> cuisines = new LinkedHashSet<>();
        List<Object> all = State.validPostcode(postcode) ? delivering(postcode, cuisines) : new ArrayList<>();
        List<Object> cuisineList = new ArrayList<>();
        for (String c : cuisines) cuisineList.add(map("name", c));
        List<Object> recent = new ArrayList<>();
        if (a != null) {
            for (State.Order o : state.ordersOf(a.custId)) {
                if (recent.size() == 3) break;
                recent.add(summary(o, postcode));
            }
        }
        List<Object> promoted = new ArrayList<>(), offers = new ArrayList<>();
        for (Object entry : all) {
            @SuppressWarnings("unchecked") Map<String, Object> data = (Map<String, Object>) entry;
            if (Boolean.TRUE.equals(data.get("isPromoted"))) promoted.add(entry);
            if (Boolean.TRUE.equals(data.get("hasDeals"))) offers.add(entry);
        }
        List<Object> sections = new ArrayList<>();
        if (!promoted.isEmpty()) sections.add(map("header", "Recommended", "action", "sort=recommended", "style", "featured", "list", promoted));
        if (!offers.isEmpty()) sections.add(map("header", "Offers", "action", "offers=true", "style", "default", "list", offers));
        if (!all.isEmpty()) sections.add(map("header", "All restaurants", "action", "", "style", "default", "list", all));
        return map("cuisines-in-your-area", cuisineList, "recent-orders", recent, "restaurants", sections);
    }

    private Object summary(State.Order o, String postcode) {
        Basket b = o.basket;
        int count = 0;
        for (Basket.Line l : b.lines) count += l.quantity;
        Map<String, Object> m = map("id", o.id, "status", o.status(state), "status-reason", "", "dispatched", o.dispatched(state),
                "type", b.service, "items", map("total", count), "total", map("amount", String.valueOf(b.total())),
                "target", map("timestamp", b.target.isEmpty() ? String.valueOf(o.placedAt / 1000) : b.target, "asap", b.asap));
        m.put("restaurant", api.restaurantData(b.restaurant, postcode));
        return m;
    }

    // ----- helpers -----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A member as a string; null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    private static boolean matches(String s, String regex) {
        return s != null && s.trim().matches(regex);
    }

    private static void check(List<String[]> errors, boolean ok, String code, String message) {
        if (!ok) errors.add(new String[]{code, message});
    }
}
