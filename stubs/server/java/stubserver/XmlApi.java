// Part of the stand-in for the app's ordering backend (stubs/server); see ApiStandIn.
package stubserver;

import static stubserver.ApiStandIn.esc;
import static stubserver.Basket.money;
import static stubserver.State.children;
import static stubserver.State.first;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import stubserver.ApiStandIn.Fail;
import stubserver.ApiStandIn.Req;

/** The XML endpoints under /api/android: restaurant info, menus, reviews and orders. */
final class XmlApi {
    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("H:mm");
    private final ApiStandIn api;
    private final State state;

    XmlApi(ApiStandIn api) {
        this.api = api;
        this.state = api.state;
    }

    String handle(Req r) {
        switch (r.method + " " + r.seg(0) + "/" + r.seg(1)) {
            case "GET restaurant/info":
                return info(r.seg(2), r.seg(3));
            case "GET restaurant/reviews":
                return reviews(restaurant(r.seg(2)), r.seg(4));
            case "GET order/history":
                return history(api.need(r));
            case "GET order/load":
                return orderXml(own(r, r.seg(2)), null);
            case "GET order/loadguest":
                return orderXml(guestOrder(r), null);
            case "GET order/status":
                return HEAD + statusXml(own(r, r.seg(2)));
            case "GET order/statusguest":
                return HEAD + statusXml(guestOrder(r));
            case "GET order/cancel":
                return cancel(own(r, r.seg(2)));
            case "POST order/validate":
                return orderXml(null, new Basket(state, r.xml().getDocumentElement(), api.auth(r)));
            case "POST order/place":
            case "POST order/payment":
                return place(r);
            case "PUT order/review":
                return review(r);
            default:
                break;
        }
        if ("GET".equals(r.method) && "menu".equals(r.seg(0)) && r.seg.size() == 3) return menu(r.seg(2), "info".equals(r.query));
        throw new Fail(404, "path", "No such endpoint");
    }

    // ----- restaurants and menus -----

    private State.Restaurant restaurant(String id) {
        State.Restaurant r = state.restaurants.get(id);
        // A web link names the restaurant by its slug.
        for (State.Restaurant s : state.restaurants.values()) if (r == null && s.el.getAttribute("slug").equals(id)) r = s;
        if (r == null) throw new Fail(404, "restaurant", "No such restaurant");
        if (r.has("suspended")) throw new Fail(403, "restaurant", "This restaurant is not available");
        return r;
    }

    /** The second part, when it is a postcode, sets the distance and delivery charge. */
    private String info(String id, String postcode) {
        return HEAD + restaurantXml(restaurant(id), State.validPostcode(postcode) ? State.normalize(postcode) : null);
    }

    /** The fields of ApiStandIn.restaurantData, one child element each. */
    private String restaurantXml(State.Restaurant r, String postcode) {
        StringBuilder x = new StringBuilder("<restaurant>");
        for (Map.Entry<String, Object> e : api.restaurantData(r, postcode).entrySet()) {
            if (e.getValue() == null) continue;
            x.append('<').append(e.getKey()).append('>');
            if (e.getValue() instanceof List) {
                for (Object item : (List<?>) e.getValue()) {
                    Map<?, ?> m = (Map<?, ?>) item;
                    if (!e.getKey().equals("deals")) {
                        x.append("<paymentMethod").append(attr("default", m.get("isDefault"))).append('>').append(m.get("method")).append("</paymentMethod>");
                        continue;
                    }
                    x.append("<period");
                    for (Map.Entry<?, ?> a : m.entrySet()) if (a.getValue() != null) x.append(attr((String) a.getKey(), String.valueOf(a.getValue())));
                    x.append("/>");
                }
            } else {
                x.append(esc(String.valueOf(e.getValue())));
            }
            x.append("</").append(e.getKey()).append('>');
        }
        return x.append("</restaurant>").toString();
    }

    /** /menu/{menuId}/{restaurantId}: the whole menu, or with ?info only its id and hash. */
    private String menu(String restaurantId, boolean info) {
        State.Restaurant r = restaurant(restaurantId);
        if (r.menu == null) throw new Fail(404, "menu", "This restaurant has no menu");
        String head = "<menu" + attr("id", r.menu.getAttribute("id")) + attr("hash", r.menuHash);
        return HEAD + head + (info ? "/>" : ">" + r.menuXml + "</menu>");
    }

