package unnamed;

/**
 * Returns null for any input; optionNames uses it as its error fallback.
 */
final class NullFunction implements fcg {
  static final fcg INSTANCE = new NullFunction();

  private NullFunction() { }

  @Override
  public final Object a(Object o) {
    return null;
  }
}
