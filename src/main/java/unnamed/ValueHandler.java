package unnamed;

/**
 * Consumer whose method is named handle.
 */
public interface ValueHandler<T> extends Consumer<T> {
    void handle(T t);

    @Override
    default void accept(T t) {
        handle(t);
    }
}
