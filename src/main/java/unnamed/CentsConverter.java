/*
 * Converts a whole-cent string to units: "1250" gives 12.5f.
 */
package unnamed;

public final class CentsConverter {

    public static float parseCents(String value) {
        return ((float) Integer.parseInt(value)) / 100.0f;
    }
}
