/*
 * Retained headless child fragment that validates and submits the current order, then records and
 * resets it. startPlacingOrder checks payment, order type, time, budget and balance, shows a
 * sending dialog, and waits five seconds before PaymentStartFunc sends the request.
 * orderSubscription holds the cold chain and pollSubscription the live subscription: the live one
 * is dropped on pause and rebuilt in onResume, and terminate actions clear both. The static
 * placeOrder sends tracking events, updates the session and stored preferences, and then gives the
 * listener a copy of the order before resetting the real one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.raldador.screen.checkout.SendingOrderDialog;
import com.raldador.screen.order.OrderFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscription;

/**
 * Checkout helper fragment - handles submitting a user's order
 */
public final class OrderPlacementFragment
	extends Fragment
{
	@SuppressWarnings("InnerClassFieldHidesOuterClassField")
	private static final long dialogDelayMillis = TimeUnit.SECONDS.toMillis(5);
	SendingOrderDialog sendingDialog;
	/**
	 * Non-null while a placement is under way, which makes startPlacingOrder ignore repeat calls.
	 * PaymentStartFunc replaces the timer chain here with the cached request observable.
	 */
	public Observable<Order> orderSubscription;

	OrderPlacementFragment.OrderPlacementListener listener;
	/**
	 * Live subscription to orderSubscription; it is unsubscribed on pause and when the user
	 * cancels the dialog.
	 */
	Subscription pollSubscription;

	/**
	 * Get this retained fragment for this fragment, adding it if needed
	 */
	@NonNull
	public static OrderPlacementFragment get(@NonNull final Fragment fragment)
	{
		// Looks the fragment up by tag in the parent's child fragment manager, so repeated calls
		// reuse the instance once it has been added.
		OrderPlacementFragment orderPlacementFragment = (OrderPlacementFragment) fragment.getChildFragmentManager()
				.findFragmentByTag("PlaceOrderHelper");
		if (orderPlacementFragment == null)
		{
			orderPlacementFragment = new OrderPlacementFragment();
			fragment.getChildFragmentManager()
				.beginTransaction()
				.add(orderPlacementFragment, "PlaceOrderHelper")
				.commit();
		}
		return orderPlacementFragment;
	}

	@NonNull
	static Order currentOrder()
	{
		return Order.getCurrent();
	}

	/**
	 * Records the current order as placed, then resets it and passes a copy of it to the callback.
	 */
	public static void placeOrder(@NonNull final Context context,
		final boolean clearVoucher,
		@Nullable final OrderPlacementListener callback)
	{

		// With no current order, the method returns without resetting anything or calling the
		// callback.
		if (Order.getCurrent() == null)
		{
			return;
		}
		try
		{
			final Order currentOrder = Order.getCurrent();

			final String restaurantAndCost = String.format("%s, %s", currentOrder.restaurant.name,
				currentOrder.restaurant.id);

			long value = 0;
			try
			{
				// Amount in minor units for the analytics value, e.g. 12.34 gives
				// Math.round(1234.0) = 1234; any exception leaves the value at 0.
				value = Math.round(currentOrder.amount * 100);
			}
			catch (Exception ignored)
			{
			}

			// Sets the label on the shared ORDER event constant before sending, so the event
			// carries this order's id.
			OrderEvent.ORDER.label = currentOrder.orderId;
			GaEventTracker.sendEvent(context, OrderEvent.ORDER, restaurantAndCost, value);
			Tracker tracker = GaTrackerHolder.getInstance(context).tracker;


			if (currentOrder != null)
			{
				// Sends an ecommerce transaction hit, with the delivery total as shipping and the
				// configured currency code.
				tracker.send(new HitBuilders.TransactionBuilder()
					.setTransactionId(currentOrder.orderId)
					.setAffiliation(currentOrder.restaurant.name + ", " + currentOrder.location.locationId)
					.setRevenue(currentOrder.amount)
					.setShipping(currentOrder.totals.getAmount("delivery"))
					.setCurrencyCode(AppConfig.currencyCode)
					.build());
			}

			GaTransactionTracker.sendTransactionItems(context, currentOrder);
			GaTimingTracker.stopTimer(context, "Orders", "Order_submitted", "Orders");
			GaTimingTracker.stopTimer(context, "User_Time", "Full_order", "Full_order");

			PaymentEvent.trackPaymentUsed(context, currentOrder.payment);

			final Voucher voucher = currentOrder.voucher;
			// A redemption is logged only when the order has a voucher code, and it records
			// whether the voucher came from a deep link or was entered by hand.
			if (!StringUtils.isEmpty(voucher.code))
			{
				final EventParams params = new EventParams();
				params.put("voucher_value", voucher.value);
				params.put("voucher_code", voucher.code);
				params.put("source", voucher.isFromDeepLink(context) ? "deep link" : "manual entry");
				EventTracker.logEventWithData(context, "app_voucher_redeemed", params);
			}

			OrderTimeTracker.trackOrder(context, currentOrder);

			//Declaring objects and helpers
			final UserSession session = UserSession.getCurrent();
			final EventParams orderPlaced = new EventParams();

			//Add event params from user session and current order.

			//First name
			orderPlaced.put("first_user_name", session.account.firstName);
			//Last name
			orderPlaced.put("last_user_name", session.account.lastName);
			//Delivery address
			orderPlaced.put("address", currentOrder.location.formatAddress(false));
			//Restaurant  name
			orderPlaced.put("restaurant", currentOrder.restaurant.name);
			//restaurant id
			orderPlaced.put("restaurant_id", currentOrder.restaurant.id);
			//postcode
			orderPlaced.put("postcode", currentOrder.location.postcode.value);

			// City of restaurant
			orderPlaced.put("city", currentOrder.restaurant.address);

			// Locale.UK forces a dot as the decimal separator, e.g. 12.5 becomes "12.50" whatever
			// the device locale.
			final String format = String.format(Locale.UK, "%.2f", currentOrder.amount);
			//total order value (rounded to 2 decimal places)
			orderPlaced.put("order_value", format);

			//Payment method
			orderPlaced.put("payment_method", currentOrder.payment.type.toString());

			//phone number
			orderPlaced.put("phone_number", currentOrder.location.phone);

			// platform - android or iOS
			orderPlaced.put("platform", "Android");

			//order value
			BigDecimal itemPrice = BigDecimal.valueOf(currentOrder.amount);

			//Log the purchase
			AppboyManager.getInstance(context).logPurchase(currentOrder.orderId, AppConfig.currencyCode, itemPrice, 1,
				orderPlaced);
			//Added to aid debugging
			DebugLogger.logDebug(context, String.format("Order purchased id=%s, total=%s", currentOrder.orderId,
				format));
			//Log event for successful order
			EventTracker.logEvent(context, "app_order");


			// Every auth type other than 4 is also recorded as a guest order.
			if (UserSession.getCurrent().getAuthType() != 4)
			{
				GuestOrderPlacedTracker.track(context);
				//guest user with order.placed event
				EventTracker.logEvent(context, "guest_order.placed");

			}

			AdjustRevenueEvent.send(context, currentOrder);
			// Only the first true flag sends an event, checked in the order firstTime,
			// firstTimeApp, notFirstTime.
			if (currentOrder.firstTime)
			{
				AdjustPurchaseEvent.send(context, currentOrder);
			}
			else if (currentOrder.firstTimeApp)
			{
				AdjustAppOpenEvent.send(context);
			}
			else if (currentOrder.notFirstTime)
			{
				AdjustInstallEvent.send(context);
			}
			if (!StringUtils.isEmpty(currentOrder.voucher.code))
			{
				OrderPlacedEvent.send(context, currentOrder);
			}
			TransactionTracker.track(context, currentOrder);
			// Recorded before the finally block resets the order, while Order.getCurrent() still
			// holds the placed order.
			OrderRatingStore.recordOrder(context, Order.getCurrent());
			OrderFragment.setFinalConfirmationFlags(context, Order.getCurrent().firstTime);

			final UserSession currentSession = UserSession.getCurrent();
			// Auth type 3 drops the session token and switches to an anonymous auth method. Other
			// types instead invalidate the cached home data for the delivery postcode and may
			// store the payment method.
			if (3 == currentSession.getAuthType())
			{
				if (currentSession.getAuthType() != 3)
				{
					throw new UnsupportedOperationException("Unsupported status change");
				}
				currentSession.token = null;
				currentSession.authMethod = AnonymousAuthMethod.create();
			}
			else
			{
				HomeData.invalidateHome(Order.getCurrent().location.postcode);
				final PaymentMethodFilter paymentMethodFilter = new PaymentMethodFilter(context);
				final PaymentMethods2 current = Order.getCurrent().payment;
				final PaymentMethods2.PaymentType methodType = current.type;
				//Remember the payment method, except cash, account balance and online payments that
				//neither need confirmation nor are deferred
				if ((!PaymentMethods2.PaymentType.ONLINE.equals(
					methodType) || current.needsConfirmation() || current.storeInVault)
					&& !PaymentMethods2.PaymentType.CASH.equals(
					methodType) && !PaymentMethods2.PaymentType.ACCOUNT_BALANCE.equals(methodType))
				{
					final String methodName = methodType.toString();
					final String customerId = UserSession.getCurrent().customerId;
					if (!TextUtils.isEmpty(methodName) && !TextUtils.isEmpty(customerId))
					{
						// Stored as customer id, separator, then method name, so the saved choice
						// is tied to this customer.
						final String lastPaymentMethod = customerId + TextConstants.SEPARATOR + methodName;
						final SharedPreferences.Editor editor =
							PreferenceFile.APPLICATION.getPrefsEditor(paymentMethodFilter.context);
						editor.putString("LAST_PAYMENT_METHOD", lastPaymentMethod);
						editor.apply();
					}
				}
			}
			AuthorizationCache.getInstance().clearCache();
			new GooglePayNonceStore();
			GooglePayNonceStore.clearNonce(context);
			PreferredLocations.clearPreferredLocation(context);

			if (clearVoucher)
			{
				Voucher.clear(context);
			}
		}
		catch (final ConcurrentModificationException e)
		{
			Log.getStackTraceString(e);
		}
		finally
		{
			//the callback gets a copy, so the real order can be reset
			final Order snapshot = snapshotOrder();
			Order.getCurrent().reset();
			if (callback != null)
			{
				callback.onOrderPlaced(snapshot);
			}
		}
	}

	/**
	 * Copies the current order so the copy is not affected by changes to the real order
	 */
	private static Order snapshotOrder()
	{
		// After copyFrom, the amount, the status fields and the totals and discounts lists are
		// copied explicitly, so they survive the reset. The lists are new ArrayLists holding the
		// same elements.
		final Order snapshot = new Order();
		snapshot.copyFrom(Order.getCurrent());
		snapshot.amount = Order.getCurrent().amount;
		final OrderStatus status = Order.getCurrent().status;
		final OrderStatus statusCopy = new OrderStatus();
		statusCopy.status = status.status;
		statusCopy.label = status.label;
		statusCopy.time = status.time;
		statusCopy.dispatched = status.dispatched;
		statusCopy.reason = status.reason;
		statusCopy.updatedTargetTime = status.updatedTargetTime;
		snapshot.status = statusCopy;
		snapshot.totals = new OptionList(new ArrayList(Order.getCurrent().totals.options));
		snapshot.discounts = new OfferList(new ArrayList(Order.getCurrent().discounts.offers));
		return snapshot;
	}

	/**
	 * Get current payment method from order
	 */
	@NonNull
	static PaymentMethods2 currentPaymentMethod()
	{
		return Order.getCurrent().payment;
	}

	/**
	 * Also clears the saved order hash that PaymentStartFunc stored for resuming the order.
	 */
	void dismissDialog()
	{
		sendingDialog.dismiss();
		OrderResumeCallbacks.clearOrderHashId(getActivity());
	}

	/**
	 * Start placing an order via API
	 */
	public void startPlacingOrder()
	{
		GaTimingTracker.startTimer("Orders");

		boolean hasError = false;
		@StringRes Integer errorMessage = null;

		final float balance = MathUtils.parseBalance(UserSession.getCurrent().account.balance);
		final PaymentMethods2 paymentMethods = currentPaymentMethod();

		final Order order = Order.getCurrent();

		// The order goes ahead when payment, target time, order type and budget are valid and any
		// one of these holds: cash is not supported, the amount is above the balance, the balance
		// is zero, or the user has already confirmed. E.g. with cash supported, a balance of 20
		// and an amount of 15, the order is held back for the balance warning.
		if (paymentMethods.isPresent() && order.target.getMillis() != 0 && order.orderType.fulfilment != null &&
			DataStore.isValidOrder(order) && (!paymentMethods.supports(
			PaymentMethods2.PaymentType.CASH) || !(order.amount <= balance) || balance == 0 || order.submitted))
		{
			// Repeat taps while a placement is running do nothing.
			if (orderSubscription == null)
			{
				SendingDialogLoadedTracker.track(getContext());
				sendingDialog = SendingOrderDialog.newInstance(Order.getCurrent());
				// Request code 100 routes the dialog's cancel result back to onActivityResult.
				sendingDialog.setTargetFragment(this, 100);
				sendingDialog.showFor(this, null, 0);
				// The cached timer is observed on the main thread. There, the dialog is made
				// non-cancelable, and then PaymentStartFunc sends the request.
				orderSubscription = Observable.timer(dialogDelayMillis, TimeUnit.MILLISECONDS)
					.cache()
					.subscribeOn(Schedulers.newThread())
					.observeOn(MainThreadScheduler.get())
					.doOnNext(new DialogCancelableAction(this))
					.concatMap(new PaymentStartFunc(this));
				subscribe();
			}
		}
		else
		{
			// Reports only the first failing check. If none fails, the order was held back by the
			// balance rule alone.
			if (!Order.getCurrent().payment.isPresent())
			{
				hasError = true;
				errorMessage = R.string.hh_order_error_no_payment;
			}
			else if (Order.getCurrent().orderType.fulfilment == null)
			{
				hasError = true;
				errorMessage = R.string.hh_order_error_no_order_type;
			}
			else if (Order.getCurrent().target.getMillis() == 0)
			{
				hasError = true;
				errorMessage = R.string.hh_order_error_no_time;
			}
			else if (!DataStore.isValidOrder(Order.getCurrent()))
			{
				hasError = true;
				errorMessage = R.string.hh_order_error_budget;
			}

			if (errorMessage != null)
			{
				AlertDialogFragment.withFragment(this)
					.setTitle(R.string.hh_order_error_title)
					.setMessage(errorMessage)
					.setPositiveButton(R.string.hh_ok, null)
					.show();
			}

			// With no validation error, only the balance rule can have blocked the order. The
			// warning's OK marks the order submitted and calls startPlacingOrder again, which then
			// passes.
			if (!hasError)
			{
				if (paymentMethods.supports(PaymentMethods2.PaymentType.CASH) && order.amount <= balance &&
					balance != 0)
				{
					AlertDialogFragment.withFragment(this)
						.setTitle(R.string.hh_balance_warning_title)
						.setMessage(R.string.hh_balance_warning_body_partial)
						.setNegativeButton(R.string.hh_cancel, null)
						.setPositiveButton(R.string.hh_ok, new ConfirmOrderClickListener(this))
						.show();
				}
			}
		}
	}

	private void subscribe()
	{
		// ClearOrderSubscriptionAction runs on completion or error, before the subscriber sees the
		// result, so another placement can start. ClearPollSubscriptionAction runs after the
		// subscriber has handled the result.
		pollSubscription = orderSubscription.doOnTerminate(new ClearOrderSubscriptionAction(this))
			.doAfterTerminate(new ClearPollSubscriptionAction(this))
			.subscribe(new CheckoutPaymentCheck(this), new CheckoutErrorHandler(this));
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{

		//when user taps cancel on progress dialog
		if (requestCode == 100 && resultCode == 1)
		{

			if (pollSubscription != null)
			{
				SendingDialogCanceledTracker.track(getContext());
				pollSubscription.unsubscribe();
				orderSubscription = null;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(final Context context)
	{
		super.onAttach(context);
		// Retained so orderSubscription survives configuration changes. The parent fragment must
		// implement the listener, or this cast throws ClassCastException.
		setRetainInstance(true);
		listener = (OrderPlacementFragment.OrderPlacementListener) getParentFragment();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Resubscribes to the placement after a pause. Because the chain is cached, a response
		// already requested is replayed instead of sent again.
		if (orderSubscription != null)
		{
			subscribe();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Only the live subscription is dropped; orderSubscription is kept so onResume can pick
		// the placement back up.
		if (pollSubscription != null)
		{
			pollSubscription.unsubscribe();
		}
	}

	/**
	 * @param results Result codes returned by the server, e.g. dtg_5
	 * @return The messages for the results, separated by blank lines; known codes get a local message
	 */
	@NonNull
	String buildStatusMessages(@NonNull final List<ResultCode> results)
	{
		final StringBuilder builder = new StringBuilder();

		for (final ResultCode result : results)
		{
			final String code = result.code;
			String message = result.text;

			// Known codes get local strings, e.g. dtg_5 gives the delivery-unavailable message;
			// other codes keep the server's text.
			if (code.equals("dtg_5"))
			{
				message = getString(R.string.hh_delivery_unavailable);
			}
			else if (code.equals("dtg_8"))
			{
				message = getString(R.string.hh_area_unavailable);
			}

			GaEventTracker.logLabeledEvent(getActivity(), ErrorEvent.ORDER_SUBMITTED, message);
			builder.append(message);
			// Compares by reference with the last element, so no separator follows the final
			// message; e.g. three results give A, blank line, B, blank line, C.
			if (result != results.get(results.size() - 1))
			{
				builder.append("\n\n");
			}
		}

		return builder.toString();
	}

	/**
	 * Implemented by the parent fragment, which onAttach casts to this type.
	 */
	public interface OrderPlacementListener
	{
		void onPlacementFailed();

		/**
		 * Called with a copy of the order once it has been placed
		 */
		void onOrderPlaced(@NonNull final Order order);

		void onPlacementStarted();
	}
}
