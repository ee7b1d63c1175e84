/*
 * Shared stateless BiFunction that answers false for any pair of offers; OfferList passes it to
 * its diff callback.
 */
package unnamed;

final class ConstantFalseFunction implements BiFunction {
  static final BiFunction INSTANCE = new ConstantFalseFunction();

  private ConstantFalseFunction() { }

  @Override
  public final Object apply(Object offer, Object offer2) {
    return OfferList.alwaysFalse();
  }
}
