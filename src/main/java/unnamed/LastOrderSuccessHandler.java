/*
 * Success consumer that passes the loaded Order to the host listener, or does nothing when no
 * listener is attached.
 */
package unnamed;

final class LastOrderSuccessHandler implements Consumer {

    private final LastOrderFragment fragment;

    LastOrderSuccessHandler(LastOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        Order order = (Order) value;
        if (fragment.listener != null) {
            fragment.listener.onLastOrderLoaded(order);
        }
    }

}
