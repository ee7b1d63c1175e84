package unnamed;

/**
 * Represents a predicate (boolean-valued function) of one argument.
 */
public interface Predicate<T> {
  /**
   * Returns true when t satisfies the condition.
   */
  boolean test(T t);
}
