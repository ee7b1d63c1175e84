/*
 * Maps an option group's show text to a list or slider display style; fromValue returns null for
 * any other text.
 */
package unnamed;

import java.io.Serializable;

public enum DisplayType implements Serializable {
    LIST("list"),
    SLIDER("slider");

    private final String value;

    DisplayType(final String value) {
        this.value = value;
    }

    public static DisplayType fromValue(final String value) {
        for (final DisplayType type : values()) {
            if (value.equals(type.value)) {
                return type;
            }
        }
        return null;
    }
}
