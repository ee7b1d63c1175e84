/*
 * Adapts a function returning Result into one returning Maybe, discarding any error: the input is
 * wrapped as a success, flat-mapped through the function, then converted.
 */
package unnamed;

public final class ResultToMaybeFunction<F, T, E extends Exception> implements Function<F, Maybe<T>> {

    public static ResultToMaybeFunction of(final Function function) {
        return new ResultToMaybeFunction(function);
    }

    private final Function<F, Result<T, E>> function;

    private ResultToMaybeFunction(final Function<F, Result<T, E>> function) {
        this.function = function;
    }

    @Override
    public final Maybe<T> apply(final F input) {
        // ok2 throws on a null input, and an Err from the function becomes an empty Maybe.
        return Result.<F, E> ok2(input).flatMap(this.function).toMaybe();
    }
}
