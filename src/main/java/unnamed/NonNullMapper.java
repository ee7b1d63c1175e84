package unnamed;

/**
 * Maps an object to return true if it is not null
 */
final class NonNullMapper implements fcg {

    static final fcg instance = new NonNullMapper();

    private NonNullMapper() {
        // Use static instance
    }

    @Override
    public Object a(Object object) {
        return (Boolean) object != null;
    }
}
