/*
 * Runs a mapper that returns a Result with one error type and converts any error to another type
 * through errorMapper, while success values pass through unchanged. The input is first wrapped as
 * a success and flat-mapped through the mapper, so a null input throws before the mapper runs.
 */
package unnamed;

public final class ResultRemapper<F, T, D extends Exception, E extends Exception> implements Function<F, Result<T, E>> {

    public static ResultRemapper of(final Function mapper, final Function errorMapper) {
        return new ResultRemapper(mapper, errorMapper);
    }

    private Function<F, Result<T, D>> mapper;
    private Function<? super D, E> errorMapper;

    /**
     * Leaves mapper and errorMapper unset; apply reads both.
     */
    public ResultRemapper() {
    }

    private ResultRemapper(final Function<F, Result<T, D>> mapper, final Function<? super D, E> errorMapper) {
        this.mapper = mapper;
        this.errorMapper = errorMapper;
    }

    @Override
    public final Result<T, E> apply(final F input) {
        // ok2 throws on null input, so the mapper is only ever handed a non-null value.
        final Result<T, D> unmapped = Result.<F, D> ok2(input).flatMap(this.mapper);
        final Result<T, E> mapped;
        if (unmapped.error != null) {
            final Exception handledError = this.errorMapper.apply(unmapped.error);
            // A null here would leave both value and error null, a Result that is neither Ok nor
            // Err, so it throws instead.
            if (handledError == null) {
                throw new NullPointerException();
            }

            mapped = new Result(null, handledError);
        }
        else {
            // A success carries no D, so the same object is reused under error type E.
            mapped = (Result) unmapped;
        }
        return mapped;
    }
}
