package unnamed;

import rx.Observable;

/**
 * Whether a payment tab's form can be submitted. Both readings give the same answer: the form
 * is ready to submit exactly when every field passes.
 */
public final class ValidationState {
    private final boolean valid;

    private ValidationState(boolean valid) {
        this.valid = valid;
    }

    /**
     * Follows the form's validators; a tab whose form is not built yet gives null.
     */
    public static Observable<ValidationState> of(Observable<ValidatorGroup> validators) {
        return validators.switchMap(group -> group == null
                ? Observable.just((ValidationState) null)
                : group.combinedResult().map(ValidationState::new));
    }

    public final boolean isReady() {
        return valid;
    }

    public final boolean isValid() {
        return valid;
    }
}
