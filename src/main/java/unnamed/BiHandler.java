package unnamed;

/**
 * Two-argument callback with the method named handle.
 */
public interface BiHandler<A, B> {
    void handle(A a, B b);
}
