/*
 * Singleton that validates an order through a pipeline: before-steps (phase 0), a server validate
 * request, after-steps (phase 1), then the processor's order. Each orderStream call lifts a
 * ValidationTask onto orderSubject. Applying that operator cancels any running validation and
 * subscribes a new run, whose order is pushed into orderSubject so the lifted stream's first()
 * receives it. Progress is published on events with integer types: 0 started, 1 order produced, 2
 * failed, 3 cancelled. subscribeStreams reads order.items and order.discounts, so order must be
 * set before calling it.
 */
package unnamed;

import android.util.Log;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class CheckoutManager {
	/**
	 * Progress notification; payload is the requesting key, and isType compares against the
	 * integer codes 0 to 3.
	 */
	public static final class Event {
		private int type;
		private Object payload;

		Event(int type, Object payload) {
			super();
			this.type = type;
			this.payload = payload;
		}

		public final boolean isType(int expectedType) {
			return this.type == expectedType;
		}
	}

	// Re-runs the order validation each time an order passes through, reporting progress as events.
	final class ValidationTask implements Observable.Operator {
		/**
		 * Callback classes such as StartedAction reach the manager's fields through this
		 * reference.
		 */
		final CheckoutManager outer = CheckoutManager.this;
		/**
		 * Requester's key, attached to events 0, 1 and 2 and stored as currentKey when the run
		 * starts.
		 */
		Object key;

		ValidationTask(Object key) {
			this.key = key;
		}

		@Override
		public final Object call(Object value) {
			Subscriber receiver = (Subscriber) value;
			// Keeps at most one validation live; a superseded run reports event 3 with the
			// previous currentKey, since the new key is stored only on subscription.
			CheckoutManager.this.cancelPending();
			CheckoutManager manager = CheckoutManager.this;
			OrderProcessor processor = CheckoutManager.this.validator;
			// With no order on the processor the run fails at once and ErrorHandler forwards the
			// error into orderSubject; otherwise the result reaches orderSubject.onNext.
			manager.validationSubscription = (processor.order == null ? Observable.error(new NullPointerException("Order is not set in OrderValidation"))
					: processor.runSteps(0, processor.beforeSteps).subscribeOn(Schedulers.io()).flatMap(new ValidateCall(processor)).observeOn(Schedulers.io()).flatMap(new SecondaryStep(processor)).flatMap(new OrderFunc(processor)))
					.doOnNext(new ValidatingPublisher(this)).doOnError(new ValidatedPublisher(this)).doOnSubscribe(new StartedAction(this)).doAfterTerminate(new FinishedAction(this)).subscribe((ValueHandler<Order>) CheckoutManager.this.orderSubject::onNext, new ErrorHandler(this));
			// The downstream subscriber is returned unchanged, so it just receives whatever
			// orderSubject emits next.
			return receiver;
		}
	}

	public PublishSubject<Event> events;
	/**
	 * True from subscription until the run terminates, set by StartedAction and cleared by
	 * FinishedAction.
	 */
	public boolean validating;
	Object currentKey;
	private CompositeSubscription subscriptions;
	private static CheckoutManager instance;
	/**
	 * ErrorHandler replaces this subject after an error, because a PublishSubject that has errored
	 * emits nothing more.
	 */
	PublishSubject<Order> orderSubject;
	Order order;
	Subscription validationSubscription;
	OrderProcessor validator;

	/**
	 * Each step is registered in both phases; runSteps concatenates them in insertion order:
	 * resolver, slot selection, balance check.
	 */
	private CheckoutManager() {
		super();
		this.subscriptions = new CompositeSubscription();
		this.orderSubject = PublishSubject.create();
		this.events = PublishSubject.create();
		this.validator = new OrderProcessor();
		FulfilmentTypeResolver resolver = new FulfilmentTypeResolver();
		this.addBeforeStep(resolver);
		this.addAfterStep(resolver);
		SlotSelectionStep slotStep = new SlotSelectionStep();
		this.addBeforeStep(slotStep);
		this.addAfterStep(slotStep);
		BalanceAdjuster checkStep = new BalanceAdjuster();
		this.addBeforeStep(checkStep);
		this.addAfterStep(checkStep);
	}

	static void clearSubscriptions() {
		CheckoutManager.getInstance().subscriptions.clear();
	}

	/**
	 * Every item-history value that passes ValidityCheck and every discount change triggers a
	 * fresh validation through process.
	 */
	static void subscribeStreams() {
		CheckoutManager manager = CheckoutManager.getInstance();
		Subscription itemsSubscription = manager.order.items.getHistory().filter(new ValidityCheck(manager))
				.subscribe(given -> manager.process(given), (ValueHandler<Throwable>) Log::getStackTraceString);
		manager.subscriptions.add(itemsSubscription);
		Subscription discountsSubscription = manager.order.discounts.getChanges().subscribe(given -> manager.process(given), (ValueHandler<Throwable>) Log::getStackTraceString);
		manager.subscriptions.add(discountsSubscription);
	}

	public final Observable<Order> orderStream(Object key) {
		return this.orderSubject.lift(new ValidationTask(key)).first();
	}

	public static CheckoutManager getInstance() {
		if(CheckoutManager.instance == null) {
			CheckoutManager.instance = new CheckoutManager();
		}

		return CheckoutManager.instance;
	}

	/**
	 * Starts a validation and observes the result on the main thread, discarding the order.
	 */
	public final void process(Object key) {
		this.orderStream(key).observeOn(MainThreadScheduler.get()).subscribe(EmptyAction2.get(), Log::getStackTraceString);
	}

	/**
	 * Returns true only when a live run was unsubscribed, in which case event 3 with currentKey is
	 * published.
	 */
	public final boolean cancelPending() {
		boolean cancelled;
		if(this.validationSubscription != null && !this.validationSubscription.isUnsubscribed()) {
			this.validationSubscription.unsubscribe();
			this.validationSubscription = null;
			this.events.onNext(new Event(3, this.currentKey));
			cancelled = true;
		}
		else {
			cancelled = false;
		}

		return cancelled;
	}

	public final void addBeforeStep(OrderProcessor.Step step) {
		OrderProcessor processor = this.validator;
		processor.beforeSteps = CollectionUtils2.ensureList(processor.beforeSteps);
		processor.beforeSteps.add(step);
	}

	public final void addAfterStep(OrderProcessor.Step step) {
		OrderProcessor processor = this.validator;
		processor.afterSteps = CollectionUtils2.ensureList(processor.afterSteps);
		processor.afterSteps.add(step);
	}
}
