// Stand-in for the app's ordering backend, which can't be had here (stubs/server).
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Stand-in for the app's ordering backend, which can't be had here (stubs/server): plain HTTP on
 * 127.0.0.1, JSON under /api/v2/android and XML under /api/android, as the app's request classes
 * send and its parsers read. State lives in memory ({@link State}), seeded from seed.xml. Card,
 * PayPal and Google Pay need Braintree's gateway, which is not rebuilt: those orders end unpaid.
 *
 * <p>Alone: {@code java -cp <classes>:gson-2.8.5.jar stubserver.ApiStandIn 8080}. In a test:
 * {@code ApiStandIn api = ApiStandIn.start(0);} then {@code api.url()}, {@code api.state} and
 * {@code api.stop()}.
 */
public final class ApiStandIn {
    public final State state = new State();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonApi json = new JsonApi(this);
    private final XmlApi xml = new XmlApi(this);

    private ApiStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/braintree/", this::braintreeConfiguration);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on 127.0.0.1 at the port, or at a free one for 0. */
    public static ApiStandIn start(int port) throws IOException {
        return new ApiStandIn(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for the app's server setting, with no trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn api = start(Integer.parseInt(args[0]));
        System.out.println("API stand-in listening on " + api.url());
    }

    /** One request: method, path below the API prefix as decoded segments, headers and body. */
    static final class Req {
        final String method;
        final List<String> seg;
        final String query;
        final Headers headers;
        final String body;

        Req(String method, List<String> seg, String query, Headers headers, String body) {
            this.method = method;
            this.seg = seg;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        String seg(int i) {
            return i < seg.size() ? seg.get(i) : "";
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v.trim();
        }

        JsonObject json() {
            try {
                JsonElement e = new JsonParser().parse(body);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            throw new Fail(400, "body", "The request body is not a JSON object");
        }

        Document xml() {
            try {
                return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new Fail(400, "body", "The request body is not XML");
            }
        }
    }

    /** An error answer: the status and {code, message} pairs. */
    static final class Fail extends RuntimeException {
        final int status;
        final List<String[]> errors;

        Fail(int status, List<String[]> errors) {
            super(errors.isEmpty() ? "" : errors.get(0)[1]);
            this.status = status;
            this.errors = errors;
        }

        Fail(int status, String code, String message) {
            this(status, Collections.singletonList(new String[]{code, message}));
        }
    }

    /**
     * The merchant configuration that Braintree's client fetches from a client token's configUrl
     * before it collects device data or takes a payment. Its client API is here too, where nothing
     * tokenizes, so card, PayPal and Google Pay payments end unpaid.
     */
    private void braintreeConfiguration(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getRawPath().split("/");
        boolean found = p.length == 7 && "configuration".equals(p[6]);
        String body = !found ? jsonError(new Fail(404, "path", "No such endpoint")) : new GsonBuilder().create().toJson(JsonApi.map(
                "merchantId", p[3], "environment", "sandbox", "clientApiUrl", url() + "/braintree/merchants/" + p[3] + "/client_api",
                "challenges", Arrays.asList("cvv", "postal_code"), "paypalEnabled", true, "threeDSecureEnabled", false));
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(found ? 200 : 404, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json";
        String body;
        boolean isXml = false;
        try {
            String path = ex.getRequestURI().getRawPath();
            String prefix = path.startsWith("/api/v2/android/") ? "/api/v2/android/" : path.startsWith("/api/android/") ? "/api/android/" : null;
            isXml = "/api/android/".equals(prefix);
            if (prefix == null) throw new Fail(404, "path", "No such endpoint");
            if (state.maintenance) throw new Fail(503, "maintenance", "We are down for maintenance");
            List<String> seg = new ArrayList<>();
            for (String s : path.substring(prefix.length()).split("/")) if (!s.isEmpty()) seg.add(URLDecoder.decode(s, "UTF-8"));
            java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
            String text = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            Req req = new Req(ex.getRequestMethod(), seg, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), text);
            synchronized (state) {
                if (isXml) {
                    body = xml.handle(req);
                } else {
                    Object answer = json.handle(req);
                    body = new GsonBuilder().disableHtmlEscaping().create().toJson(answer);
                }
            }
        } catch (Fail f) {
            status = f.status;
            body = isXml ? xmlError(f) : jsonError(f);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = isXml ? "<error code=\"server\"/>" : jsonError(new Fail(500, "server", String.valueOf(e)));
        }
        if (isXml) type = "text/xml";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** {"errors":[{"code","title","message"}]}, as the app's JSON error parser reads it. */
    private static String jsonError(Fail f) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] e : f.errors) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("code", e[0]);
            m.put("title", e[1]);
            m.put("message", e[1]);
            list.add(m);
        }
        return new GsonBuilder().disableHtmlEscaping().create().toJson(Collections.singletonMap("errors", list));
    }

    private static String xmlError(Fail f) {
        String[] e = f.errors.get(0);
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<error code=\"" + esc(e[0]) + "\">" + esc(e[1]) + "</error>";
    }

    // ----- shared by both APIs -----

    /** The account of the request's Auth-Token, or of its Guest-code; null when neither is sent. */
    State.Account auth(Req r) {
        String token = r.header("Auth-Token");
        if (!token.isEmpty()) {
            State.Account a = state.accountByToken(token);
            if (a == null) throw new Fail(419, "token", "Your session has expired");
            return a;
        }
        String code = r.header("Guest-code");
        return code.isEmpty() ? null : state.accountByCode(code);
    }

