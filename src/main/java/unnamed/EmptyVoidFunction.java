package unnamed;

final class EmptyVoidFunction implements Mapper {
    static final Mapper INSTANCE = new EmptyVoidFunction();

    @Override
    public final Object apply(Object o) {
        return Observable2.just((Object) null);
    }

    private EmptyVoidFunction() {
    }
}
