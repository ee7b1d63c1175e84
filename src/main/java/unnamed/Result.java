/*
 * Holds either a success value or an error, and a non-null value is what marks success. The
 * factories reject null, so each Result made through them sets exactly one of the two fields. map
 * and flatMap run only on success and pass an error through unchanged, while getOrThrow rethrows
 * the stored error. toMaybe drops the error, and a Result iterates as a sequence of zero or one
 * element.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

public final class Result<T, E extends Exception> implements Iterable<T> {

	public static <T, E extends Exception> Result<T, E> ok(final T value) {
		if (value == null) {
			throw new NullPointerException();
		}

		return new Result(value, null);
	}
	
	/**
	 * Same null check and result as ok.
	 */
	public static <T, E extends Exception> Result<T, E> ok2(final T input) {
		if (input == null) {
			throw new NullPointerException();
		}
		
        return new Result(input, null);
    }

	public static <T, E extends Exception> Result<T, E> err(final E error) {
		if (error == null) {
			throw new NullPointerException();
		}

		return new Result(null, error);
	}
	
	/**
	 * Same null check and result as err.
	 */
	public static <T, E extends Exception> Result<T, E> err2(final E error) {
		if (error == null) {
			throw new NullPointerException();
		}
		
        return new Result(null, error);
    }

	// STATELESS
	public final T value;
	public final E error;

	/**
	 * Package-private and unchecked; callers in the package such as ResultRemapper rely on passing
	 * exactly one non-null field.
	 */
	Result(final T value, final E error) {
		this.value = value;
		this.error = error;
	}

	public final <U> Result<U, E> map(final Function<? super T, U> mapper) {
		final Result<U, E> mapped;
		// Success is decided by value alone; error is never inspected here.
		if (this.value != null) {
			final U mappedValue = mapper.apply(this.value);
			if (mappedValue == null) {
				throw new NullPointerException();
			}

			mapped = new Result(mappedValue, null);
		}
		else {
			// An error Result holds no T, so the same object is reused as Result<U, E>.
			mapped = (Result<U, E>) this;
		}
		return mapped;
	}

	public final <U> Result<U, E> flatMap(final Function<? super T, Result<U, E>> mapper) {
		return this.value != null ? mapper.apply(this.value) : (Result<U, E>) this;
	}

	public final Maybe<T> toMaybe() {
		// The error is dropped; e.g. Err{e} becomes None.
		return this.value != null ? Maybe.of(this.value) : Maybe.empty();
	}

	public final T getOrThrow() throws E {
		if (this.value == null) {
			// Throws the exception object stored at creation, so its stack trace points to where
			// it was built.
			throw this.error;
		}

		return this.value;
	}

	@Override
	public final Iterator<T> iterator() {
		return this.value != null ? Collections.singletonList(this.value).iterator() : Collections.<T> emptyList().iterator();
	}

	@Override
	public final boolean equals(final Object another) {
		if (this == another) return true;
		if (another == null || getClass() != another.getClass()) return false;

		final Result<?, ?> result = (Result<?, ?>) another;

		return (this.value != null ? this.value.equals(result.value) : result.value == null)
				&& (this.error != null ? this.error.equals(result.error) : result.error == null);
	}

	@Override
	public final int hashCode() {
		// 31 times the value hash plus the error hash; e.g. Ok with value hash 2 gives 62, and Err
		// with error hash 5 gives 5.
		return 31 * (this.value != null ? this.value.hashCode() : 0) + (this.error != null ? this.error.hashCode() : 0);
	}

	@Override
	public final String toString() {
		return this.value != null ? "Ok{" + this.value + "}" : "Err{" + this.error + "}";
	}
}
