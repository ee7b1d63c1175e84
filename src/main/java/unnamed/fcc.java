package unnamed;

/**
 * Two-argument callback with the method named a, usable as rx's Action2 and as a BiConsumer.
 */
public interface fcc<A, B> extends rx.functions.Action2<A, B>, BiConsumer<A, B> {
    void a(A a, B b);

    @Override
    default void call(A a, B b) {
        a(a, b);
    }

    @Override
    default void accept(A a, B b) {
        a(a, b);
    }
}
