package unnamed;

/**
 * Consumer whose method is named a.
 */
public interface fcb<T> extends Consumer<T> {
    void a(T t);

    @Override
    default void accept(T t) {
        a(t);
    }
}
