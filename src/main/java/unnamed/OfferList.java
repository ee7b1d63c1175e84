/*
 * Holds the current offers. When a new list is set, it diffs that list against the old one by oid
 * and publishes each insert, remove, move and change as a tagged value (1, 2, 4 and 3) on a lazily
 * created subject. The subject is transient, so it is created again after deserialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import rx.subjects.PublishSubject;

public final class OfferList implements Serializable {
  public boolean changed;
  public List<Offer> offers = new ArrayList();
  private transient PublishSubject<TaggedValue> changes;

  public OfferList() {
    offers = new ArrayList();
  }

  /**
   * Keeps a reference to the caller's list, not a copy, so later edits to that list show up here.
   */
  public OfferList(List<Offer> offers) {
    this.offers = offers;
  }

  final void setOffers(List<Offer> offers) {
    // Items match when their oids are equal; the fourth argument answers false for every pair.
    Differ.DiffResult diff = DiffHelper.calculateDiff(new DiffHelper.ListDiffCallback<>(this.offers, offers, (oldItem, newItem) -> oldItem.oid.equals(newItem.oid), ConstantFalseFunction.INSTANCE));
    DiffHelper.UpdateDispatcher updateDispatcher = new DiffHelper.UpdateDispatcher(diff);
    updateDispatcher.insertListener = new AddListener(this);
    updateDispatcher.removeListener = new RemoveListener2(this);
    updateDispatcher.moveListener = new UpdateListener(this);
    updateDispatcher.changeListener = new MoveListener2(this);
    // The new list is installed before dispatch, so subscribers that react to an event already
    // read the new offers through getOffer.
    this.offers = offers;
    updateDispatcher.dispatchUpdates();
  }

  static final Boolean alwaysFalse() {
    return false;
  }

  public final Offer getOffer(int position) {
    return offers.get(position);
  }

  public final PublishSubject<TaggedValue> getChanges() {
    if (changes == null) {
      changes = PublishSubject.create();
    }
    return changes;
  }
}
