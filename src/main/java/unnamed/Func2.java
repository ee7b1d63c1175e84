package unnamed;

/**
 * BiFunction under another name.
 */
public interface Func2<A, B, R> extends BiFunction<A, B, R> {
}
