/*
 * ValueWriter subclass whose overrides delegate to the superclass and return this, so writes can
 * be chained. The overrides keep the ValueWriter return type. The with variants return
 * ChainedValueWriter itself, so a chain built only from them keeps access to subclass methods
 * without a cast.
 */
package unnamed;

import java.util.List;

public final class ChainedValueWriter extends ValueWriter {
  /**
   * Returns ValueWriter, so a chain that continues after this call can only reach with through a
   * cast.
   */
  @Override public final ValueWriter append(byte value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(char value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(double value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(float value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(short value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(byte[] value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(char[] value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(double[] value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(float[] value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(int[] value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(long[] value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(Object[] value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(short[] value) {
    super.append(value);
    return this;
  }

  @Override public final ValueWriter append(boolean[] value) {
    super.append(value);
    return this;
  }

  /**
   * Scalar int, long, Object and boolean values go through add; the other primitive types and
   * arrays go through append, as ValueWriter defines.
   */
  @Override public final ValueWriter add(int value) {
    super.add(value);
    return this;
  }

  @Override public final ValueWriter add(long value) {
    super.add(value);
    return this;
  }

  @Override public final ValueWriter add(Object value) {
    super.add(value);
    return this;
  }

  @Override public final ValueWriter add(boolean value) {
    super.add(value);
    return this;
  }

  /**
   * Same effect as add(boolean), but typed as ChainedValueWriter for chaining.
   */
  public final ChainedValueWriter with(boolean value) {
    super.add(value);
    return this;
  }

  public final ChainedValueWriter with(int value) {
    super.add(value);
    return this;
  }

  public final ChainedValueWriter with(long value) {
    super.add(value);
    return this;
  }

  public final ChainedValueWriter with(Object value) {
    super.add(value);
    return this;
  }

  /**
   * A null list writes nothing. An empty list writes an empty Object array through the superclass
   * append(Object[]).
   */
  public final ChainedValueWriter with(List<?> list) {
    if (list != null) {
      super.append(list.toArray());
    }
    return this;
  }
}
