package unnamed;

/**
 * The project's name for rx's Func1.
 */
public interface Func1<T, R> extends rx.functions.Func1<T, R> {
}
