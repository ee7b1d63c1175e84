package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * A null list gives a new empty one.
     */
    public static <T> List<T> ensureList(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * Removes every element that passes the predicate.
     */
    public static <T> void removeMatching(Collection<T> collection, Predicate<? super T> predicate) {
        Iterator<T> it = collection.iterator();
        while (it.hasNext()) {
            if (predicate.test(it.next())) {
                it.remove();
            }
        }
    }
}
