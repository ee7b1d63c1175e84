/*
 * Runs when the pre-send delay ends and builds the request that places the current order. It picks
 * the endpoint from the payment type, writes notification and referrer data onto the order, and
 * saves the order hash for resuming. It then sends the order as XML, with an OrderValidator
 * parsing the response.
 */
package unnamed;

import com.raldador.screen.debug.DebugActivity;
import com.usebutton.sdk.Button;

import rx.schedulers.Schedulers;

final class PaymentStartFunc
		implements Func1
{
	private final OrderPlacementFragment owner;

	@Override
	public final Object call(final Object transform)
	{
		final OrderPlacementFragment owner = this.owner;
		Order.OrderEndpoint endpoint;

		endpoint = Order.OrderEndpoint.PLACE;

		final PaymentMethods2.PaymentType type = OrderPlacementFragment.currentPaymentMethod().type;
		// ONLINE, PAY_PAL and GOOGLE_PAY orders use the payment endpoint; every other type uses
		// the place endpoint.
		if (type.equals(PaymentMethods2.PaymentType.ONLINE) || type.equals(
			PaymentMethods2.PaymentType.PAY_PAL) || type.equals(PaymentMethods2.PaymentType.GOOGLE_PAY))
		{
			endpoint = Order.OrderEndpoint.PAYMENT;

			owner.getActivity();
			DebugActivity.isDisabled();
		}

		OrderPlacementFragment.currentOrder().remoteNotificationEnabled = NotificationSubscription.areNotificationsEnabled(
			owner.getActivity());
		OrderPlacementFragment.currentOrder().buttonRef = Button.getButton(owner.getContext()).getReferrerToken();
		OrderResumeCallbacks.saveOrderHashId(owner.getActivity(), OrderPlacementFragment.currentOrder().orderHash);
		final Order order = OrderPlacementFragment.currentOrder();

		final ApiRequestBuilder builder = ApiRequestBuilder.newXmlRequest(1, endpoint.path);
		builder.body = order.toXml(ApiSettings.VERBOSE, true);
		builder.parser = new OrderValidator(order);
		final ApiRequest request = builder.build();
		// Replaces the owner's timer chain with the request. cache() lets onResume resubscribe to
		// the same response without sending the order again, and the observable is returned for
		// concatMap.
		owner.orderSubscription = HttpClient.getInstance()
			.execute(request)
					.subscribeOn(Schedulers.newThread()).observeOn(MainThreadScheduler.get()).cache();
		return owner.orderSubscription;
	}

	PaymentStartFunc(final OrderPlacementFragment owner)
	{
		this.owner = owner;
	}
}