    /** Newest first; the range is {start}-{count}, from 1. */
    private String reviews(State.Restaurant r, String range) {
        String[] p = range.split("-");
        int start = Math.max(1, Basket.parseInt(p[0])), count = p.length > 1 ? Basket.parseInt(p[1]) : 20;
        StringBuilder x = new StringBuilder(HEAD + "<restreviews><total>" + r.reviews.size() + "</total><reviews>");
        for (int i = start - 1; i < Math.min(r.reviews.size(), start - 1 + count); i++) {
            State.Review v = r.reviews.get(i);
            x.append("<review>").append(el("quality", v.quality)).append(el("service", v.service)).append(el("value", v.value))
                    .append(el("comment", v.comment)).append(el("author", v.author)).append(el("postcode", v.postcode))
                    .append(el("date", v.date)).append("</review>");
        }
        return x.append("</reviews></restreviews>").toString();
    }

    // ----- orders -----

    private State.Order own(Req r, String idOrHash) {
        State.Account a = api.need(r);
        State.Order o = state.order(idOrHash);
        if (o == null || !o.custId.equals(a.custId)) throw new Fail(404, "order", "No such order");
        return o;
    }

    /** A guest's latest order, by its customer id; the caller must be that guest. */
    private State.Order guestOrder(Req r) {
        State.Account a = state.accounts.get(r.seg(2));
        if (a == null || a != api.auth(r) || state.ordersOf(a.custId).isEmpty()) throw new Fail(404, "order", "No such order");
        return state.ordersOf(a.custId).get(0);
    }

    private String history(State.Account a) {
        StringBuilder x = new StringBuilder(HEAD + "<history>");
        for (State.Order o : state.ordersOf(a.custId)) {
            x.append("<order").append(attr("id", o.id)).append(attr("hash", o.hash)).append('>')
                    .append(el("location", o.basket.locationId == null ? "0" : o.basket.locationId))
                    .append(el("timestamp", o.placedAt / 1000)).append("</order>");
        }
        return x.append("</history>").toString();
    }

    /**
     * Cash and account-balance orders are stored with their order-hash (a repeat of the same hash
     * gives the stored order back); card, PayPal and Google Pay can't be taken without Braintree's
     * gateway, so they end unpaid with ordr_bad_card.
     */
    private String place(Req r) {
        State.Account a = api.need(r);
        Element root = r.xml().getDocumentElement();
        String orderHash = root.getAttribute("order-hash");
        State.Order done = orderHash.isEmpty() ? null : state.order(orderHash);
        if (done != null && done.custId.equals(a.custId)) return orderXml(done, null);
        Basket b = new Basket(state, root, a);
        if (!state.orderingAvailable) b.error("ordering", "Ordering is not available at the moment");
        if (b.restaurant != null && !b.isCollection() && b.postcode == null) b.error("location", "Please choose a delivery address");
        boolean balance = b.paymentType.toUpperCase().contains("BALANCE");
        if (b.braintree) {
            b.error("ordr_bad_card", "Your payment could not be taken. Please pay with cash.");
            state.unpaid.add(orderHash);
        } else if (balance && a.balance < b.total()) {
            b.error("insufficient_funds", "Your account balance does not cover this order");
        }
        if (!b.errors.isEmpty()) return orderXml(null, b);
        if (balance) a.balance -= b.total();
        String id = state.nextId();
        State.Order o = new State.Order(id, orderHash.isEmpty() ? State.md5(id + state.token()) : orderHash, a.custId, b, state.clock.millis());
        state.orders.put(id, o);
        return orderXml(o, null);
    }

    /** Only while the restaurant has not confirmed the order. */
    private String cancel(State.Order o) {
        if (o.cancelled) throw new Fail(400, "cancel", "This order has been cancelled already");
        if (!"Pending".equals(o.status(state))) throw new Fail(400, "cancel", "The restaurant has already confirmed this order");
        o.cancelled = true;
        return HEAD + statusXml(o);
    }

    /** Once delivered, once per order; the scores (1 to 5) also go to the restaurant's reviews. */
    private String review(Req r) {
        Element root = r.xml().getDocumentElement();
        State.Order o = own(r, root.getAttribute("id"));
        Element v = first(root, "review");
        if (v == null) throw new Fail(400, "review", "The review is missing");
        int q = Basket.parseInt(v.getAttribute("quality")), s = Basket.parseInt(v.getAttribute("service")), val = Basket.parseInt(v.getAttribute("value"));
        if (o.quality != 0) throw new Fail(400, "review", "This order has been reviewed already");
        if (o.dispatched(state) == null) throw new Fail(400, "review", "The order can be reviewed once it has been delivered");
        if (Math.min(q, Math.min(s, val)) < 1 || Math.max(q, Math.max(s, val)) > 5) throw new Fail(400, "review", "Scores go from 1 to 5");
        o.quality = q;
        o.service = s;
        o.value = val;
        o.reviewText = v.getTextContent().trim();
        State.Account a = state.accounts.get(o.custId);
        o.basket.restaurant.reviews.add(0, new State.Review(a.firstName == null ? "Guest" : a.firstName,
                o.basket.postcode == null ? "" : State.outward(o.basket.postcode), LocalDate.now(state.clock).toString(), q * 10, s * 10, val * 10, o.reviewText));
        return HEAD + "<order" + attr("id", o.id) + ">" + reviewXml(o) + "</order>";
    }

