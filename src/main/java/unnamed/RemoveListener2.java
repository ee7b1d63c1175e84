/*
 * Registered by OfferList as the diff's remove listener, it forwards each integer pair to the
 * offer list's change stream with tag 2.
 */
package unnamed;

final class RemoveListener2 implements BiConsumer {
  private final OfferList offers;

  @Override
  public final void accept(Object first, Object second) {
    offers.getChanges().onNext(new TaggedValue(2, (Integer) first, (Integer) second));
  }

  RemoveListener2(OfferList offers) {
    this.offers = offers;
  }
}
