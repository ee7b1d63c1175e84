package unnamed;

/**
 * Single-argument mapping used by the iterators and adapters in this package.
 */
public interface Function<F, T> {
    public T apply(final F input);
}
