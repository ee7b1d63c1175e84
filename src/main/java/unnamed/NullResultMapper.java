package unnamed;

/**
 * Maps a failed rule pair to false, and a null result (all rules passed) to true
 */
final class NullResultMapper implements fcg {

    static final fcg instance = new NullResultMapper();

    private NullResultMapper() {
        // Use static instance
    }

    @Override
    public Object a(Object input) {
        return (gy) input == null;
    }
}
