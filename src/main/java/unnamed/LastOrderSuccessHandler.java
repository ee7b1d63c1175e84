package unnamed;

final class LastOrderSuccessHandler implements Consumer {

    private final LastOrderFragment fragment;

    LastOrderSuccessHandler(LastOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        Basket order = (Basket) value;
        // Skips delivery while no listener has been attached.
        if (fragment.listener != null) {
            fragment.listener.onLastOrderLoaded(order);
        }
    }

}
