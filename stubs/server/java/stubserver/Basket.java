// Part of the stand-in for the app's ordering backend (stubs/server); see ApiStandIn.
package stubserver;

import static stubserver.State.children;
import static stubserver.State.first;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * A basket as the app sends it in its order XML (Order.toXml), priced from the restaurant's menu:
 * each item's base price plus its chosen options (the size's own price where an option has one),
 * the delivery fee for the address's postcode area, the restaurant's offers and a voucher. Business
 * errors are kept as {code, text} pairs, as the app reads them from the order document.
 */
public final class Basket {
    public final State.Restaurant restaurant;
    public final String restaurantId;
    /** The service code as sent in type@code; one starting with "c" is collection. */
    public String service = "";
    public String paymentType = "";
    public boolean braintree;
    public String locationId;
    /** The delivery address's postcode, or null when none was given. */
    public String postcode;
    /** Whether the restaurant delivers to that postcode; null when not checked. */
    public Boolean verified;
    public String target = "";
    public boolean asap;
    public String instructions = "";
    public String voucher;
    /** The partner-app referrer token sent as btn_ref, or null. */
    public String buttonRef;
    public final List<Line> lines = new ArrayList<>();
    public final List<Applied> offers = new ArrayList<>();
    public final List<String[]> errors = new ArrayList<>();
    /** In pence. */
    public int items, delivery, discount, voucherAmount;

    public static final class Line {
        public String id, name, note, error;
        public int quantity, unit;
        /** {code, type, label, price in pence} of each chosen option. */
        public final List<String[]> options = new ArrayList<>();
        /** {name, sid, id} of each chosen part of a meal deal. */
        public final List<String[]> specials = new ArrayList<>();
    }

    public static final class Applied {
        public final Element offer;
        public boolean disabled;
        public String option = "";
        public int amount;

        Applied(Element offer) {
            this.offer = offer;
        }
    }

    Basket(State state, Element order, State.Account account) {
        Element rest = first(order, "restaurant");
        restaurantId = rest == null ? "" : rest.getAttribute("id");
        State.Restaurant r = state.restaurants.get(restaurantId);
        restaurant = r == null || r.has("suspended") ? null : r;
        if (restaurant == null) {
            error("restaurant", "This restaurant is not available");
            return;
        }
        Element type = first(order, "type");
        service = type == null ? "" : type.getAttribute("code");
        Element pm = first(order, "payment-method");
        if (pm != null) {
            paymentType = pm.getAttribute("type");
            braintree = "braintree".equals(pm.getAttribute("provider"));
        }
        Element loc = first(order, "location");
        if (loc != null && !isCollection()) {
            locationId = loc.getAttribute("id");
            Map<String, String> l = account == null ? null : account.locations.get(locationId);
            postcode = l == null ? null : State.normalize(l.get("location_postcode"));
        }
        Element t = first(order, "target");
        if (t != null) {
            target = t.getAttribute("timestamp");
            asap = "true".equals(t.getAttribute("asap"));
        }
        Element ins = first(order, "instructions");
        instructions = ins == null ? "" : ins.getTextContent().trim();
        Element v = first(order, "voucher");
        voucher = v == null || v.getAttribute("code").isEmpty() ? null : v.getAttribute("code");
        Element btn = first(order, "btn_ref");
        buttonRef = btn == null ? null : btn.getTextContent().trim();

        for (Element item : children(first(order, "items"), "item")) lines.add(line(item));
        for (Line l : lines) items += l.quantity * l.unit;
        price(state, children(first(order, "offers"), "offer"));
    }

    public boolean isCollection() {
        return service.toLowerCase(Locale.UK).startsWith("c");
    }

    public int total() {
        return Math.max(0, items + delivery - discount - voucherAmount);
    }

    void error(String code, String text) {
        errors.add(new String[]{code, text});
    }

    private Line line(Element item) {
        Line line = new Line();
        line.id = item.getAttribute("id");
        line.quantity = parseInt(item.getAttribute("quantity"));
        Element note = first(item, "note");
        line.note = note == null ? null : note.getTextContent();
        Element menuItem = restaurant.orderable.get(line.id);
        if (menuItem == null) {
            line.name = item.getAttribute("name");
            line.error = "This item is no longer on the menu";
            error("menu_changed", "The menu has changed since you added " + line.name);
            return line;
        }
        line.name = menuItem.getAttribute("name");
        if (line.quantity < 1) error("items", "Please choose at least one " + line.name);
        Map<String, Object[]> known = options(menuItem);
        List<Element> chosen = children(item, "option");
        String size = sizeOf(chosen, known);
        line.unit = pence(menuItem.getAttribute("price"));
        for (Element o : chosen) {
            Object[] opt = known.get(o.getAttribute("code"));
            if (opt == null) {
                line.error = "This choice is no longer available";
                error("menu_changed", "The choices for " + line.name + " have changed");
                continue;
            }
            int price = optionPrice((Element) opt[0], size);
            line.unit += price;
            line.options.add(new String[]{o.getAttribute("code"), (String) opt[1], ((Element) opt[0]).getAttribute("name"), String.valueOf(price)});
        }
        List<Element> parts = children(first(item, "specials"), "item");
        for (Element p : parts) {
            if (restaurant.allItems.get(p.getAttribute("id")) == null) {
                line.error = "This choice is no longer available";
                error("menu_changed", "The choices for " + line.name + " have changed");
                return line;
            }
            line.specials.add(new String[]{p.getAttribute("name"), p.getAttribute("sid"), p.getAttribute("id")});
        }
        twoPart(menuItem, line, parts);
        return line;
    }

