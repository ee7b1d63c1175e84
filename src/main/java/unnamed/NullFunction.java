/*
 * Shared stateless function that maps any input to null; MenuItem3 uses it as its error fallback.
 */
package unnamed;

final class NullFunction implements Function {
  static final Function INSTANCE = new NullFunction();

  private NullFunction() { }

  @Override
  public final Object apply(Object o) {
    return null;
  }
}
