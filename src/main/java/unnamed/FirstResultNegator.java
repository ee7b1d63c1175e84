package unnamed;

final class FirstResultNegator implements Function {

    static final Function instance = new FirstResultNegator();

    private FirstResultNegator() {
        // Use instance
    }

    @Override
    public Object apply(Object object) {
        return !(Boolean) ((gy) object).a;
    }
}
