/*
 * Renders the status panel of one order. bindOrder picks a title, icon and description from the
 * order status, then shows or hides the search, cancel, balance, refund text and refund link views
 * to match. Declined, cancelled and cancelled-by-user orders follow the same rules. Those rules
 * depend on whether the payment includes cash, whether the session's auth type is 2, and whether
 * the order's target date is today. ButterKnife binds the views in the layout constructor. The
 * refund link and cancel button may be missing from a layout, so every access to them checks for
 * null. hideContact must be called before bindOrder to keep the contact container hidden for
 * blacklisted orders.
 */
package com.raldador.screen.order;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;

import unnamed.CurrencyFormatter;
import unnamed.LinkText;
import unnamed.MathUtils;
import unnamed.Order;
import unnamed.OrderStatus2;
import unnamed.PaymentMethods2;
import unnamed.R;
import unnamed.TimeUtils;
import unnamed.UserSession;

public class OrderStatusView extends LinearLayout {

	@BindView(R.id.order_status_view_status_image)
	ImageView orderStatusImageView;
	@BindView(R.id.order_status_view_status)
	TextView orderStatusTextView;
	@BindView(R.id.order_status_view_status_description)
	TextView orderStatusDescriptionTextView;
	@BindView(R.id.order_status_view_user_balance)
	TextView userBalanceTextView;
	@BindView(R.id.order_status_view_refund_description)
	TextView refundDescriptionTextView;
	@Nullable
	@BindView(R.id.order_status_view_refund_policy)
	TextView refundPolicyLink;
	@BindView(R.id.search_button)
	Button searchButton;
	@Nullable
	@BindView(R.id.cancel_button)
	Button cancelButton;
	@BindView(R.id.order_status_view_contact_container)
	LinearLayout contactContainer;
	@BindView(R.id.order_status_view_chat_button)
	Button liveChatButton;
	@BindView(R.id.order_status_view_chat_progress_bar)
	ProgressBar liveChatProgress;
	@BindView(R.id.order_status_view_call_us_button)
	Button callUsButton;
	/**
	 * Set only by hideContact and read only in the blacklisted branch of bindOrder.
	 */
	boolean contactHidden;

