package unnamed;

/**
 * Ignores its input and always returns null. This turns a response stream into one carrying only
 * completion or error.
 */
final class NullMapper implements Mapper {
    private NullMapper() {
    }

    static final Mapper INSTANCE = new NullMapper();

    /**
     * Ignores its argument and always returns null. It gives joinOptionNames null when no option has the type.
     */
    @Override
    public final Object apply(Object it) {
        return null;
    }
}
