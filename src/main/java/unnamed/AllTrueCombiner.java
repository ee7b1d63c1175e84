package unnamed;

final class AllTrueCombiner implements fck {

    static final fck instance = new AllTrueCombiner();

    private AllTrueCombiner() {
        // Use instance
    }

    @Override
    public Object a(Object[] input) {
        boolean result = true;
        for (Object value : input) {
            result = result && (Boolean) value;
        }
        return result;
    }
}
