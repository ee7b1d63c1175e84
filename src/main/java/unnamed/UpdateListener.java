/*
 * Registered by OfferList as the diff's move listener, it forwards each integer pair to the offer
 * list's change stream with tag 4.
 */
package unnamed;

final class UpdateListener implements BiConsumer {
  private final OfferList offers;

  @Override
  public final void accept(Object first, Object second) {
    offers.getChanges().onNext(new TaggedValue(4, (Integer) first, (Integer) second));
  }

  UpdateListener(OfferList offers) {
    this.offers = offers;
  }
}
