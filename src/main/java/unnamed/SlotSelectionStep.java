package unnamed;

import rx.Observable;

/**
 * Keeps the selected slot usable and no earlier than the target.
 */
public final class SlotSelectionStep implements OrderProcessor.Step {
	public SlotSelectionStep() {
		super();
	}

	@Override
	public final Observable<Void> apply(int phase, Order order) {
		Observable result = null;
		ServiceType type = order.orderType.fulfilment;
		if(type != null) {
			DeliveryOptions options = order.getItemDetails(type);
			if(options != null) {
				LazyInfo info = order.getLazyInfo();
				DeliveryTime selected = info.getSelectedTime(type);
				DeliveryTime target = order.target;
				// Fall back to the ASAP slot when nothing usable is selected or the selection
				// is weaker or earlier than the current target.
				if(!selected.hasValue() || target.hasValue() && (!selected.fixed && target.fixed || selected.getMillis() < target.getMillis())) {
					DeliveryTime asap = options.asap;
					info.setSelectedTime(type, asap);
					// A copy, so later edits to the target do not change the shared asap slot.
					order.target = asap.copy();
				}

				// Returns null when the order has no type or options; runSteps filters such null
				// results out.
				result = Observable.just(null);
			}
		}

		return result;
	}
}
