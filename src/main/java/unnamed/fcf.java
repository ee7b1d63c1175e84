package unnamed;

/**
 * The project's name for rx's Func0.
 */
public interface fcf<R> extends rx.functions.Func0<R> {
}
