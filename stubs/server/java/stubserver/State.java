// Part of the stand-in for the app's ordering backend (stubs/server); see ApiStandIn.
package stubserver;

import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The API stand-in's state, in memory: restaurants, menus, reviews, postcodes, FAQ and vouchers
 * from seed.xml beside this class; accounts, orders, feedback and the rest from requests. Tests
 * read it, and may move the clock or set the maintenance and ordering flags.
 */
public final class State {
    public static final ZoneId LONDON = ZoneId.of("Europe/London");

    public Clock clock = Clock.system(LONDON);
    /** An order's status moves on once per step: Pending, then Confirmed, then dispatched. */
    public long stepMillis = 60_000L;
    /** Every request then answers 503. */
    public boolean maintenance;
    public boolean orderingAvailable = true;

    public final Document seed;
    public final Map<String, Restaurant> restaurants = new LinkedHashMap<>();
    /** Postcode without spaces, to its lat/lng and addresses. */
    public final Map<String, Element> postcodes = new LinkedHashMap<>();
    public final Map<String, Integer> vouchers = new HashMap<>();

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    public final List<Map<String, String>> recommendations = new ArrayList<>();
    /** Password-reset hashes sent by email, to the customer id. */
    public final Map<String, String> resetHashes = new LinkedHashMap<>();
    /** Order hashes of card, PayPal and Google Pay orders, which end unpaid. */
    public final List<String> unpaid = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    public State() {
        try (InputStream in = State.class.getResourceAsStream("seed.xml")) {
            seed = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.xml", e);
        }
        strip(seed.getDocumentElement());
        for (Element e : children(seed.getDocumentElement(), "postcode")) postcodes.put(e.getAttribute("code"), e);
        for (Element e : children(seed.getDocumentElement(), "voucher")) vouchers.put(e.getAttribute("code"), Integer.parseInt(e.getAttribute("amount")));
        for (Element e : children(seed.getDocumentElement(), "restaurant")) {
            Restaurant r = new Restaurant(e);
            restaurants.put(r.id, r);
        }
    }

    public static final class Restaurant {
        public final String id;
        public final Element el;
        public final Element menu;
        public final String menuXml;
        public final String menuHash;
        public final List<Review> reviews = new ArrayList<>();
        /** Outward postcode to delivery fee in pence. */
        public final Map<String, Integer> areas = new LinkedHashMap<>();
        /** Items of the menu's sections, and every item of the menu (dictionary first). */
        final Map<String, Element> orderable = new HashMap<>();
        final Map<String, Element> allItems = new HashMap<>();
        final Map<String, Element> dictionary = new HashMap<>();

        Restaurant(Element e) {
            el = e;
            id = e.getAttribute("id");
            for (Element a : children(e, "delivers")) areas.put(a.getAttribute("area"), Integer.parseInt(a.getAttribute("fee")));
            for (Element v : children(e, "review")) {
                reviews.add(new Review(v.getAttribute("author"), v.getAttribute("postcode"), v.getAttribute("date"),
                        Integer.parseInt(v.getAttribute("quality")), Integer.parseInt(v.getAttribute("service")),
                        Integer.parseInt(v.getAttribute("value")), v.getTextContent()));
            }
            menu = first(e, "menu");
            StringBuilder inner = new StringBuilder();
            for (Element c : children(menu, null)) inner.append(serialize(c));
            menuXml = menu == null ? null : inner.toString();
            menuHash = menuXml == null ? null : md5(menuXml);
            if (menu != null) {
                for (Element entry : children(first(menu, "dictionary"), "entry")) dictionary.put(entry.getAttribute("id"), entry);
                org.w3c.dom.NodeList all = menu.getElementsByTagName("item");
                for (int i = 0; i < all.getLength(); i++) allItems.putIfAbsent(((Element) all.item(i)).getAttribute("id"), (Element) all.item(i));
                for (Element s : children(menu, "section")) for (Element i : children(s, "item")) orderable.put(i.getAttribute("id"), i);
            }
        }

        public String name() {
            return el.getAttribute("name");
        }

        public boolean has(String flag) {
            return "yes".equals(el.getAttribute(flag));
        }

        public int minimum() {
            return Integer.parseInt(el.getAttribute("minimum"));
        }

        public int deliveryTime() {
            return el.getAttribute("delivery-time").isEmpty() ? 45 : Integer.parseInt(el.getAttribute("delivery-time"));
        }

        /** Delivery fee for a postcode, or null when the restaurant does not deliver there. */
        public Integer fee(String postcode) {
            return postcode == null ? null : areas.get(outward(postcode));
        }

        public boolean accepts(String method) {
            return ("," + el.getAttribute("payment") + ",").contains("," + method + ",");
        }

        /** Today's opening periods as {open, close} times, in order. */
        List<LocalTime[]> periods(ZonedDateTime now) {
            List<LocalTime[]> list = new ArrayList<>();
            for (Element h : children(el, "hours")) {
                if (h.getAttribute("days").indexOf('0' + now.getDayOfWeek().getValue()) < 0) continue;
                String close = h.getAttribute("close");
                list.add(new LocalTime[]{LocalTime.parse(h.getAttribute("open")),
                        "24:00".equals(close) ? LocalTime.MAX : LocalTime.parse(close)});
            }
            return list;
        }

        /** "open", "open later" (today) or "closed". */
        public String status(ZonedDateTime now) {
            String status = "closed";
            for (LocalTime[] p : periods(now)) {
                LocalTime t = now.toLocalTime();
                if (!t.isBefore(p[0]) && t.isBefore(p[1])) return "open";
                if (t.isBefore(p[0])) status = "open later";
            }
            return status;
        }

