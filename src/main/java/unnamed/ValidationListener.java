package unnamed;

public interface ValidationListener {

    /**
     * Notifies the listener that a validation has been passed
     */
    void onValid();

    /**
     * Notifies the listener that a validation has failed
     *
     * @param error The string associated with this cause for failure
     */
    void onInvalid(String error);
}
