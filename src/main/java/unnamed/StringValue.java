/*
 * Immutable wrapper holding one string fixed at construction.
 */
package unnamed;

public final class StringValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}
