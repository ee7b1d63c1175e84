package unnamed;

/**
 * The project's name for rx's Func2.
 */
public interface Function2<A, B, R> extends rx.functions.Func2<A, B, R> {
}
