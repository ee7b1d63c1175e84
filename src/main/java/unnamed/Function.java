/*
 * One-argument function usable as an RxJava Func1, since call forwards to apply.
 */
package unnamed;

public interface Function<F, T> extends rx.functions.Func1<F, T> {
    public T apply(final F input);

    @Override
    default T call(F input) {
        return apply(input);
    }
}
