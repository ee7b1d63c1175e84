/*
 * Names the kinds of menu option, each with a lower-case label used to look it up. The values list
 * keeps the declaration order, so indexOfOption gives 0 for SIZE up to 4 for TOPPING, and -1 for
 * null.
 */
package unnamed;

import java.util.ArrayList;

public enum OptionType {
    SIZE("size"),
    BASE("base"),
    EXTRA("extra"),
    OPTION("option"),
    TOPPING("topping");

    private static ArrayList<OptionType> values = (ArrayList<OptionType>) new ArrayList()
        {{
            add(SIZE);
            add(BASE);
            add(EXTRA);
            add(OPTION);
            add(TOPPING);
        }};
    public final String label;

    OptionType(String str) {
        this.label = str;
    }

    public static int indexOfOption(OptionType type) {
        return values.indexOf(type);
    }

    /**
     * Exact, case-sensitive match; an unknown label gives null.
     */
    public static OptionType fromLabel(String label) {
        for (OptionType optionType : values()) {
            if (label.equals(optionType.label)) {
                return optionType;
            }
        }
        return null;
    }
}
