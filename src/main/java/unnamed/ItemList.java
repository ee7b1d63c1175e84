/*
 * Holds the offers shown in a list and publishes each change as a tagged event on a subject that
 * is created on first use. replaceItems diffs the old and new lists, treating offers with equal
 * oid as the same item, swaps in the new list and then replays the diff as events of kind 1 to 4
 * through the insert, remove, move and change listeners. updateItem edits one offer in place and
 * emits a single change event for its row.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import rx.subjects.PublishSubject;

public final class ItemList implements Serializable {

    /**
     * Transient, so it is null after deserialization; getChanges creates it again on demand.
     */
    private transient PublishSubject<TaggedValue> changes;
    public List<Offer> items = new ArrayList<>();

    final void replaceItems(List<Offer> list) {
        Differ.DiffResult diffResult = DiffHelper.calculateDiff(
                new DiffHelper.ListDiffCallback<>(this.items, list,
                        (BiFunction<Offer, Offer, Boolean>)(obj, obj2) -> ((Offer) obj).oid.equals(((Offer) obj2)
                                .oid),
                        ConstantFalseSupplier.INSTANCE));
        DiffHelper.UpdateDispatcher updateDispatcher = new DiffHelper.UpdateDispatcher(diffResult);
        updateDispatcher.insertListener = new InsertListener(this);
        updateDispatcher.removeListener = new RemoveListener(this);
        updateDispatcher.moveListener = new MoveListener(this);
        updateDispatcher.changeListener = new ChangeListener(this);
        // Swapped before dispatch, so a subscriber that calls getItem while the events arrive
        // already reads the new list.
        this.items = list;
        updateDispatcher.dispatchUpdates();
    }

    static final Boolean alwaysFalse() {
        return false;
    }

    public final void updateItem(final Offer menuItem, final boolean disabled) {
        // indexOf relies on Offer.equals; an offer that is not in the list is left unchanged and
        // no event is sent.
        final int indexOf = this.items.indexOf(menuItem);
        if (indexOf != -1) {
            menuItem.disabled = disabled;
            menuItem.option = "0";
            // Kind 3 with count 1 reports a change to this single row.
            this.getChanges().onNext(new TaggedValue(3, indexOf, 1));
        }
    }

    public final Offer getItem(final int n) {
        return (Offer) this.items.get(n);
    }

    public final PublishSubject<TaggedValue> getChanges() {
        // Created lazily because the transient field does not survive serialization.
        if (this.changes == null) {
            this.changes = PublishSubject.create();
        }
        return this.changes;
    }
}
