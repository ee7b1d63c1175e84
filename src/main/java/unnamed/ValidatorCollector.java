/*
 * Runs when a group's combined stream is subscribed. It starts validation on every validator then
 * in the group and adds each returned subscription to the shared CompositeSubscription, which the
 * group clears on unsubscribe.
 */
package unnamed;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

final class ValidatorCollector implements Action0 {

    private final ValidatorGroup group;
    private final CompositeSubscription result;

    @Override
    public void call() {
        ValidatorGroup $ = group;
        CompositeSubscription result = this.result;
        for (TextInputValidator $$ : $.validators) {
            result.add($$.startValidation());
        }
    }

    ValidatorCollector(ValidatorGroup group, CompositeSubscription result) {
        this.group = group;
        this.result = result;
    }
}
