package unnamed;

/**
 * Function under another name.
 */
public interface Mapper<T, R> extends Function<T, R> {
}
