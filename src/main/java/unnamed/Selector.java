package unnamed;

/**
 * The project's name for rx's Func1 where it selects items.
 */
public interface Selector<T, R> extends rx.functions.Func1<T, R> {
}
