package unnamed;

/**
 * Func2 whose method is named a.
 */
public interface fch<A, B, R> extends Func2<A, B, R> {
    R a(A a, B b);

    @Override
    default R apply(A a, B b) {
        return a(a, b);
    }
}
