/*
 * Terminate callback that clears OrderPlacementFragment.orderSubscription, so a later
 * startPlacingOrder can begin a new placement.
 */
package unnamed;

final class ClearOrderSubscriptionAction
		implements Action2
{
	private final OrderPlacementFragment owner;

	@Override
	public final void call()
	{
		owner.orderSubscription = null;
	}

	ClearOrderSubscriptionAction(final OrderPlacementFragment owner)
	{
		this.owner = owner;
	}
}
