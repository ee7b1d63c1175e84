/*
 * Joins strings with a newline between items and none after the last one.
 */
package unnamed;

import java.util.List;

public final class LineJoiner {
    public static String join(List<String> list) {
        // Null or empty input returns null rather than an empty string. Example: ["a", "b"] gives
        // "a\nb", and a null item is appended as the text "null".
        if (list == null || list.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            builder.append(item);
            if (i < list.size() - 1) {
                builder.append('\n');
            }
        }

        return builder.toString();
    }
}
