/*
 * Shared stateless mapping from a ProductOption to its label; MenuItem3 uses it to build the
 * joined option names.
 */
package unnamed;

final class OptionNameFunction implements Function {
  static final Function INSTANCE = new OptionNameFunction();

  @Override
  public final Object apply(Object productOption) {
    return ((ProductOption) productOption).label;
  }

  private OptionNameFunction() { }
}
