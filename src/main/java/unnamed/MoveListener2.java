/*
 * Registered by OfferList as the diff's change listener, it forwards each integer pair to the
 * offer list's change stream with tag 3.
 */
package unnamed;

final class MoveListener2 implements BiConsumer2 {
  private final OfferList offers;

  @Override
  public final void accept(Object first, Object second) {
    offers.getChanges().onNext(new TaggedValue(3, (Integer) first, (Integer) second));
  }

  MoveListener2(OfferList offers) {
    this.offers = offers;
  }
}
