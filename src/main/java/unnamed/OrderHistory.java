/*
 * Holds a user's parsed order history. parseOrders reads the order elements under a history
 * element into HistoryOrder records, sorted newest first. OrderHistoryLoader then resets and
 * refills latest, orders, ordersByLocation and ordersWithoutLocation from that list, on the same
 * instance each time. The collections are public and mutable, and readers see whatever the last
 * load produced.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class OrderHistory implements Serializable {
    public HistoryOrder latest;
    public List<HistoryOrder> orders = new ArrayList<>();
    /**
     * Keyed by location id; ids whose locations share an address and postcode map to one shared
     * list instance.
     */
    public Map<String, List<HistoryOrder>> ordersByLocation = new HashMap<>();

    public List<HistoryOrder> ordersWithoutLocation = new ArrayList<>();

    OrderHistory() {

    }

    /**
     * A null document gives an empty list. Any exception is swallowed, so a failure partway
     * through returns the orders parsed up to that point without sorting them, since sorting
     * happens only after the loop.
     */
    static List<HistoryOrder> parseOrders(Document xml) {
        List<HistoryOrder> orders = new ArrayList<>();
        try {
            if (xml != null) {
                // <history><order/>...</history>
                for (Element elem : XmlUtils.getChildElements(
                        XmlUtils.getFirstChildElement(xml, "history"), "order")) {

                    String id = elem.getAttribute("id");
                    String hash = elem.getAttribute("hash");
                    String location = XmlUtils.getChildText(elem, "location");
                    // A blank location or "0" becomes null, which sends the order to
                    // ordersWithoutLocation in OrderHistoryLoader.
                    if (StringUtils.isBlank(location) || "0".equals(location)) {
                        location = null;
                    }
                    // A missing or unparseable timestamp becomes -1, so after the descending sort
                    // that order comes after every order with a non-negative timestamp.
                    long timestamp = MathUtils .parseLong(
                            XmlUtils.getChildText(elem, "timestamp"),
                            -1L
                    );

                    orders.add(new HistoryOrder(id, hash, location, timestamp));
                }
                // sort to put most recent orders first
                Collections.sort(orders, new Comparator<HistoryOrder>() {
                    @Override
                    public int compare(HistoryOrder o1, HistoryOrder o2) {
                        // Comparing o2 with o1 gives descending order: timestamps 100 and 200 come
                        // out as 200, then 100.
                        return Long.valueOf(o2.timestamp).compareTo(o1.timestamp);
                    }
                });
            }
        } catch (Exception e) {
            // ignored
        }
        return orders;
    }

    public static final class HistoryOrder implements Serializable {
        public String id;
        public String hash;
        public String location;
        public long timestamp;

        HistoryOrder(String id, String hash, String location, long timestamp) {
            this.id = id;
            this.hash = hash;
            this.location = location;
            this.timestamp = timestamp;
        }
    }


}
