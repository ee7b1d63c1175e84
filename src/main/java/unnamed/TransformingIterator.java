/*
 * Lazy view of another iterator that applies a function to each element as next is called. hasNext
 * and remove go straight to the wrapped iterator, so its position and removal rules are shared.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingIterator<F, T> implements Iterator<T> {
	
	public static TransformingIterator of(final Iterator iterator, final Function function) {
		return new TransformingIterator(iterator, function);
	}

	// STATELESS
	private final Iterator<F> iterator;
	private final Function<F, T> function;

	private TransformingIterator(final Iterator<F> iterator, final Function<F, T> function) {
		this.function = function;
		this.iterator = iterator;
	}

	@Override
	public final boolean hasNext() {
		return this.iterator.hasNext();
	}

	@Override
	public final T next() {
		// Nothing is cached: each next maps a new source element, and the function runs again on
		// every call.
		return this.function.apply(this.iterator.next());
	}

	@Override
	public final void remove() {
		this.iterator.remove();
	}
}
