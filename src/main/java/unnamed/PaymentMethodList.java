/*
 * Wraps a list of payment methods that may be null or empty, and offers lookup and removal by
 * token. The nested deserializer builds the wrapper from a JSON array and leaves the list null
 * when the array is empty, which is why each method checks isEmpty first.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PaymentMethodList<T extends PaymentMethod> implements Serializable {

    @Expose(serialize = false)
    public List<T> items;

    public final boolean isEmpty() {
        // Null and empty lists both count as empty.
        return this.items == null || this.items.isEmpty();
    }

    /**
     * Removes only the first item whose token equals the argument, and returns true in that case.
     * A null token or no match leaves the list unchanged and returns false.
     */
    public final boolean removeByToken(String token) {
        if (!this.isEmpty()) {
            Iterator<T> iterator = this.items.iterator();

            while (iterator.hasNext()) {
                T paymentMethod = iterator.next();
                if (token != null && token.equals(paymentMethod.getToken())) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True for an empty list. Otherwise it returns false as soon as any token is null or empty, so
     * tokens "a" and "" give false.
     */
    public final boolean allTokensSet() {
        if (!this.isEmpty()) {
            Iterator<T> iterator = this.items.iterator();

            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(iterator.next().getToken())) {
                    return false;
                }
            }
        }
        return true;
    }

    public final T first() {
        return !this.isEmpty() ? this.items.get(0) : null;
    }

    /**
     * Returns null unless the search token is non-empty and every item has a token: with tokens
     * "a" and null, searching for "a" gives null because allTokensSet fails.
     */
    public final T findByToken(String token) {
        if (!TextUtils.isEmpty(token) && !this.isEmpty() && this.allTokensSet()) {
            Iterator<T> iterator = this.items.iterator();

            while (iterator.hasNext()) {
                T paymentMethod = iterator.next();
                if (token.equals(paymentMethod.getToken())) {
                    return paymentMethod;
                }
            }
        }
        return null;
    }

    /**
     * Empties the list in place and keeps the list object; a null list stays null.
     */
    final void clear() {
        if (!this.isEmpty()) {
            this.items.clear();
        }
    }

    /**
     * A null list is replaced by a new ArrayList copy of the argument, so later changes to the
     * argument do not reach this list.
     */
    final void addAll(List<T> list) {
        if (this.items == null) {
            this.items = new ArrayList<>(list);
        } else {
            this.items.addAll(list);
        }
    }

    /**
     * Gson deserializer for the wrapper. itemClass supplies the element type, which T alone does
     * not carry at runtime.
     */
    static final class PaymentMethodListDeserializer<T extends PaymentMethod> implements JsonDeserializer {

        private final Class<T> itemClass;

        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            JsonArray arr = json.getAsJsonArray();
            List<T> items = null;
            // An empty array leaves items null rather than an empty list. Each element is
            // deserialized as itemClass through the context, so that class's registered adapters
            // apply.
            if (arr.size() > 0) {
                items = new ArrayList<T>();
                for (JsonElement obj : arr) {
                    items.add(context.deserialize(obj, itemClass));
                }
            }
            PaymentMethodList<T> list = new PaymentMethodList<T>();
            list.items = items;
            return list;
        }

        PaymentMethodListDeserializer(Class<T> itemClass) {
            this.itemClass = itemClass;
        }
        
    }
}
