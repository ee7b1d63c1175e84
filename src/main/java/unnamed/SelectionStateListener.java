package unnamed;

/**
 * Forwards each selection change, unless subscriber.c_2.b is already true.
 */
final class SelectionStateListener implements SelectionListener {

    private final fbl subscriber;

    SelectionStateListener(fbl subscriber) {
        this.subscriber = subscriber;
    }

    public final void onSelectionChanged(boolean hasSelection) {
        fbl subscriber = this.subscriber;
        if (!subscriber.c_2.b) {
            subscriber.a(Boolean.valueOf(hasSelection));
        }
    }
}
