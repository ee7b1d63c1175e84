/*
 * Holds one mutable static String, shared by every reader and writer.
 */
package unnamed;

public final class ConfigValues {
    public static String value;
}