        /** Rating in tenths: the mean of every review's three scores. */
        public int rating() {
            int sum = 0;
            for (Review v : reviews) sum += v.quality + v.service + v.value;
            return reviews.isEmpty() ? 0 : Math.round(sum / (3f * reviews.size()));
        }
    }

    public static final class Review {
        public final String author, postcode, date, comment;
        /** In tenths: 45 is 4.5. */
        public final int quality, service, value;

        public Review(String author, String postcode, String date, int quality, int service, int value, String comment) {
            this.author = author;
            this.postcode = postcode;
            this.date = date;
            this.quality = quality;
            this.service = service;
            this.value = value;
            this.comment = comment;
        }
    }

    public static final class Account {
        public final String custId;
        /** "device", "guest" or "member". */
        public String kind;
        public String email, firstName, lastName, mobile, postcode;
        /** The guest code, sent back in the Guest-code header. */
        public String code;
        String passwordHash;
        public int balance;
        public final Set<String> tokens = new LinkedHashSet<>();
        /** Each location keyed by its JSON names, location_id first. */
        public final Map<String, Map<String, String>> locations = new LinkedHashMap<>();
        public final List<Map<String, String>> inactiveLocations = new ArrayList<>();
        /** Saved cards {token, last4, cardType, expirationMonth, expirationYear} and PayPal {token, email}. */
        public final List<Map<String, String>> cards = new ArrayList<>();
        public final List<Map<String, String>> paypalAccounts = new ArrayList<>();

        Account(String custId, String kind) {
            this.custId = custId;
            this.kind = kind;
        }

        public boolean checkPassword(String password) {
            return passwordHash != null && passwordHash.equals(md5(custId + ":" + password));
        }

        public void setPassword(String password) {
            passwordHash = md5(custId + ":" + password);
        }
    }

    public static final class Order {
        public final String id;
        public final String hash;
        public final String custId;
        public final Basket basket;
        public final long placedAt;
        public boolean cancelled;
        /** The customer's review, 1 to 5 each, or 0 before one is sent. */
        public int quality, service, value;
        public String reviewText;
        public String exitPollAnswer;

        Order(String id, String hash, String custId, Basket basket, long placedAt) {
            this.id = id;
            this.hash = hash;
            this.custId = custId;
            this.basket = basket;
            this.placedAt = placedAt;
        }

        /** Dispatch time in ms, or null while the order has not left the restaurant. */
        public Long dispatched(State s) {
            return !cancelled && s.clock.millis() >= placedAt + 2 * s.stepMillis ? placedAt + 2 * s.stepMillis : null;
        }

        /** The State label: Cancelled by user, Pending for one step, then Confirmed. */
        public String status(State s) {
            return cancelled ? "Cancelled by user" : s.clock.millis() < placedAt + s.stepMillis ? "Pending" : "Confirmed";
        }
    }

    // ----- look-ups -----

    public Account accountByEmail(String email, String kind) {
        Account found = null;
        for (Account a : accounts.values()) if (kind.equals(a.kind) && email != null && email.equalsIgnoreCase(a.email)) found = a;
        return found;
    }

    Account accountByToken(String token) {
        for (Account a : accounts.values()) if (a.tokens.contains(token)) return a;
        return null;
    }

    Account accountByCode(String code) {
        for (Account a : accounts.values()) if (code.equals(a.code)) return a;
        return null;
    }

    public Account newAccount(String kind) {
        Account a = new Account(nextId(), kind);
        accounts.put(a.custId, a);
        return a;
    }

    public Order order(String idOrHash) {
        for (Order o : orders.values()) if (o.id.equals(idOrHash) || o.hash.equals(idOrHash)) return o;
        return null;
    }

    public List<Order> ordersOf(String custId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.custId.equals(custId)) list.add(0, o);
        return list;
    }

    ZonedDateTime now() {
        return ZonedDateTime.now(clock);
    }

    synchronized String nextId() {
        return String.valueOf(++nextId);
    }

    String token() {
        return new BigInteger(130, random).toString(32);
    }

    // ----- helpers -----

    /** "EC1A 1BB" gives "EC1A1BB". */
    static String normalize(String postcode) {
        return postcode == null ? null : postcode.replace(" ", "").toUpperCase();
    }

    /** "EC1A1BB" gives "EC1A". */
    static String outward(String postcode) {
        String pc = normalize(postcode);
        return pc.length() > 3 ? pc.substring(0, pc.length() - 3) : pc;
    }

    static boolean validPostcode(String postcode) {
        return postcode != null && normalize(postcode).matches("[A-Z]{1,2}[0-9][0-9A-Z]?[0-9][A-Z]{2}");
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Element> children(Node parent, String tag) {
        List<Element> list = new ArrayList<>();
        if (parent == null) return list;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()))) list.add((Element) n);
        }
        return list;
    }

    static Element first(Node parent, String tag) {
        List<Element> list = children(parent, tag);
        return list.isEmpty() ? null : list.get(0);
    }

    static String serialize(Node node) {
        try {
            StringWriter out = new StringWriter();
            javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(node), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops comments and whitespace-only text, so served XML holds only data. */
    private static void strip(Node node) {
        for (Node n = node.getFirstChild(); n != null; ) {
            Node next = n.getNextSibling();
            if (n.getNodeType() == Node.COMMENT_NODE || n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty()) {
                node.removeChild(n);
            } else {
                strip(n);
            }
            n = next;
        }
    }
}
