package unnamed;

/**
 * Ignores its input and always returns null. This turns a response stream into one carrying only
 * completion or error.
 */
final class NullMapper implements Mapper {
    private NullMapper() {
    }

    static final Mapper INSTANCE = new NullMapper();

    @Override
    public final Object apply(Object it) {
        return null;
    }
}
