package unnamed;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The delivery or collection time the user picked, kept per service type so that switching the
 * service brings back the time chosen for it.
 */
public final class LazyInfo implements Serializable {
    private final HashMap<ServiceType, DeliveryTime> selectedTimes = new HashMap<>();

    /**
     * Never null: a type with no choice gives an empty time, which has no value.
     */
    public final DeliveryTime getSelectedTime(ServiceType type) {
        DeliveryTime time = selectedTimes.get(type);
        return time != null ? time : new DeliveryTime();
    }

    public final void setSelectedTime(ServiceType type, DeliveryTime time) {
        selectedTimes.put(type, time);
    }
}
