package unnamed;

final class EmptyResultFunction implements Mapper {
    static final Mapper INSTANCE = new EmptyResultFunction();

    @Override
    public final Object apply(Object o) {
        return Observable2.just((Object) null);
    }

    private EmptyResultFunction() {
    }
}
