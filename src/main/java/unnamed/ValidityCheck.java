/*
 * Filter on item history that passes values only while the order has items; when the order is
 * empty it drops the value and cancels any running validation.
 */
package unnamed;

final class ValidityCheck implements Mapper {
	private final CheckoutManager manager;

	ValidityCheck(CheckoutManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public final Object apply(Object value) {
		CheckoutManager manager = this.manager;
		boolean valid = !manager.order.items.isEmpty();
		if(!valid) {
			manager.cancelPending();
		}

		return valid;
	}
}
