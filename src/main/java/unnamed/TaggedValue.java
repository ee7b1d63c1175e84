/*
 * Value tagged with an int and carrying start and end positions, plus an optional map of extra
 * values keyed by int. The map is created on the first setValue.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TaggedValue {
  private Map<Integer, Object> values;
  private int tag;
  public int start;
  public int end;

  public TaggedValue(int tag, int start, int end) {
    this.tag = tag;
    this.start = start;
    this.end = end;
  }

  public final void setValue(int key, Object value) {
    // A null or empty map is replaced by a new HashMap before the put.
    values = CollectionUtils2.isEmpty(values) ? new HashMap<>() : values;
    values.put(key, value);
  }

  public final boolean matchesTag(int tag) {
    return this.tag == tag;
  }

  public final <T> T getValue(int key) {
    T toReturn = null;
    try {
      if (values != null) {
        // Returns null when no map exists or the key is absent; the cast is unchecked, so a wrong
        // type fails at the caller.
        toReturn = (T)values.get(key);
      }
    } catch (ClassCastException ignored) {
    }
    return toReturn;
  }
}