	/**
	 * status must be non-null, since switching on a null enum throws NullPointerException. Views
	 * that a branch does not touch keep whatever an earlier call set.
	 */
	public final void bindOrder(OrderStatus2 status, Order order, UserSession session) {
		switch (status) {
			case PREORDER_STATUS:
				// A preorder shows its scheduled submit time, and the cancel button appears only
				// while order.hasPendingSubmission() returns true.
				String submitTime = order.status.time;
				orderStatusDescriptionTextView.setText(getContext().getString(R.string.order_will_be_submitted,
						submitTime));
				orderStatusTextView.setText(R.string.order_status_view_pending_check_location);
				orderStatusImageView.setImageResource(R.drawable.pending);
				setSearchButtonVisibility(order, GONE);
				userBalanceTextView.setVisibility(GONE);
				refundDescriptionTextView.setVisibility(GONE);
				setCancelButtonVisibility(order.hasPendingSubmission());
				setRefundLinkVisibility(false);
				break;
			case DECLINED_STATUS:
				// Auth type 2 selects the "nothing charged" sentence and the refund-and-cashback
				// text, and it hides the balance. Any other auth type gets the "money refunded"
				// sentence.
				boolean fromApp = session.getAuthType() == 2;
				boolean cashPayment = order.payment.includes(PaymentMethods2.PaymentType.CASH);
				String restaurantName2 = order.restaurant.name;
				StringBuilder desc2 = new StringBuilder();
				desc2.append(getContext().getString(R.string.select_payment_description_declined, restaurantName2));
				// A cash order gets only the restaurant sentence, because the charge or refund
				// sentence is appended only when payment does not include cash.
				if (!cashPayment) {
					desc2.append(" ");
					desc2.append(fromApp ? getContext().getString(R.string.nothing_charged) : getContext()
							.getString(R.string.order_status_view_money_refunded));
				}
				orderStatusDescriptionTextView.setText(desc2.toString());
				orderStatusTextView.setText(R.string.select_payment_title_declined);
				orderStatusImageView.setImageResource(R.drawable.ic_cancelled_black);
				if (fromApp)
					refundDescriptionTextView.setText(R.string.order_status_view_refund_and_cashback_description);
				// Refund details and the search button appear only on the order's own day. An
				// older declined order shows just its title, icon and description.
				if (isOrderedToday(order)) {
					setSearchButtonVisibility(order, VISIBLE);
					// The balance shows only for a non-cash order under an auth type other than 2.
					// For example, a card order placed today under auth type 1 shows the balance,
					// the refund text and the refund link.
					userBalanceTextView.setVisibility(cashPayment || fromApp ? GONE : VISIBLE);
					refundDescriptionTextView.setVisibility(cashPayment ? GONE : VISIBLE);
					setRefundLinkVisibility(!cashPayment);
				} else {
					setSearchButtonVisibility(order, GONE);
					userBalanceTextView.setVisibility(GONE);
					refundDescriptionTextView.setVisibility(GONE);
					setRefundLinkVisibility(false);
				}
				setCancelButtonVisibility(false);
				break;
			case CANCELLED_STATUS:
				// The two cancellation cases differ only in the description string.
				// showStatusMessage applies the declined-branch rules but with the cancelled
				// title.
				showStatusMessage(order, session.getAuthType(), R.string.select_payment_description_auto_cancelled);
				break;
			case CANCELLED_BY_USER_STATUS:
				showStatusMessage(order, session.getAuthType(), R.string.select_payment_description_user_cancelled);
				break;
			case BLACKLISTED_STATUS:
				orderStatusDescriptionTextView.setText(R.string.select_payment_description_blacklisted);
				orderStatusTextView.setText(R.string.select_payment_title_cancelled);
				orderStatusImageView.setImageResource(R.drawable.ic_cancelled_black);
				setSearchButtonVisibility(order, GONE);
				refundDescriptionTextView.setText(R.string.orders_paypal_refund_info);
				userBalanceTextView.setVisibility(GONE);
				// A blacklisted order always shows the refund link, while the refund text appears
				// only on the order's day.
				refundDescriptionTextView.setVisibility(isOrderedToday(order) ? VISIBLE : GONE);
				if (!contactHidden) {
					contactContainer.setVisibility(VISIBLE);
				}
				setCancelButtonVisibility(false);
				setRefundLinkVisibility(true);
				break;
			default:
				// An unknown status hides the icon and every optional action, but leaves the
				// description text as it was.
				orderStatusTextView.setText(R.string.select_payment_title_unknown);
				orderStatusImageView.setVisibility(GONE);
				setSearchButtonVisibility(order, GONE);
				userBalanceTextView.setVisibility(GONE);
				refundDescriptionTextView.setVisibility(GONE);
				setCancelButtonVisibility(false);
				setRefundLinkVisibility(false);
				break;
		}
		// Runs after every branch, whether or not the balance view is visible. The account balance
		// goes through MathUtils.toDecimal before currency formatting.
		userBalanceTextView.setText(getContext().getString(R.string.user_balance_placeholder, CurrencyFormatter
				.formatCurrency(MathUtils.toDecimal(session.account.balance))));
	}

