/*
 * Flattens a collection of iterables into a single iteration. Each call to iterator maps every
 * source to its own iterator through one shared stateless function and chains those with
 * ConcatIterator. The result yields the first source's elements, then the second's, and so on.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Returns iterator that will loop over the contents of each wrapper it
 * contains.
 */
public final class FlatIterable<E> implements Iterable<E> {

	public static FlatIterable of(final Collection collection) {
		return new FlatIterable(collection);
	}

	private final Collection<Iterable<E>> sources;

	private FlatIterable(final Collection<Iterable<E>> iterables) {
		this.sources = iterables;
	}

	@Override
	public final Iterator<E> iterator() {
		return ConcatIterator.concat(TransformingIterable.of(this.sources, iteratorFunction));
	}

	// STATELESS
	private static final IteratorFunction iteratorFunction = new IteratorFunction();

	/**
	 * Holds no state, so the one static instance serves every FlatIterable.
	 */
	static final class IteratorFunction<E> implements Function<Iterable<E>, Iterator<E>> {

		@Override
		public final Iterator<E> apply(final Iterable<E> input) {
			return input.iterator();
		}
	}

}
