package unnamed;

import java.util.concurrent.TimeUnit;

public final class RestaurantChecks {

    /**
     * 20 minutes is 1,200,000 ms.
     */
    private static final long TIME_PERIOD_MILLIS = TimeUnit.MINUTES.toMillis(20L);

    public static boolean isCollectionOnly(Restaurant r) {
        return (!r.isOpen && r.isOnlinePayment);
    }

    public static boolean isDeliveryOnly(Restaurant r) {
        return (r.isOpen && !r.isOnlinePayment);
    }

    /**
     * Returns true if the restaurant is open and its timestamp, in seconds, is set and at most
     * 20 minutes before now.
     */
    public static boolean isRecentlyOpened(Restaurant r) {
        long lastUpdated = r.lastUpdated;
        // lastUpdated is in seconds and 0 means unset. A past timestamp passes only if it is
        // at most 1,200,000 ms before now.
        return OpeningStatus.OPEN.equals(r.status) && lastUpdated != 0 &&
                (System.currentTimeMillis() - TIME_PERIOD_MILLIS <=
                        TimeUnit.SECONDS.toMillis(lastUpdated));
    }

    /**
     * True while the reopen timestamp (lastUpdated, in seconds) is set and still ahead of now.
     */
    public static boolean hasReopenTime(Restaurant r) {
        return r.lastUpdated != 0 && TimeUnit.SECONDS.toMillis(r.lastUpdated) > System.currentTimeMillis();
    }
}
