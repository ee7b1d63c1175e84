package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A restaurant's opening periods (Restaurant.deals). The period "for" a time is the one of that
 * day open at that time, else the next one to open that day, else the day's first one. Callers
 * read the list and the lookup under several names.
 */
public final class OpeningHours implements Serializable {
    public final List<BasketItemOption> entries;
    public final List<BasketItemOption> slots;
    public final List<BasketItemOption> periods;

    public OpeningHours(List<BasketItemOption> entries) {
        this.entries = new ArrayList<>(entries);
        this.slots = this.entries;
        this.periods = this.entries;
    }

    public final boolean hasHours() {
        return !entries.isEmpty();
    }

    public final boolean hasSlots() {
        return hasHours();
    }

    public final boolean hasPeriods() {
        return hasHours();
    }

    public final boolean hasDeals() {
        return hasHours();
    }

    public final boolean hasTimes() {
        return hasHours();
    }

    /**
     * True when there are periods and each has readable times.
     */
    public final boolean isValid() {
        for (BasketItemOption entry : entries) {
            if (!entry.isValid()) {
                return false;
            }
        }
        return hasHours();
    }

    public final BasketItemOption getHoursFor(Calendar calendar) {
        BasketItemOption first = null;
        BasketItemOption next = null;
        for (BasketItemOption entry : entries) {
            if (!entry.isOn(calendar)) {
                continue;
            }
            if (entry.isOpenAt(calendar)) {
                return entry;
            }
            if (first == null) {
                first = entry;
            }
            if (next == null && entry.isValid() && opensAfter(entry, calendar)) {
                next = entry;
            }
        }
        return next != null ? next : first;
    }

    public final BasketItemOption findHoursFor(Calendar calendar) {
        return getHoursFor(calendar);
    }

    public final BasketItemOption getSlot(Calendar calendar) {
        return getHoursFor(calendar);
    }

    public final BasketItemOption getSlotAt(Calendar calendar) {
        return getHoursFor(calendar);
    }

    public final BasketItemOption getDealAt(Calendar calendar) {
        return getHoursFor(calendar);
    }

    public final BasketItemOption getOpeningTime(Calendar calendar) {
        return getHoursFor(calendar);
    }

    public final BasketItemOption forDay(Calendar calendar) {
        return getHoursFor(calendar);
    }

    private static boolean opensAfter(BasketItemOption entry, Calendar calendar) {
        try {
            return TimeUtils.parseTimeOnDate(calendar, entry.openingTime).after(calendar);
        } catch (Exception e) {
            return false;
        }
    }
}
