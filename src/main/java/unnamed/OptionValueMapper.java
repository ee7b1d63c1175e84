/*
 * Shared function that maps a chosen option to its label when option names are joined.
 */
package unnamed;

final class OptionValueMapper implements Function {

    static final Function INSTANCE = new OptionValueMapper();

    @Override
    public final Object apply(Object obj) {
        return ((ProductOption) obj).label;
    }

    private OptionValueMapper() {
    }
}
