/*
 * Shows a top-aligned dialog that summarizes an order while it is being sent. It has tiles for
 * time, address and payment, an endlessly repeating loading animation, and a cancel control. The
 * order is read from the arguments in onSetup and bound to the tiles in onCreateDialog.
 * setCancelable controls whether the cancel control is visible. Every dismissal reports result
 * code 1 to the target fragment, or to the parent fragment when there is no target.
 */
package com.raldador.screen.checkout;

import com.raldador.R;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.raldador.common_ui.widget.OrderTileView;

import unnamed.BaseDialogFragment;
import unnamed.Order;
import unnamed.OrderTileBinder;

public class SendingOrderDialog extends BaseDialogFragment {

	public static SendingOrderDialog newInstance(Order order) {
		final SendingOrderDialog dialog = new SendingOrderDialog();
		final Bundle data = new Bundle();
		data.putSerializable(ORDER_KEY, order);
		dialog.setArguments(data);
		return dialog;
	}

	private static final String ORDER_KEY = "ORDER";
	private Unbinder unbinder;
	@BindView(R.id.service_type_tile)
	OrderTileView serviceTile;
	@BindView(R.id.delivery_time_tile)
	OrderTileView timeTile;
	@BindView(R.id.payment_type_tile)
	OrderTileView paymentTile;
	@BindView(R.id.cancel_action)
	TextView cancelButton;
	@BindView(R.id.loading)
	ImageView loadingImg;

	private Order order;
	private ObjectAnimator loadingAnimator;
	/**
	 * Defaults to true. When it is false, updateCancelVisibility hides the cancel control with
	 * GONE.
	 */
	private boolean cancelable = true;

	@Override
	public final void onSetup(@Nullable Bundle savedInstanceState) {
		final Bundle arguments = getArguments();
		order = (Order) arguments.getSerializable(ORDER_KEY);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final View view = View.inflate(getActivity(), 2130968891, null);

		// The binding fills the view fields before the tiles are bound from the order below.
		unbinder = ButterKnife.bind(this, view);

		OrderTileBinder.bindTime(timeTile, order, false);
		OrderTileBinder.bindAddress(serviceTile, order, false);
		OrderTileBinder.bindPayment(paymentTile, order, false);

		// Applies a setCancelable call that came before the view was bound.
		updateCancelVisibility();

		final ObjectAnimator animator = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), 2131099649);
		animator.setTarget(loadingImg);
		// The animation repeats without end until onDestroyView cancels it.
		animator.setRepeatCount(ObjectAnimator.INFINITE);
		animator.start();
		loadingAnimator = animator;

		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
				.setView(view)
				.create();
		alertDialog.setCanceledOnTouchOutside(true);
		final Window window = alertDialog.getWindow();
		if (window != null) {
			final WindowManager.LayoutParams layoutParams = window.getAttributes();
			// Places the dialog at the top of the screen and sets its window animations.
			layoutParams.gravity = Gravity.TOP;
			layoutParams.windowAnimations = 2131427541;
		}

		return alertDialog;

	}

	@Override
	public void onDestroyView() {
		// The animator is cancelled before unbinding, so it stops animating the loading image
		// before that field is cleared.
		if (loadingAnimator != null) {
			loadingAnimator.cancel();
			loadingAnimator = null;
		}
		unbinder.unbind();
		super.onDestroyView();
	}

	private void updateCancelVisibility() {
		// cancelButton is null before binding and after unbind, so setCancelable can be called at
		// any time.
		if (cancelButton != null) {
			cancelButton.setVisibility(cancelable ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		updateCancelVisibility();
		super.setCancelable(this.cancelable);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The result is reported before the base class finishes the dismissal.
		notifyTarget();
		super.onDismiss(dialog);
	}

	@OnTouch
	boolean onCancelTouched(MotionEvent event) {
		// Acts on the press (ACTION_DOWN) and consumes it. Other touch actions return false and do
		// nothing.
		final boolean result = event.getAction() == MotionEvent.ACTION_DOWN;
		if (result) {
			dismiss();
		}


		return result;
	}

	private void notifyTarget() {
		if (getTargetFragment() != null) {
			// The target request code is used even for the parent fallback. With neither a target
			// nor a parent, nothing is reported.
			getTargetFragment().onActivityResult(getTargetRequestCode(), 1, null);
		} else if (getParentFragment() != null) {
			getParentFragment().onActivityResult(getTargetRequestCode(), 1, null);
		}
	}
}
