/*
 * Response parser that rebuilds a shared OrderHistory from an XML document. It parses and sorts
 * the orders and groups the known locations by equal address and postcode. Each order with a
 * location id goes to the group containing that id, and every id in a group then maps to that
 * group's single order list. The OrderHistory passed in is cleared, refilled and returned, so
 * anything holding it sees the new contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

final class OrderHistoryLoader implements ResponseCallback.ResponseParser {
    private final OrderHistory history;
    private final ContactLookup locations;

    OrderHistoryLoader(OrderHistory history, ContactLookup locations) {
        this.history = history;
        this.locations = locations;
    }

    @Override
    public final Object parse(Object doc) {
        OrderHistory orderHistory = history;
        ContactLookup locationList = locations;
        List<OrderHistory.HistoryOrder> orders = OrderHistory.parseOrders((Document) doc);
        List<Location2> locationList1 = locationList.allLocations();
        // Clearing first keeps results from a previous parse out of this one.
        orderHistory.latest = null;
        orderHistory.ordersByLocation.clear();
        orderHistory.ordersWithoutLocation.clear();
        if (!orders.isEmpty()) {
            // The list is sorted newest first, so index 0 is the latest order; with no orders,
            // latest stays null.
            orderHistory.latest = orders.get(0);
        }
        orderHistory.orders = orders;

        // group locations that share the same address and postcode
        List<List<Location2>> uniqueLocations = new ArrayList<>();
        // Each location is compared with the first member of every group. For example, ids "7" and
        // "9" at the same address and postcode form one group [7, 9]. Every location needs a
        // non-null address here, or equals is called on null.
        for (Location2 location : locationList1) {
            boolean exists = false;
            for (List<Location2> test : uniqueLocations) {
                String testLocAddress = test.get(0).address;
                Postcode testPostcodeInfo = test.get(0).postcode;
                if (location.address.equals(testLocAddress) &&
                        location.postcode.equals(testPostcodeInfo)) {
                    exists = true;
                    test.add(location);
                    break;
                }
            }
            if (!exists) {
                ArrayList<Location2> newLoc = new ArrayList<>();
                newLoc.add(location);
                uniqueLocations.add(newLoc);
            }
        }

        // load matching order for each of the unique locations
        Map<List<Location2>, List<OrderHistory.HistoryOrder>> tempOrders = new HashMap<>();
        for (List<Location2> uniqueLoc : uniqueLocations) {
            tempOrders.put(uniqueLoc, new ArrayList<OrderHistory.HistoryOrder>());
        }

        for (OrderHistory.HistoryOrder order : orders) {
            boolean orderIsMatch = false;
            if (StringUtils.isEmpty(order.location)) {
                orderHistory.ordersWithoutLocation.add(order);
            } else {
                // An order is assigned to the first group holding its id. An order whose id
                // matches no location stays in orders but appears in neither ordersByLocation nor
                // ordersWithoutLocation.
                for (List<Location2> uLoc : uniqueLocations) {
                    if (orderIsMatch) {
                        break;
                    }
                    for (Location2 loc : uLoc) {
                        if (StringUtils.areEqual(order.location, loc.getLocationId())) {
                            orderIsMatch = true;
                            //tempOrders.get(uLoc) is a List so it's passed by reference:
                            tempOrders.get(uLoc).add(order);
                            break;
                        }
                    }
                }
            }
        }
        // group everything up
        for (List<Location2> uLoc : uniqueLocations) {
            for (Location2 loc : uLoc) {
                // Apply the same orders to ids at the same address
                orderHistory.ordersByLocation.put(loc.getLocationId(), tempOrders.get(uLoc));
            }
        }
        return orderHistory;
    }
}