    private static String reviewXml(State.Order o) {
        return "<review" + attr("quality", o.quality) + attr("service", o.service) + attr("value", o.value) + ">" + esc(o.reviewText) + "</review>";
    }

    private String statusXml(State.Order o) {
        return "<order" + attr("id", o.id) + ">" + statusElement(o) + "</order>";
    }

    /**
     * The status as OrderStatus reads it: a label with the expected time once confirmed, and with
     * the time a pending pre-order goes to the restaurant, its lead time before the target.
     */
    private String statusElement(State.Order o) {
        String status = o.status(state);
        Long dispatched = o.dispatched(state);
        String label;
        if (o.cancelled) label = "Cancelled";
        else if ("Pending".equals(status) && !o.basket.asap) label = "Pre-order, to be sent to " + o.basket.restaurant.name() + " at "
                + expected(o).minusMinutes(o.basket.isCollection() ? 15 : o.basket.restaurant.deliveryTime()).format(HOUR);
        else if ("Pending".equals(status)) label = "Waiting for " + o.basket.restaurant.name() + " to confirm";
        else label = (dispatched != null ? "On its way, expected at " : "Confirmed, expected at ") + expected(o).format(HOUR);
        return "<status" + attr("label", label) + (dispatched == null ? "" : attr("dispatched", dispatched))
                + attr("reason", "") + attr("isUpdatedTargetTime", "false") + ">" + status + "</status>";
    }

    private ZonedDateTime expected(State.Order o) {
        Basket b = o.basket;
        long secs = b.asap || b.target.isEmpty() ? o.placedAt / 1000 + 60L * b.restaurant.deliveryTime() : Long.parseLong(b.target);
        return ZonedDateTime.ofInstant(java.time.Instant.ofEpochSecond(secs), State.LONDON);
    }

