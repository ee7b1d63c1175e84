/*
 * Optional value: present when value is non-null and empty otherwise, with the single shared NONE
 * standing for every empty Maybe. map, flatMap, orElse, ifPresent and get all branch on that null
 * check. Empty results pass through by casting this rather than building a new instance. A Maybe
 * also iterates as a sequence of zero or one element.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class Maybe<T> implements Iterable<T> {
	

	/**
	 * Rejects null so that a non-null value always means present.
	 */
	public static <T> Maybe<T> of(final T value) {
		if (value == null) {
			throw new NullPointerException();
		}
		return new Maybe(value);
	}
	
	public static <T> Maybe<T> ofNullable(final T value) {
		return value != null ? of(value) : empty();
	}

	public static <T> Maybe<T> empty() {
		return NONE;
	}
	
	/**
	 * Returns the same shared NONE as empty.
	 */
	public static <T> Maybe<T> empty2() {
        return NONE;
    }

	/**
	 * Built through the private constructor with null, which is what makes it read as empty.
	 */
	private static final Maybe NONE = new Maybe<>(null);
	/**
	 * One preallocated exception is thrown by every failing get, so its stack trace shows where it
	 * was created, not where get was called.
	 */
	private static final NoSuchElementException NO_SUCH_ELEMENT = new NoSuchElementException();

	// STATELESS
	public final T value;

	private Maybe(final T value) {
		this.value = value;
	}

	public final boolean isPresent() {
		return this.value != null;
	}

	public final boolean isEmpty() {
		return this.value == null;
	}

	public final <U> Maybe<U> map(final Function<? super T, ? extends U> mapper) {
		final Maybe<U> mapped;
		if (this.value != null) {
			final U mappedValue = mapper.apply(this.value);

			// A null from the mapper throws instead of producing an empty Maybe, keeping present
			// values non-null.
			if (mappedValue == null) {
				throw new NullPointerException();
			}

			mapped = new Maybe(mappedValue);
		}
		else {
			// An empty Maybe carries no T, so the same instance serves as an empty Maybe<U>.
			mapped = (Maybe<U>) this;
		}
		return mapped;
	}

	public final <U> Maybe<U> flatMap(final Function<? super T, Maybe<U>> mapper) {
		// The mapper's Maybe is returned as is and may itself be empty.
		return this.value != null ? mapper.apply(this.value) : (Maybe<U>) this;
	}

	public final T orElse(final T other) {
		return this.value != null ? this.value : other;
	}

	public final void ifPresent(final ResultCallback2<? super T> consumer) {
		if (this.value != null) {
			consumer.accept(this.value);
		}
	}

	public final T get() throws NoSuchElementException {
		if (this.value == null) {
			throw NO_SUCH_ELEMENT;
		}

		return this.value;
	}

	@Override
	public final Iterator<T> iterator() {
		// e.g. Some{x} iterates once yielding x, while None iterates zero times.
		return this.value != null ? Collections.singletonList(this.value).iterator() : Collections.<T> emptyList().iterator();
	}

	@Override
	public final boolean equals(final Object another) {
		if (this == another) return true;
		if (another == null || getClass() != another.getClass()) return false;

		final Maybe<?> some = (Maybe<?>) another;

		// Two empties are equal; two present values are equal when value.equals says so.
		return this.value != null ? this.value.equals(some.value) : some.value == null;
	}

	@Override
	public final int hashCode() {
		return this.value != null ? this.value.hashCode() : 0;
	}

	@Override
	public final String toString() {
		return this.value != null ? "Some{" + this.value + "}" : "None";
	}

}