    /**
     * A component of type 6 with two choices and both halves chosen is priced as the second
     * half's base plus the first half's options, or, with no base, the dearer half's options.
     */
    private void twoPart(Element menuItem, Line line, List<Element> parts) {
        for (Element c : children(first(menuItem, "specials"), "component")) {
            if (!"6".equals(c.getAttribute("type")) || children(c, "choice").size() != 2) continue;
            List<Element> halves = new ArrayList<>();
            for (Element p : parts) if (c.getAttribute("sid").equals(p.getAttribute("sid"))) halves.add(p);
            if (halves.size() != 2) continue;
            int[] opts = new int[2];
            for (int i = 0; i < 2; i++) {
                Map<String, Object[]> known = options(restaurant.allItems.get(halves.get(i).getAttribute("id")));
                List<Element> chosen = children(halves.get(i), "option");
                String size = sizeOf(chosen, known);
                for (Element o : chosen) if (known.containsKey(o.getAttribute("code"))) opts[i] += optionPrice((Element) known.get(o.getAttribute("code"))[0], size);
            }
            int base = pence(restaurant.allItems.get(halves.get(1).getAttribute("id")).getAttribute("price"));
            line.unit = base > 0 ? base + opts[0] : Math.max(opts[0], opts[1]);
            return;
        }
    }

    /** Fees, offers, voucher and the rules of the order as a whole. */
    private void price(State state, List<Element> sentOffers) {
        State.Restaurant r = restaurant;
        if ("closed".equals(r.status(state.now()))) error("closed", r.name() + " is closed today");
        if (isCollection()) {
            if (!r.has("collection")) error("dtg_5", r.name() + " does not offer collection");
        } else if (r.areas.isEmpty()) {
            error("dtg_5", r.name() + " does not deliver");
        } else {
            if (postcode != null) {
                Integer fee = r.fee(postcode);
                verified = fee != null;
                if (fee == null) error("dtg_8", r.name() + " does not deliver to this address");
                else delivery = fee;
            }
            if (items < r.minimum()) error("below_min_value", String.format(Locale.UK, "The minimum order for delivery is £%s", money(r.minimum())));
        }
        for (Element offer : children(r.el, "offer")) {
            if (items < parseInt(offer.getAttribute("min"))) continue;
            Applied a = new Applied(offer);
            for (Element sent : sentOffers) {
                if (!sent.getAttribute("oid").equals(offer.getAttribute("oid"))) continue;
                a.disabled = "yes".equals(sent.getAttribute("disabled"));
                a.option = sent.getAttribute("option");
            }
            if ("discount".equals(offer.getAttribute("type")) && !a.disabled) {
                a.amount = items * parseInt(offer.getAttribute("percent")) / 100;
                discount += a.amount;
            }
            List<Element> choices = children(offer, "option");
            if (!choices.isEmpty() && !a.disabled && a.option.isEmpty()) a.option = choices.get(0).getAttribute("id");
            offers.add(a);
        }
        if (voucher != null) {
            Integer amount = state.vouchers.get(voucher.toUpperCase(Locale.UK));
            if (amount == null) error("voucher_code", "The voucher code " + voucher + " is not valid");
            else voucherAmount = Math.min(amount, items - discount);
        }
    }

    /**
     * Every option an item offers, by code, as {option element, its group's type}: its own
     * groups, its sub-item groups, groups and options included from the menu's dictionary, and
     * the groups nested in its options (such as a size's toppings).
     */
    private Map<String, Object[]> options(Element item) {
        Map<String, Object[]> known = new HashMap<>();
        collect(item, "", known, 0);
        return known;
    }

    private void collect(Element el, String groupType, Map<String, Object[]> known, int depth) {
        if (el == null || depth > 8) return;
        for (Element c : children(el, null)) {
            switch (c.getTagName()) {
                case "options":
                    collect(c, c.getAttribute("type"), known, depth + 1);
                    break;
                case "group":
                    collect(c, groupType, known, depth + 1);
                    break;
                case "include":
                    collect(restaurant.dictionary.get(c.getAttribute("ref")), groupType, known, depth + 1);
                    break;
                case "option":
                    if (!c.getAttribute("ref").isEmpty()) {
                        collect(restaurant.dictionary.get(c.getAttribute("ref")), groupType, known, depth + 1);
                    } else {
                        known.putIfAbsent(c.getAttribute("code"), new Object[]{c, groupType});
                        collect(c, groupType, known, depth + 1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static String sizeOf(List<Element> chosen, Map<String, Object[]> known) {
        for (Element o : chosen) {
            Object[] opt = known.get(o.getAttribute("code"));
            if (opt != null && "size".equals(opt[1])) return o.getAttribute("code");
        }
        return null;
    }

    /** A label's price for the chosen size wins over the option's own price. */
    private static int optionPrice(Element option, String size) {
        for (Element label : children(option, "label")) {
            if (label.getAttribute("size").equals(size) && !label.getAttribute("price").isEmpty()) return pence(label.getAttribute("price"));
        }
        return pence(option.getAttribute("price"));
    }

    static int pence(String amount) {
        return amount == null || amount.trim().isEmpty() ? 0 : new BigDecimal(amount.trim()).movePointRight(2).intValue();
    }

    /** 1250 gives "12.50". */
    static String money(int pence) {
        return BigDecimal.valueOf(pence).movePointLeft(2).setScale(2).toPlainString();
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
