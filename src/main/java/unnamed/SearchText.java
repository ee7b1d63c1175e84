package unnamed;

import java.io.Serializable;

/**
 * Stores the current search text.
 */
public final class SearchText implements Serializable {
    public String text;

/**
 * Never returns null.
 */
public final String getTextOrEmpty() {
        return text == null ? "" : text;
        }
        }
