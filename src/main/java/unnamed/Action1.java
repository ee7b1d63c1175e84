package unnamed;

/**
 * The project's name for rx's Action1.
 */
public interface Action1<T> extends rx.functions.Action1<T> {
}
