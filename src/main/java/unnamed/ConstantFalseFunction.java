package unnamed;

/**
 * Ignores both offers and always returns false; used as the diff's second comparison.
 */
final class ConstantFalseFunction implements fch {
  static final fch INSTANCE = new ConstantFalseFunction();

  private ConstantFalseFunction() { }

  @Override
  public final Object a(Object offer, Object offer2) {
    return OfferList.alwaysFalse();
  }
}
