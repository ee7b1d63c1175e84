/*
 * Adds fluent chaining on top of BaseComparisonBuilder: every append overload hands its pair of
 * values to the superclass and returns this same builder, so calls can be strung together. Object
 * arrays go through the private appendArray. appendList also uses appendArray after turning two
 * lists into arrays. The class declares no fields, so any comparison state lives in the
 * superclass.
 */
package unnamed;

import java.util.List;

/**
 * Utility help class for comparison checks
 */
public final class ComparisonBuilder extends BaseComparisonBuilder {
	/**
	 * This overload, and the byte, char, double, float, short and array overloads, declare
	 * BaseComparisonBuilder as the return type. A call chained after them therefore sees only
	 * base-class methods, and appendList needs a cast.
	 */
	@Override
	public final BaseComparisonBuilder append(final byte lhs, final byte rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final BaseComparisonBuilder append(final char lhs, final char rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final BaseComparisonBuilder append(final double lhs, final double rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final BaseComparisonBuilder append(final float lhs, final float rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final BaseComparisonBuilder append(final short lhs, final short rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final BaseComparisonBuilder append(final byte[] lhs, final byte[] rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final BaseComparisonBuilder append(final char[] lhs, final char[] rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final BaseComparisonBuilder append(final double[] lhs, final double[] rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final BaseComparisonBuilder append(final float[] lhs, final float[] rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final BaseComparisonBuilder append(final int[] lhs, final int[] rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final BaseComparisonBuilder append(final long[] lhs, final long[] rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final BaseComparisonBuilder append(final Object[] lhs, final Object[] rhs) {
		// Routes through appendArray, so arrays passed directly and lists passed to appendList
		// take the same path.
		return appendArray(lhs, rhs);
	}

	@Override
	public final BaseComparisonBuilder append(final short[] lhs, final short[] rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final BaseComparisonBuilder append(final boolean[] lhs, final boolean[] rhs) {
		super.append(lhs, rhs);
		return this;
	}

	/**
	 * The return type is narrowed to ComparisonBuilder, so appendList can still be chained after
	 * this call without a cast.
	 */
	@Override
	public final ComparisonBuilder append(final Object lhs, final Object rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final ComparisonBuilder append(final long lhs, final long rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final ComparisonBuilder append(final boolean lhs, final boolean rhs) {
		super.append(lhs, rhs);
		return this;
	}

	@Override
	public final ComparisonBuilder append(final int lhs, final int rhs) {
		super.append(lhs, rhs);
		return this;
	}

	/**
	 * Calls super.append explicitly, which bypasses this class's own Object[] override; calling
	 * append here would re-enter that override and recurse.
	 */
	private ComparisonBuilder appendArray(final Object[] lhs, final Object[] rhs) {
		super.append(lhs, rhs);
		return this;
	}

	public final ComparisonBuilder appendList(final List<?> lhs, final List<?> rhs) {
		// If either list is null, nothing is appended and the builder is returned as is; for
		// example, appendList(null, someList) adds nothing.
		if (lhs != null && rhs != null) {
			// toArray keeps list order, so the Object[] path receives each element at its list
			// position.
			final Object[] lhsArray = lhs.toArray();
			final Object[] rhsArray = rhs.toArray();
			appendArray(lhsArray, rhsArray);
		}
		return this;
	}
}
