/*
 * Function that maps any input to null; ExitPoll uses it to drop the response value.
 */
package unnamed;

final class NullResponseMapper implements Function {

    static final Function INSTANCE = new NullResponseMapper();

    private NullResponseMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return null;
    }
}
