/*
 * Sort orders for restaurant lists, where each constant is its own Comparator; constants can be
 * looked up by label with fromLabel or by position with fromIndex. RECOMMENDED orders two
 * restaurants that both open later by opening time, then puts halal before non-halal, then a
 * larger distanceLimit first. The other orders each compare a single field.
 */
package unnamed;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public enum SortOrder implements Serializable, Comparator<Restaurant> {
    RECOMMENDED("Recommended") {
        @Override
@edu.umd.cs.findbugs.annotations.SuppressWarnings("DM_BOXED_PRIMITIVE_FOR_COMPARE")
        public final int compare(final Restaurant lhs, final Restaurant rhs) {

int compareResult = 0;

        // restaurants that both open later are ordered by their opening time
        if (OpeningStatus.OPEN_LATER.equals(lhs.status) && OpeningStatus.OPEN_LATER.equals(rhs.status)) {
        // Parses today's opening time as HH:mm for each restaurant. Any failure, such as a missing
        // entry or a bad time, leaves 0 so the fallback keys decide.
        try {
        compareResult = new SimpleDateFormat("HH:mm", Locale.UK).parse(lhs.deals.forDay(TimeUtils.getToday()).time)
                .compareTo(new SimpleDateFormat("HH:mm", Locale.UK).parse(rhs.deals.forDay(TimeUtils.getToday()).time));
        } catch (final Exception ignore) {
        }
        }

// The arguments are reversed so that true sorts first: lhs halal and rhs not gives
// false.compareTo(true) = -1.
final int halalResult = Boolean.valueOf(rhs.isHalal).compareTo(Boolean.valueOf(lhs.isHalal));

// Default to sorting by isHalal
        if (compareResult == 0) {
        if (halalResult != 0) {
        compareResult = halalResult;
        } else {
        // Also reversed, so the larger distanceLimit comes first.
        compareResult = rhs.distanceLimit.compareTo(lhs.distanceLimit);
        }
        }


        return compareResult;
        }
        },
    DISTANCE("Distance") {
    @Override
    public final int compare(final Restaurant lhs, final Restaurant rhs) {
        return lhs.distance.compareTo(rhs.distance);
        }
        },
    RATING("Rating") {
    @Override
    public final int compare(final Restaurant lhs, final Restaurant rhs) {
        // Passing rhs first gives a descending rating, e.g. 4.5 before 3.0.
        return Float.compare(rhs.getRating(), lhs.getRating());
        }
        },
MINIMUM_ORDER_VALUE("MinimumOrderValue") {
    @Override
    public final int compare(final Restaurant lhs, final Restaurant rhs) {
        return Float.compare(lhs.maxDeliveryCost, rhs.maxDeliveryCost);
        }
        };

public String label;

        SortOrder(final String label) {
        this.label = label;
        }

/**
 * An unmatched or null label returns null.
 */
public static SortOrder fromLabel(final String label) {
        for (final SortOrder order : SortOrder.values()) {
        if (order.label.equals(label)) {
        return order;
        }
        }
        return null;
        }

public static SortOrder fromIndex(final int ordinal) {
final SortOrder[] values = SortOrder.values();
        // Out-of-range positions fall back to RECOMMENDED, so with the four constants,
        // fromIndex(4) and fromIndex(-1) both give RECOMMENDED.
        return ( ordinal >= 0 && ordinal < values.length ) ?
        values[ordinal] :
        SortOrder.RECOMMENDED;
        }
        }
