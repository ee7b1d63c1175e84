package unnamed;

/**
 * Result callback; accept is the consumer form of onResult.
 */
public interface ResultCallback2<T> {
    void onResult(T t);

    default void accept(T t) {
        onResult(t);
    }
}
