/*
 * Singly linked chain of key-value nodes walked from head to tail, with equality and text form
 * both built on that walk. Each iterator handed out is also put in a weak map, so the map holds no
 * strong reference to it. Nodes reject setValue, so entries cannot be changed through the Entry
 * interface.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
  private Node2<K, V> head;
  private Node2<K, V> tail;
  private WeakHashMap<Object, Boolean> iterators = new WeakHashMap();
  private int size = 0;

  @Override
  public final Iterator<Map.Entry<K, V>> iterator() {
    // The iterator starts at head and stops after tail; a null head yields nothing.
    AscendingIterator it = new AscendingIterator(head, tail);
    iterators.put(it, false);
    return it;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof LinkedMap) {
      LinkedMap map = (LinkedMap) o;
      if (this.size == map.size) {
        Iterator it1 = iterator();
        Iterator it2 = map.iterator();
        while (it1.hasNext() && it2.hasNext()) {
          Object next1 = it1.next();
          Object next2 = it2.next();
          // A null entry matches only a null entry; otherwise Node2.equals decides, which requires
          // this side's key and value to be non-null.
          if (next1 == null && next2 != null || !(next1 == null || next1.equals(next2))) {
            return false;
          }
        }

        return !it1.hasNext() && !it2.hasNext();
      }
    }
    return false;
  }

  @Override
  public final String toString() {
    // Example: entries a=1 and b=2 give [a=1, b=2]; an empty walk gives [].
    StringBuilder builder = new StringBuilder();
    builder.append("[");
    for (Iterator<Map.Entry<K, V>> entrySet = iterator(); entrySet.hasNext(); ) {
      Map.Entry<K, V> it = entrySet.next();
      builder.append(it.toString());
      if (entrySet.hasNext()) {
        builder.append(", ");
      }
    }
    builder.append("]");
    return builder.toString();
  }

  static final class Node2<K, V> implements Map.Entry<K, V> {
    K key;
    V value;
    Node2<K, V> next;

    @Override
    public final K getKey() {
      return key;
    }

    @Override
    public final V getValue() {
      return value;
    }

    @Override
    public final V setValue(V v) {
      throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
      return key + "=" + value;
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      } else if (o instanceof Node2) {
        Node2 node = (Node2) o;
        return this.key.equals(node.key) && this.value.equals(node.value);
      }
      return false;
    }
  }

  static final class AscendingIterator<K, V> extends BaseIterator<K, V> {
    AscendingIterator(Node2<K, V> start, Node2<K, V> end) {
      super(start, end);
    }

    @Override
    final Node2<K, V> nextNode(Node2<K, V> cursor) {
      return cursor.next;
    }
  }

  /**
   * Walks from start to end inclusive, with nextNode choosing the step; it is a raw Iterator, so
   * callers get Object and must cast to an entry.
   */
  static abstract class BaseIterator<K, V> implements Iterator {
    Node2<K, V> end;
    Node2<K, V> cursor;

    BaseIterator(Node2<K, V> start, Node2<K, V> end) {
      this.end = end;
      cursor = start;
    }

    @Override
    public boolean hasNext() {
      return cursor != null;
    }

    @Override
    public Object next() {
      Node2<K, V> node = cursor;
      // Stops after returning end; when end is null it stops after the first node, so a null tail
      // yields at most one entry. Calling next with a null cursor throws NullPointerException.
      cursor = cursor != end && end != null ? nextNode(cursor) : null;
      return node;
    }

    abstract Node2<K, V> nextNode(Node2<K, V> cursor);
  }
}
