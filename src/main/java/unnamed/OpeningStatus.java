/*
 * Restaurant status values keyed by a display label, resolvable either from a label string or from
 * an ordinal position.
 */
package unnamed;

public enum OpeningStatus {
    OPEN("open"),
    OPEN_LATER("open later"),
    CLOSED("closed");

    private String label = "";

    /**
     * Matches labels exactly and case-sensitively, so "Open" or any unknown label returns null
     * rather than a default.
     */
    public static OpeningStatus fromLabel(String label) {
        OpeningStatus[] values = values();
        int length = values.length;

        for (int i = 0; i < length; ++i) {
            OpeningStatus status = values[i];
            if (status.label.equals(label)) {
                return status;
            }
        }

        return null;
    }

    /**
     * Out-of-range indexes such as -1 or 3 return null.
     */
    public static OpeningStatus fromIndex(int index) {
        if (index >= 0 && index < values().length) {
            return values()[index];
        }

        return null;
    }

    private OpeningStatus(String label) {
        this.label = label;
    }
}
