package unnamed;

final class FirstResultNegator implements fcg {

    static final fcg instance = new FirstResultNegator();

    private FirstResultNegator() {
        // Use instance
    }

    @Override
    public Object a(Object object) {
        return !(Boolean) ((gy) object).a;
    }
}
