package unnamed;

/**
 * The place-order buttons as their parent fragment drives them (PlaceOrderButtonsFragment).
 */
public interface PlaceOrderButtons {
    void updateSubmitState();

    void setCanSubmit(boolean canSubmit);

    void performSubmit();

    /**
     * The parent fragment, told what the tapped button asks for. The basket acts on each action
     * code; the one-screen checkout submits its payment on any state but 8.
     */
    interface PlaceOrderListener {
        void onSubmitStateChanged(int state);

        default void onSubmitAction(int action) {
            onSubmitStateChanged(action);
        }

        default void onStatusChanged(int status) {
        }
    }
}
