/*
 * Holds two fixed integer lists, of six and two values, as package-visible fields.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class IntegerLookupTables {
    List<Integer> firstIds = Arrays.asList(79, 9, 15, 61, 38, 60);
    List<Integer> secondIds = Arrays.asList(43, 88);
}
