/*
 * Positive-button handler for the balance warning. It marks the current order submitted, which
 * lets the repeated startPlacingOrder pass its balance rule and send the order.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmOrderClickListener
		implements DialogInterface.OnClickListener
{
	private final OrderPlacementFragment owner;

	@Override
	public final void onClick(final DialogInterface dialog, final int type)
	{
		final OrderPlacementFragment owner = this.owner;
		OrderPlacementFragment.currentOrder().submitted = true;
		owner.startPlacingOrder();
	}

	ConfirmOrderClickListener(final OrderPlacementFragment owner)
	{
		this.owner = owner;
	}
}
