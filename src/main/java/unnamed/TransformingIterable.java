package unnamed;

import java.util.Iterator;

/**
 * A view of an Iterable whose elements pass through a function as they are read.
 */
final class TransformingIterable<F, T> implements Iterable<T> {

    private final Iterable<F> source;
    private final Function<? super F, ? extends T> function;

    private TransformingIterable(Iterable<F> source, Function<? super F, ? extends T> function) {
        this.source = source;
        this.function = function;
    }

    static <F, T> TransformingIterable<F, T> of(Iterable<F> source, Function<? super F, ? extends T> function) {
        return new TransformingIterable<>(source, function);
    }

    @Override
    public Iterator<T> iterator() {
        final Iterator<F> it = source.iterator();
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public T next() {
                return function.apply(it.next());
            }
        };
    }
}
