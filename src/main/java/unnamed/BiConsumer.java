package unnamed;

/**
 * Two-argument callback.
 */
public interface BiConsumer<A, B> {
    void accept(A a, B b);
}
