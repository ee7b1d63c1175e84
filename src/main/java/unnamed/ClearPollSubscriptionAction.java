/*
 * After-terminate callback that clears OrderPlacementFragment.pollSubscription, so
 * onActivityResult and onPause then see no live subscription.
 */
package unnamed;

final class ClearPollSubscriptionAction
		implements Action2
{
	private final OrderPlacementFragment owner;

	@Override
	public final void call()
	{
		owner.pollSubscription = null;
	}

	ClearPollSubscriptionAction(final OrderPlacementFragment owner)
	{
		this.owner = owner;
	}
}
