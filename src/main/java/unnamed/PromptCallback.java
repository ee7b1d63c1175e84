package unnamed;

/**
 * Told when the in-app prompt is done.
 */
public interface PromptCallback {
    void onPromptComplete();
}
