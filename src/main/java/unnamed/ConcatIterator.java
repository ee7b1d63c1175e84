/*
 * Chains iterators end to end. It walks each inner iterator until it runs dry, then pulls the next
 * one from the outer iterator. The class also holds small adapters that fix one argument of a
 * BiFunction, feed it from a Supplier, or bind a value to a callback as a Runnable. The iterator
 * keeps two pieces of state, the outer iterator and the current inner one, and both hasNext and
 * next advance them. Empty inner iterators are skipped, so one hasNext call may consume several of
 * them before answering.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatIterator<E> implements Iterator<E> {
	
	/**
	 * Packs the callback and value into a Runnable that hands the value over only when run, so
	 * delivery can be deferred.
	 */
	public static BindConsumerTask bindConsumer(final ResultCallback2 consumer, final Object value) {
		return new BindConsumerTask(consumer, value);
	}
	
	/**
	 * The resulting function passes each input as the first argument and boundArg as the second.
	 */
	public static BindSecondFunction bindSecondArg(final BiFunction function, final Object boundArg) {
		return new BindSecondFunction(function, boundArg);
	}
	
	/**
	 * Argument order is reversed from bindSecondArg: boundArg is always the first argument and
	 * each input becomes the second.
	 */
	public static BindFirstFunction bindFirstArg(final Object boundArg, final BiFunction function) {
		return new BindFirstFunction(function, boundArg);
	}
	
	/**
	 * The supplier is queried on every apply, so the second argument is fetched fresh each time
	 * rather than captured once.
	 */
	public static BindSupplierFunction bindSupplier(final BiFunction function, final Supplier supplier) {
		return new BindSupplierFunction(function, supplier);
	}
	
	/**
	 * The iterable must yield Iterator objects, not Iterables; FlatIterable maps its sources to
	 * iterators before calling this.
	 */
	public static ConcatIterator concat(final Iterable iterable) {
		return new ConcatIterator(iterable);
	}

	// STATEFUL
	private Iterator<Iterator<E>> outerIterators;
	/**
	 * Null until the first hasNext or next pulls an inner iterator; after that it stays on the
	 * last one taken, even when exhausted.
	 */
	private Iterator<E> currentIterator;
	
	/**
	 * Leaves outerIterators unset; only the private constructor gives hasNext and next an outer
	 * iterator to read.
	 */
	public ConcatIterator() {
	}
	
	private ConcatIterator(final Iterable<Iterator<E>> iterable) {
		this.outerIterators = iterable.iterator();
	}

	@Override
	public final boolean hasNext() {
		// Fast path: the current inner iterator still has elements, so the outer iterator is not
		// touched.
		if (this.currentIterator != null && this.currentIterator.hasNext()) {
			return true;
		}

		// current iterator does not have next element
		while (this.outerIterators.hasNext()) {
			// Empty inner iterators are skipped here, and the loop stops at the first one with an
			// element, leaving it current for the following next.
			this.currentIterator = this.outerIterators.next();
			if (this.currentIterator.hasNext()) {
				return true;
			}
		}

		// Both the outer iterator and the last inner one are exhausted.
		return false;
	}

	@Override
	public final E next() {
		final E next;
		// Repeats the advance done in hasNext, so next works without a preceding hasNext; e.g.
		// outer [[], [a]] skips the empty iterator and returns a.
		if (this.currentIterator != null && this.currentIterator.hasNext()) {
			next = this.currentIterator.next();
		}
		else {
			// current iterator does not have next element
			while (this.outerIterators.hasNext()) {
				this.currentIterator = this.outerIterators.next();

				if (this.currentIterator.hasNext()) {
					return this.currentIterator.next();
				}
				// the is no next element in the current iterator
				// move to next iterator
			}
			
			// Reached only after every remaining inner iterator proved empty.
			throw new NoSuchElementException();
		}
		return next;
	}

	@Override
	public final void remove() {
		// Before any element has been taken there is no inner iterator to remove from.
		if (this.currentIterator == null) {
			throw new IllegalStateException();
		}
		// Removal goes to the inner iterator, so that iterator's own remove rules apply.
		this.currentIterator.remove();
	}
	
	static final class BindConsumerTask<T> implements Runnable {
		private final ResultCallback2<T> consumer;
		private final T value;
		
		BindConsumerTask(final ResultCallback2<T> consumer, final T value) {
			this.consumer = consumer;
			this.value = value;
		}
		
		@Override
		public final void run() {
			this.consumer.accept(this.value);
		}
	}
	
	static final class BindSecondFunction<A, B, R> implements Function<A, R> {
	
		private final BiFunction<A, B, R> function;
		private final B boundArg;

		
		BindSecondFunction(final BiFunction<A, B, R> function, final B boundArg) {
			this.function = function;
			this.boundArg = boundArg;
		}
		
		@Override
		public final R apply(final A input) {
			return this.function.apply(input, this.boundArg);
		}
	}
	
	public static final class BindFirstFunction<A, B, T> implements Function<B, T> {
		
		private final BiFunction<A, B, T> function;
		private final A boundArg;

		
		BindFirstFunction(final BiFunction<A, B, T> function, final A boundArg) {
			this.function = function;
			this.boundArg = boundArg;
		}
		
		@Override
		public final T apply(final B input) {
			return this.function.apply(this.boundArg, input);
		}
		
	}
	
	static final class BindSupplierFunction<A, B, R> implements Function<A, R> {
		
		private final BiFunction<A, B, R> function;
		private final Supplier<B> supplier;

		private BindSupplierFunction(final BiFunction<A, B, R> function, final Supplier<B> supplier) {
			this.function = function;
			this.supplier = supplier;
		}
		
		@Override
		public final R apply(final A input) {
			// supplier.get() is called once per apply, after the input is already fixed.
			return this.function.apply(input, this.supplier.get());
		}
		
	}
}
