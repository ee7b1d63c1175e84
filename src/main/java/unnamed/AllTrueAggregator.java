package unnamed;

final class AllTrueAggregator implements fck {

    static final fck instance = new AllTrueAggregator();

    private AllTrueAggregator() {
        // Use instance
    }

    @Override
    public Object a(Object[] bools) {
        boolean result = true;
        for (Object aBool : bools) {
            result = result && (Boolean) aBool;
        }
        return result;
    }
}
