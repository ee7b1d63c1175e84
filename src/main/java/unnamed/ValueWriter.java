package unnamed;

import java.util.Arrays;

/**
 * Builds a hash code from the values appended in turn; hash and result both hold it.
 */
public class ValueWriter {
    public int hash = 17;
    public int result = 17;

    private ValueWriter mix(int value) {
        hash = hash * 37 + value;
        result = hash;
        return this;
    }

    public ValueWriter add(int value) {
        return mix(value);
    }

    public ValueWriter add(long value) {
        return mix((int) (value ^ (value >>> 32)));
    }

    public ValueWriter add(Object value) {
        // Arrays count by their contents.
        return mix(value == null ? 0 : value.getClass().isArray()
                ? Arrays.deepHashCode(new Object[] {value}) : value.hashCode());
    }

    public ValueWriter add(boolean value) {
        return mix(value ? 0 : 1);
    }

    public final ValueWriter append(int value) {
        return add(value);
    }

    public final ValueWriter append(long value) {
        return add(value);
    }

    public final ValueWriter append(Object value) {
        return add(value);
    }

    public final ValueWriter append(boolean value) {
        return add(value);
    }

    public ValueWriter append(byte value) {
        return mix(value);
    }

    public ValueWriter append(char value) {
        return mix(value);
    }

    public ValueWriter append(double value) {
        return add(Double.doubleToLongBits(value));
    }

    public ValueWriter append(float value) {
        return mix(Float.floatToIntBits(value));
    }

    public ValueWriter append(short value) {
        return mix(value);
    }

    public ValueWriter append(byte[] value) {
        return mix(Arrays.hashCode(value));
    }

    public ValueWriter append(char[] value) {
        return mix(Arrays.hashCode(value));
    }

    public ValueWriter append(double[] value) {
        return mix(Arrays.hashCode(value));
    }

    public ValueWriter append(float[] value) {
        return mix(Arrays.hashCode(value));
    }

    public ValueWriter append(int[] value) {
        return mix(Arrays.hashCode(value));
    }

    public ValueWriter append(long[] value) {
        return mix(Arrays.hashCode(value));
    }

    public ValueWriter append(Object[] value) {
        return mix(Arrays.deepHashCode(value));
    }

    public ValueWriter append(short[] value) {
        return mix(Arrays.hashCode(value));
    }

    public ValueWriter append(boolean[] value) {
        return mix(Arrays.hashCode(value));
    }
}
