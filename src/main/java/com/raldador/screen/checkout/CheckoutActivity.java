/*
 * Hosts the checkout flow as a stack of fragments and serves as the listener for each of them,
 * answering most events by pushing the next screen. start() copies any CheckoutArguments extras
 * into the launch intent. onCreate builds a root fragment from those extras only when
 * getBackStackDepth() reports none, so a recreated activity keeps its restored stack instead of
 * adding a second root.
 */
package com.raldador.screen.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.raldador.screen.checkout.basket.OrderBasketFragment;
import com.raldador.screen.checkout.new_user.CheckoutFragment;
import com.raldador.screen.help.feedback.AppFeedbackFragment;
import com.raldador.screen.order.OrderFragment;

import unnamed.ArticleFragment;
import unnamed.BaseNavigationActivity;
import unnamed.CheckoutArguments;
import unnamed.HelpFragment;
import unnamed.Order;
import unnamed.OrderHelpFragment;
import unnamed.SharedWaiterHelper;

public class CheckoutActivity extends BaseNavigationActivity
		implements
		OrderBasketFragment.BasketActionListener,
		CheckoutFragment.OrderSelectionListener,
		OrderFragment.OrderStatusListener,
		OrderFragment.OrderHostCallbacks,
		ArticleFragment.ArticleLinkListener,
		HelpFragment.HelpListener {

	/**
	 * args may be null, in which case the intent carries no extras.
	 */
	public static void start(FragmentActivity activity, CheckoutArguments args) {
		Intent intent = new Intent(activity, CheckoutActivity.class);
		if (args != null) {
			intent.putExtras(args.extras);
		}
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedWaiterHelper.attach(this);

		if (getBackStackDepth() <= 0) {
			final Intent intent = getIntent();
			final CheckoutArguments args = new CheckoutArguments(intent.getExtras());

			// EXPECTED_ROOT selects the root fragment, and a missing key counts as 0.
			final int expectedRoot = args.extras.containsKey("EXPECTED_ROOT")
					? args.extras.getInt("EXPECTED_ROOT")
					: 0;

			final Fragment root;
			switch (expectedRoot) {
				// With 1, CheckoutFragment opens, using FINAL_STEP (default false) as its
				// completed flag.
				case 1:
					final boolean checkoutCompleted = args.extras.getBoolean("FINAL_STEP", false);
					root = CheckoutFragment.newInstance(checkoutCompleted);
					break;
				// Any value other than 1 lands here, so 2 also opens the basket. HIDE_ADD_ITEMS
				// defaults to false.
				case 0:
				default:
					final boolean disableAddItems = args.extras.getBoolean("HIDE_ADD_ITEMS", false);
					root = OrderBasketFragment.newInstance(null, disableAddItems);
					break;
			}

			pushFragment(root);
		}
	}

	/**
	 * Each navigation callback creates the next fragment from its arguments and pushes it onto the
	 * stack.
	 */
	@Override public void onOrderChanged(Order order, int previousCount) {
		final Fragment fragment = OrderFragment.newInstance(order, previousCount);
		pushFragment(fragment);
	}

	@Override public void onAccountRequired(boolean completed) {
		pushFragment(CheckoutFragment.newInstance(completed));
	}

	/**
	 * This event and onReturnHome are accepted but change nothing in this activity.
	 */
	@Override public void onOrderStatusAction() {
		// do nothing
	}

	@Override public void onReturnHome() {
		// do nothing
	}

	/**
	 * Opens the help screen with true as its argument.
	 */
	@Override public void onOrderHostAction() {
		pushFragment(HelpFragment.newInstance(true));
	}

	@Override public void onEmailDevelopersClicked(boolean signedIn) {
		pushFragment(AppFeedbackFragment.newInstance(signedIn));
	}

	@Override public void onArticleLinkClicked(String articleId, boolean signedIn) {
		final ArticleFragment fragment = ArticleFragment.newInstance(articleId, signedIn);
		pushFragment(fragment);
	}

	@Override public void onOrderTypeSelected(OrderHelpFragment.ArticleType type, boolean signedIn) {
		final OrderHelpFragment fragment = OrderHelpFragment.newInstance(type, signedIn);
		pushFragment(fragment);
	}
}
