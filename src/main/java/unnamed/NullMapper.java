package unnamed;

final class NullMapper implements Function {

    static final Function INSTANCE = new NullMapper();

    /**
     * Ignores its argument and always returns null. It gives joinOptionNames null when no option has the type.
     */
    @Override
    public final Object apply(Object obj) {
        return null;
    }

    private NullMapper() {
    }
}
