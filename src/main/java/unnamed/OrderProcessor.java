/*
 * Holds the order and the two step lists used by CheckoutManager. runSteps applies each step with
 * the phase and order in list order and drops null results. It concatenates the step observables
 * so each runs after the previous one completes, then reduces them to the last element.
 */
package unnamed;

import java.util.List;
import rx.Observable;

public final class OrderProcessor {
	List<Step> beforeSteps;
	List<Step> afterSteps;
	Order order;

	public OrderProcessor() {
		super();
	}

	final Observable<Void> runSteps(int phase, List<Step> steps) {
		return Observable.concat(Observable.from(CollectionUtils2.ensureList(steps)).map(new StepInvoker(this, phase)).filter(NonNullFilter.INSTANCE).doOnError(IgnoreResultA.INSTANCE)).doOnNext(IgnoreResultB.INSTANCE).doOnError(IgnoreResultC.INSTANCE).lift(RxOperators.ToVoid.INSTANCE).last().doOnSubscribe(new IndexedAction(phase)).doOnNext(new IndexedConsumer(phase)).doOnError(new NoopStepConsumer(phase));
	}

	/**
	 * A step returns null to be skipped in the given phase.
	 */
	public interface Step {
		Observable<Void> apply(int phase, Order order);
	}

}