    /** The order document of Order.applyDocument: a stored order, or a basket being checked. */
    private String orderXml(State.Order o, Basket basket) {
        Basket b = o != null ? o.basket : basket;
        StringBuilder x = new StringBuilder(HEAD + "<order");
        if (o != null) x.append(attr("id", o.id)).append(attr("hash", o.hash));
        x.append('>');
        for (String[] e : b.errors) x.append("<error").append(attr("code", e[0])).append('>').append(esc(e[1])).append("</error>");
        if (b.locationId != null) x.append("<location").append(attr("id", b.locationId)).append('>').append(esc(b.locationId)).append("</location>");
        x.append("<payment-method").append(attr("type", b.paymentType)).append("/>").append(el("type", b.service));
        if (b.verified != null) x.append(el("verified-location", b.verified));
        if (b.restaurant == null) return x.append("</order>").toString();
        x.append(restaurantXml(b.restaurant, b.postcode));
        int count = 0;
        StringBuilder items = new StringBuilder();
        for (Basket.Line l : b.lines) {
            count += l.quantity;
            items.append("<item").append(attr("id", l.id)).append(attr("name", l.name)).append(attr("quantity", l.quantity))
                    .append(attr("price", money(l.unit))).append(attr("for", "Me")).append('>');
            if (l.note != null) items.append(el("note", l.note));
            for (String[] opt : l.options) {
                items.append("<option").append(attr("type", opt[1])).append(attr("code", opt[0]))
                        .append(attr("price", money(Integer.parseInt(opt[3])))).append('>').append(esc(opt[2])).append("</option>");
            }
            if (l.options.isEmpty() && !l.specials.isEmpty()) {
                items.append("<specials>");
                for (String[] sp : l.specials) items.append("<item").append(attr("name", sp[0])).append(attr("sid", sp[1])).append(attr("id", sp[2])).append("/>");
                items.append("</specials>");
            }
            if (l.error != null) items.append("<errors><error code=\"remove\">").append(esc(l.error)).append("</error></errors>");
            items.append("</item>");
        }
        x.append("<items").append(attr("num", count)).append('>').append(items).append("</items>");
        x.append("<total").append(attr("amount", money(b.total()))).append('>').append(subtotal(b.items, "items", null, "Items"));
        if (!b.isCollection()) x.append(subtotal(b.delivery, "delivery", null, "Delivery"));
        for (Basket.Applied a : b.offers) if (a.amount > 0) x.append(subtotal(-a.amount, a.offer.getAttribute("type"), a.offer.getAttribute("oid"), a.offer.getAttribute("name")));
        if (b.voucherAmount > 0) x.append(subtotal(-b.voucherAmount, "voucher", null, "Voucher " + b.voucher));
        x.append("</total><offers>");
        for (Basket.Applied a : b.offers) {
            Element offer = a.offer;
            List<Element> choices = children(offer, "option");
            x.append("<offer").append(attr("oid", offer.getAttribute("oid"))).append(attr("type", offer.getAttribute("type")))
                    .append(attr("name", offer.getAttribute("name"))).append(attr("amount", money(a.amount)))
                    .append(attr("candisable", "discount".equals(offer.getAttribute("type")) ? "yes" : "no"))
                    .append(attr("disabled", a.disabled ? "yes" : "no"));
            if (!choices.isEmpty()) x.append(attr("option", a.disabled ? "" : a.option));
            x.append('>');
            for (Element c : choices) x.append("<option").append(attr("id", c.getAttribute("id"))).append('>').append(esc(c.getTextContent())).append("</option>");
            x.append("</offer>");
        }
        x.append("</offers>");
        ZonedDateTime now = state.now();
        String target = b.target.isEmpty() && o != null ? String.valueOf(expected(o).toEpochSecond()) : b.target;
        String label = b.asap || target.isEmpty() ? "As soon as possible" : ZonedDateTime.ofInstant(java.time.Instant.ofEpochSecond(Long.parseLong(target)), State.LONDON).format(HOUR);
        x.append("<target").append(attr("timestamp", target)).append(attr("asap", b.asap)).append('>').append(label).append("</target>");
        if (!b.restaurant.areas.isEmpty()) x.append(timeslots(b.restaurant, b.isCollection() ? "delivery" : b.service, b.restaurant.deliveryTime(), now));
        if (b.restaurant.has("collection")) x.append(timeslots(b.restaurant, b.isCollection() ? b.service : "collection", 15, now));
        if (o != null && o.quality > 0) x.append(reviewXml(o));
        x.append(el("instructions", b.instructions));
        if (o != null) x.append(statusElement(o));
        String custId = o != null ? o.custId : null;
        if (custId != null) {
            boolean returning = state.ordersOf(custId).size() > 1;
            x.append("<first-time-custommer").append(attr("status", returning ? "Returning" : "New")).append("/>")
                    .append("<not-first-time-custommer").append(attr("status", returning ? "New" : "None")).append("/>");
        }
        return x.append("</order>").toString();
    }

    private static String subtotal(int pence, String type, String offer, String label) {
        return "<subtotal" + attr("amount", money(pence)) + attr("type", type) + (offer == null ? "" : attr("offer", offer)) + ">" + esc(label) + "</subtotal>";
    }

    /** ASAP and quarter-hour slots until closing, today; epoch seconds. */
    private static String timeslots(State.Restaurant r, String type, int leadMinutes, ZonedDateTime now) {
        StringBuilder x = new StringBuilder("<timeslots" + attr("type", type) + ">");
        StringBuilder slots = new StringBuilder();
        ZonedDateTime asap = null;
        for (LocalTime[] p : r.periods(now)) {
            ZonedDateTime open = now.with(p[0]), close = p[1] == LocalTime.MAX ? now.toLocalDate().plusDays(1).atStartOfDay(State.LONDON) : now.with(p[1]);
            ZonedDateTime from = (now.isAfter(open) ? now : open).plusMinutes(leadMinutes);
            if (!now.isBefore(close)) continue;
            if (asap == null) asap = from;
            ZonedDateTime slot = from.withSecond(0).withNano(0).plusMinutes(15 - from.getMinute() % 15);
            for (int i = 0; i < 16 && slot.isBefore(close.plusMinutes(leadMinutes)); i++, slot = slot.plusMinutes(15)) {
                slots.append("<slot").append(attr("time", slot.toEpochSecond())).append('>').append(slot.format(HOUR)).append("</slot>");
            }
        }
        if (asap == null) x.append("<asap time=\"\">Closed</asap>");
        else x.append("<asap").append(attr("time", asap.toEpochSecond())).append('>').append(asap.format(HOUR)).append("</asap>");
        return x.append(slots).append("</timeslots>").toString();
    }

    private static String attr(String name, Object value) {
        return " " + name + "=\"" + esc(String.valueOf(value)) + "\"";
    }

    private static String el(String name, Object value) {
        return "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
    }
}
