/*
 * Registered by OfferList as the diff's insert listener, it forwards each integer pair to the
 * offer list's change stream with tag 1.
 */
package unnamed;

final class AddListener implements BiConsumer {
  private final OfferList offers;

  @Override
  public final void accept(Object first, Object second) {
    offers.getChanges().onNext(new TaggedValue(1, (Integer) first, (Integer) second));
  }

  AddListener(OfferList offers) {
    this.offers = offers;
  }
}
