package unnamed;

final class NullMapper implements Function {

    static final Function INSTANCE = new NullMapper();

    /**
     * Ignores its argument and always returns null. It is the empty default in joinOptionNames.
     */
    @Override
    public final Object apply(Object obj) {
        return null;
    }

    private NullMapper() {
    }
}
