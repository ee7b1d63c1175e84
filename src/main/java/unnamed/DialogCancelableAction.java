/*
 * Runs when the pre-send timer fires and makes the sending dialog non-cancelable just before the
 * order request is built.
 */
package unnamed;

final class DialogCancelableAction
		implements Consumer
{
	private final OrderPlacementFragment owner;

	@Override
	public final void accept(final Object transform)
	{
		owner.sendingDialog.setCancelable(false);
	}

	DialogCancelableAction(final OrderPlacementFragment owner)
	{
		this.owner = owner;
	}
}
