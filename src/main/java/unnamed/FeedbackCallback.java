package unnamed;

/**
 * Asked by FeedbackChecker.check whether the app-feedback request may be shown now, and told
 * when it should be.
 */
public interface FeedbackCallback {
    boolean canShow();

    void onShow();
}
