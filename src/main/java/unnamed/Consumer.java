package unnamed;

/**
 * One-argument callback with the method named accept; rx calls it through Action1.call.
 */
public interface Consumer<T> extends rx.functions.Action1<T> {
    void accept(T t);

    @Override
    default void call(T t) {
        accept(t);
    }
}
