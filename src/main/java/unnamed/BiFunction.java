/*
 * Two-argument function usable as an RxJava Func2, since call forwards to apply.
 */
package unnamed;

public interface BiFunction<A, B, R> extends rx.functions.Func2<A, B, R> {
    public R apply(final A a, final B b);

    @Override
    default R call(A a, B b) {
        return apply(a, b);
    }
}
