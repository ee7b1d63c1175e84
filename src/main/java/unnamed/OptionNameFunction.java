package unnamed;

/**
 * Maps a ProductOption to its label for joining in optionNames.
 */
final class OptionNameFunction implements fcg {
  static final fcg INSTANCE = new OptionNameFunction();

  @Override
  public final Object a(Object productOption) {
    return ((ProductOption) productOption).label;
  }

  private OptionNameFunction() { }
}
