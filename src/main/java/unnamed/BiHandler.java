package unnamed;

/**
 * Two-argument callback with the method named handle.
 */
public interface BiHandler<A, B> extends BiConsumer<A, B> {
    void handle(A a, B b);

    @Override
    default void accept(A a, B b) {
        handle(a, b);
    }
}