    State.Account need(Req r) {
        State.Account a = auth(r);
        if (a == null) throw new Fail(401, "token", "Please sign in");
        return a;
    }

    /**
     * A restaurant as RestaurantData reads it, under the names of its getters; the same fields
     * go to JSON (RestaurantEntry: {"restaurant":{...}}) and to XML (one child element each).
     * The postcode, when given, sets the distance and the delivery charge.
     */
    Map<String, Object> restaurantData(State.Restaurant r, String postcode) {
        org.w3c.dom.Element e = r.el;
        Map<String, Object> m = new LinkedHashMap<>();
        String status = r.status(state.now());
        m.put("id", r.id);
        m.put("menuId", r.menu == null ? null : r.menu.getAttribute("id"));
        // The app's screens read these fields as: address the name shown, website the image,
        // imageUrl the street, slug the town and headline the postcode (MoreDetailsFragment).
        String[] address = e.getAttribute("address").split(", ", 2);
        String town = address.length > 1 ? address[1].replaceAll("\\s+\\S+\\s+\\S+$", "") : "";
        m.put("name", r.name());
        m.put("slug", town);
        m.put("status", status);
        m.put("address", r.name());
        m.put("website", e.getAttribute("image"));
        m.put("imageUrl", address[0]);
        m.put("phoneNumber", e.getAttribute("phone"));
        m.put("headline", address.length > 1 ? address[1].substring(town.length()).trim() : "");
        m.put("cuisines", e.getAttribute("cuisines"));
        m.put("dietaryTags", e.getAttribute("dietary"));
        // The app lists these as the delivery fees, one line per area (DeliveryFeeAdapter); a restaurant
        // that charges in no area has none, as the app's free-delivery rule needs (Restaurant.isFreeDelivery).
        StringBuilder fees = new StringBuilder();
        for (Map.Entry<String, Integer> a : r.areas.entrySet()) fees.append(a.getKey()).append(": £").append(Basket.money(a.getValue())).append(';');
        m.put("features", r.areas.values().stream().anyMatch(fee -> fee > 0) ? fees.toString() : "");
        // Read by the app as the number of reviews (RestaurantInfoFragment, ReviewsFragment).
        m.put("deliveryTime", r.reviews.size());
        m.put("rating", r.rating());
        m.put("latitude", Double.valueOf(e.getAttribute("lat")));
        m.put("longitude", Double.valueOf(e.getAttribute("lng")));
        org.w3c.dom.Element place = postcode == null ? null : state.postcodes.get(State.normalize(postcode));
        if (place != null) {
            m.put("distance", Math.round(distance(Double.parseDouble(place.getAttribute("lat")), Double.parseDouble(place.getAttribute("lng")),
                    (Double) m.get("latitude"), (Double) m.get("longitude"))));
        }
        m.put("distanceLimit", Basket.parseInt(e.getAttribute("radius")));
        int min = Integer.MAX_VALUE, max = 0;
        for (int fee : r.areas.values()) {
            min = Math.min(min, fee);
            max = Math.max(max, fee);
        }
        Integer fee = r.fee(postcode);
        m.put("minDeliveryCost", r.areas.isEmpty() ? null : String.valueOf(min));
        // As the app reads them: maxDeliveryCost is the minimum order and minimumOrder the highest fee.
        m.put("maxDeliveryCost", String.valueOf(r.minimum()));
        m.put("deliveryCharge", fee != null ? String.valueOf(fee) : r.areas.isEmpty() ? null : String.valueOf(min));
        m.put("minimumOrder", r.areas.isEmpty() ? null : String.valueOf(max));
        // The app reads isOpen as "delivers" and isOnlinePayment as "collects" (RestaurantChecks).
        m.put("isOpen", !r.areas.isEmpty());
        m.put("isDeliveryAvailable", postcode == null ? !r.areas.isEmpty() : fee != null);
        m.put("isCollectionAvailable", r.has("collection"));
        m.put("isOnlinePayment", r.has("collection"));
        m.put("isNew", r.has("new"));
        m.put("isPromoted", r.has("promoted"));
        m.put("isFeatured", r.has("promoted"));
        m.put("hasDeals", !State.children(e, "offer").isEmpty());
        m.put("isHalal", r.has("halal"));
        m.put("isVegetarian", r.has("vegetarian"));
        m.put("isVegan", r.has("vegan"));
        List<Map<String, Object>> methods = new ArrayList<>();
        for (String method : e.getAttribute("payment").split(",")) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("method", method);
            p.put("isDefault", true);
            methods.add(p);
        }
        m.put("paymentMethods", methods);
        List<Map<String, Object>> hours = new ArrayList<>();
        for (org.w3c.dom.Element h : State.children(e, "hours")) {
            for (char day : h.getAttribute("days").toCharArray()) {
                Map<String, Object> p = new LinkedHashMap<>();
                // The app reads the day as Calendar.DAY_OF_WEEK (Sunday 1); the seed has Monday 1.
                p.put("day", (day - '0') % 7 + 1);
                p.put("openingTime", h.getAttribute("open"));
                p.put("closingTime", h.getAttribute("close"));
                p.put("service", r.areas.isEmpty() ? "collection" : r.has("collection") ? null : "delivery");
                // RestaurantInfoDialog offers collection first for such a period.
                p.put("onlinePayment", r.areas.isEmpty());
                p.put("bookable", false);
                hours.add(p);
            }
        }
        m.put("deals", hours);
        // A reopen time after a pause, in seconds; 0 for none (the app then treats it as not just opened).
        m.put("lastUpdated", 0L);
        return m;
    }

    /** Metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String esc(String s) {
        if (s == null) return "";
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
}
