/*
 * Combines the results of several text validators into one Boolean stream that is true only while
 * every validator passes. combinedResult starts each validator's input stream on subscription and
 * stops them on unsubscribe. combinedAsyncResult instead runs a single immediate check on each.
 * Both subscribe helpers ignore errors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

public final class ValidatorGroup {

    public List<TextInputValidator> validators;

    public ValidatorGroup() {
        validators = new ArrayList<>();
    }

    /**
     * Null validators are dropped, so they never enter the combined results.
     */
    public void addValidator(TextInputValidator validator) {
        if (validator != null) {
            validators.add(validator);
        }
    }

    public Subscription subscribe(Consumer<Boolean> onResult) {
        return combinedResult().subscribe(onResult, Actions.empty());
    }

    public Observable<Boolean> combinedResult() {
        List<Observable<Boolean>> results = new ArrayList<>();
        for (TextInputValidator validator : validators) {
            // Each stream posts its validator's current validity on subscription, so the combined
            // stream emits as soon as every validator has posted, then again on each later result.
            results.add(validator.resultStream(true));
        }
        CompositeSubscription result = new CompositeSubscription();
        // Each call gets its own CompositeSubscription, and clearing it on unsubscribe stops the
        // validations started for that subscription.
        return Observable.combineLatest(results, AllTrueAggregator.instance)
                .doOnSubscribe(new ValidatorCollector(this, result))
                .doOnUnsubscribe((Action0) result::clear);
    }

    public Subscription subscribeAsync(Consumer<Boolean> onResult) {
        return combinedAsyncResult().subscribe(onResult, Actions.empty());
    }

    /**
     * This method is used to combine the results of every async validator the group has available.
     *
     */
    public Observable<Boolean> combinedAsyncResult() {
        List<Observable<Boolean>> results = new ArrayList<>();
        for (TextInputValidator validator : validators) {
            // validateAsync runs when this method is called, not at subscription. It cancels
            // pending checks, forces failures to be posted, and gives an error stream for any
            // validator already in the error state.
            results.add(validator.validateAsync(true));
        }
        // Each single check emits once, so the combined value arrives once every check has
        // emitted.
        return Observable.combineLatest(results, AllTrueCombiner.instance);
    }
}
