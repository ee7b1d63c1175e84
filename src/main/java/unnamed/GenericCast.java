package unnamed;

/**
 * Utility for casting objects to generics.
 */
public final class GenericCast {

    /**
     * This cast is unchecked, so a wrong T fails with ClassCastException where the result is used,
     * not here.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object) {
        return (T) object;
    }
}
