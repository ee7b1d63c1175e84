/*
 * Keeps an ordered list of menu items and publishes a CartChange on a lazily created subject for
 * each change. An item equal to one already stored is merged into it, and removing less than the
 * stored quantity shrinks it. Both of these emit tag 3, with slot 1 set to 1 for a merge or 2 for
 * a split, and slot 2 holding a new item that carries only the changed count. A plain insertion
 * emits tag 1 and a full removal emits tag 2. Each add or remove first calls sortChildren on the
 * incoming item and then looks it up with indexOf.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import rx.subjects.PublishSubject;

public final class Cart implements Serializable {

  /**
   * Transient, so it is null after deserialization until getHistory creates a new subject.
   */
  private transient PublishSubject<CartChange> history;
  public List<MenuItem2> items = new ArrayList();

  public static final class CartChange extends TaggedValue {

    protected CartChange(int tag, int position, int count) {
      super(tag, position, count);
    }

    /**
     * True only for a tag-3 event whose slot 1 holds 2, the marker removeCount sets when a removal
     * leaves quantity above zero; addItem's merge sets 1 instead.
     */
    public final boolean isSplit() {
      boolean split = false;
      if (matchesTag(3)) {
        Integer tmpInt = (Integer) getValue(1);
        split = tmpInt != null && tmpInt == 2;
      }
      return split;
    }
  }

  static final Boolean isEquivalent(MenuItem2 lhs, MenuItem2 rhs) {
    return lhs.equals(rhs) && StringUtils.areEqual(lhs.description, rhs.description);
  }

  static final Boolean hasSameId(MenuItem2 left, MenuItem2 right) {
    return left.id.equals(right.id);
  }

  final void recordMove(Integer fromIndex, Integer toIndex) {
    getHistory().onNext(new CartChange(3, fromIndex, toIndex));
  }

  final void recordUpdate(Integer oldIndex, Integer newIndex) {
    getHistory().onNext(new CartChange(4, oldIndex, newIndex));
  }

  public final void add(MenuItem2 item) {
    addItem(-1, item, item.quantity);
  }

  /**
   * Position -1 appends; any other position must lie in 0..size or List.add throws. Example: the
   * cart holds A with quantity 2 and addItem(-1, A', 3) is called where A' equals A, so the stored
   * A becomes 5 and the event carries a new item built from A' with quantity 3.
   */
  public final void addItem(int position, MenuItem2 item, int count) {
    item.sortChildren();
    int existingItemIndex = items.indexOf(item);
    CartChange AddEvent;

    // An equal stored item absorbs the count and position is ignored; the caller's object is not
    // added to the list in this branch.
    if (existingItemIndex != -1) {
      items.get(existingItemIndex).quantity += count;
      MenuItem2 UpdatedItem = new MenuItem2(item);
      UpdatedItem.quantity = count;
      AddEvent = new CartChange(3, existingItemIndex, 1);
      AddEvent.setValue(1, 1);
      item = UpdatedItem;
    } else if (position == -1) {
      items.add(item);
      AddEvent = new CartChange(1, items.size() - 1, 1);
    } else {
      items.add(position, item);
      AddEvent = new CartChange(1, position, 1);
    }
    AddEvent.setValue(2, item);
    getHistory().onNext(AddEvent);
  }

  public final void remove(MenuItem2 item) {
    removeItem(item, true);
  }

  public final void removeItem(MenuItem2 item, boolean saveHistory) {
    removeCount(item, item.quantity, saveHistory);
  }

  public final void removeOne(MenuItem2 item) {
    removeCount(item, 1, true);
  }

  /**
   * Does nothing when no equal item is stored. Example: with a stored quantity of 3, count 1
   * leaves 2 and emits a tag-3 split carrying a new item with quantity 1, while count 3 or more
   * drops the entry and emits tag 2 with the caller's item. Slot 3 passes saveHistory through to
   * subscribers.
   */
  private void removeCount(MenuItem2 item, int count, boolean saveHistory) {
    item.sortChildren();
    int existingItemIndex = items.indexOf(item);
    CartChange RemoveEvent;
    if (existingItemIndex != -1) {
      int newQuantity = items.get(existingItemIndex).quantity - count;
      if (newQuantity > 0) {
        items.get(existingItemIndex).quantity = newQuantity;
        MenuItem2 SplitItem = new MenuItem2(item);
        SplitItem.quantity = count;
        RemoveEvent = new CartChange(3, existingItemIndex, 1);
        RemoveEvent.setValue(1, 2);
        item = SplitItem;
      } else {
        items.remove(existingItemIndex);
        RemoveEvent = new CartChange(2, existingItemIndex, 1);
      }
      RemoveEvent.setValue(2, item);
      RemoveEvent.setValue(3, saveHistory);
      getHistory().onNext(RemoveEvent);
    }
  }

  /**
   * Equal items differ only in quantity, so the difference goes through addItem or removeCount and
   * emits their events; equal quantities emit nothing. Otherwise oldItem must be present, since
   * adding at index -1 throws.
   */
  public final void replace(MenuItem2 oldItem, MenuItem2 newItem) {
    newItem.sortChildren();
    if (oldItem.equals(newItem)) {
      int oldQuantity = oldItem.quantity;
      int newQuantity = newItem.quantity;
      if (newQuantity > oldQuantity) {
        addItem(-1, oldItem, newQuantity - oldQuantity);
      } else if (newQuantity < oldQuantity) {
        removeCount(oldItem, oldQuantity - newQuantity, true);
      }
      return;
    }
    int newItemIndex = items.indexOf(oldItem);
    items.add(newItemIndex, newItem);
    // newItem is not equal to oldItem here, so remove(Object) skips it and drops the old entry,
    // which was shifted one place right.
    items.remove(oldItem);
    getHistory().onNext(new CartChange(3, newItemIndex, 1));
  }

  public final MenuItem2 get(int position) {
    return items.get(position);
  }

  public final boolean isEmpty() {
    return items.isEmpty();
  }

  public final int size() {
    return items.size();
  }

  public final PublishSubject<CartChange> getHistory() {
    if (history == null) {
      history = PublishSubject.create();
    }
    return history;
  }
}
