package unnamed;

/**
 * Emits tag 4 with both integers; OfferList wires this as the move listener.
 */
final class UpdateListener implements fcc {
  private final OfferList offers;

  @Override
  public final void a(Object first, Object second) {
    offers.getChanges().onNext(new TaggedValue(4, (Integer) first, (Integer) second));
  }

  UpdateListener(OfferList offers) {
    this.offers = offers;
  }
}
