package unnamed;

/**
 * Maps an object to return true if it is not null
 */
final class NonNullMapper implements Function {

    static final Function instance = new NonNullMapper();

    private NonNullMapper() {
        // Use static instance
    }

    @Override
    public Object apply(Object object) {
        return (Boolean) object != null;
    }
}
