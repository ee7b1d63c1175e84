package unnamed;

/**
 * String check used by the push receiver: b(s) is null or blank.
 */
public final class yi {
    public static boolean b(String s) {
        return s == null || s.trim().length() == 0;
    }

    private yi() {
    }
}