	/**
	 * The cancel button is optional in the layout; without it this call does nothing.
	 */
	private void setCancelButtonVisibility(boolean visible) {
		if (cancelButton != null)
		cancelButton.setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * descriptionResId must be a format string that takes the restaurant name as its only
	 * argument.
	 */
	private void showStatusMessage(Order order, int authType, int descriptionResId) {
		boolean cashPayment = order.payment.includes(PaymentMethods2.PaymentType.CASH);
		boolean fromApp = authType == 2;
		String restaurantName1 = order.restaurant.name;
		StringBuilder desc1 = new StringBuilder();
		desc1.append(getContext().getString(descriptionResId, restaurantName1));
		if (!cashPayment) {
			desc1.append(" ");
			desc1.append(fromApp ? getContext().getString(R.string.nothing_charged) : getContext()
					.getString(R.string.order_status_view_money_refunded));
		}
		orderStatusDescriptionTextView.setText(desc1.toString());
		orderStatusTextView.setText(R.string.select_payment_title_cancelled);
		orderStatusImageView.setImageResource(R.drawable.ic_cancelled_black);

		if (fromApp) {
			refundDescriptionTextView.setText(R.string.order_status_view_refund_and_cashback_description);
		}

		if (isOrderedToday(order)) {
			setSearchButtonVisibility(order, VISIBLE);

			userBalanceTextView.setVisibility(cashPayment || fromApp ? GONE : VISIBLE);
			refundDescriptionTextView.setVisibility(cashPayment ? GONE : VISIBLE);
			setRefundLinkVisibility(!cashPayment);
		} else {
			setSearchButtonVisibility(order, GONE);
			userBalanceTextView.setVisibility(GONE);
			refundDescriptionTextView.setVisibility(GONE);
			setRefundLinkVisibility(false);
		}
		setCancelButtonVisibility(false);
	}

	private void setRefundLinkVisibility(boolean visible) {
		if (refundPolicyLink != null)
		refundPolicyLink.setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * Both calendars come from the same TimeUtils.ukCalendar factory, so day and year are compared
	 * in one calendar. The year check stops the same date in different years from matching. For
	 * example, a target of 31 December checked on 1 January differs in both fields and returns
	 * false.
	 */
	private static boolean isOrderedToday(Order order) {
		Calendar calendarInUk = TimeUtils.ukCalendar();
		calendarInUk.setTime(order.target.getDate());

		Calendar calendarNow = TimeUtils.ukCalendar();

		return calendarNow.get(Calendar.DAY_OF_YEAR) == calendarInUk.get(Calendar.DAY_OF_YEAR)
				&& calendarNow.get(Calendar.YEAR) == calendarInUk.get(Calendar.YEAR);
	}

	/**
	 * A postcode that fails isValid forces GONE, which overrides a requested VISIBLE.
	 */
	private void setSearchButtonVisibility(Order order, int searchButtonVisibility) {
		if (!order.location.postcode.isValid()) {
			searchButtonVisibility = GONE;
		}
		searchButton.setVisibility(searchButtonVisibility);
	}

	/**
	 * Affects only later bindOrder calls for blacklisted orders; it does not hide the container
	 * itself.
	 */
	public final void hideContact() {
		contactHidden = true;
	}

	@SuppressWarnings("unused")
	public void setOnCallUsListener(@Nullable View.OnClickListener onClickListener) {
		callUsButton.setOnClickListener(onClickListener);
	}

	@SuppressWarnings("unused")
	public void setOnSearchListener(@Nullable View.OnClickListener onClickListener) {
		searchButton.setOnClickListener(onClickListener);
	}

	@SuppressWarnings("unused")
	public void setOnCancelListener(@Nullable View.OnClickListener onClickListener) {
		// The cancel button is optional, so the listener is dropped when the layout lacks it.
		if (cancelButton != null)
		cancelButton.setOnClickListener(onClickListener);
	}

	@SuppressWarnings("unused")
	public OrderStatusView(Context context) {
		this(context, R.layout.order_status_view);
	}

	/**
	 * Any layout passed here must contain every view the binder requires; only the refund link and
	 * the cancel button may be left out.
	 */
	public OrderStatusView(Context context, @LayoutRes int layoutId) {
		super(context);
		inflate(context, layoutId, this);
		// Binding must follow inflate, because it looks the views up among this view's children.
		ButterKnife.bind(this);

		// The clickable refund policy link is set up only when the layout has that view.
		TextView textView = refundPolicyLink;
		if (textView != null) {
			LinkText.setClickableLink(context, textView, R.string.order_status_view_refundability_policy,
					2131296783, 2131296784);
		}
	}
}
