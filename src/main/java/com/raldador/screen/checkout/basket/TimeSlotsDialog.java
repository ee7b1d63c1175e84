/*
 * Shows a dialog listing the delivery times for the current order's fulfilment type and marks the
 * time already chosen. onSetup reads the chosen time into selectedTime, and onCreateDialog builds
 * the list and an adapter that draws each row from it. Taps are handed to TimeSlotClickListener,
 * which gets both the dialog and the adapter. If onSetup has not run when rows are drawn,
 * selectedTime is still null and no row is checked.
 */
package com.raldador.screen.checkout.basket;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldador.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.Order;
import unnamed.DeliveryTime;
import unnamed.DeliveryOptions;
import unnamed.TimeSlotClickListener;

public final class TimeSlotsDialog extends BaseDialogFragment {

	/**
	 * Compared by value in getView, so it only needs to equal a listed time, not be the same
	 * object.
	 */
	public DeliveryTime selectedTime;

	public static TimeSlotsDialog newInstance() {
		return new TimeSlotsDialog();
	}

	@Override
	public final void onSetup(Bundle savedInstanceState) {
		super.onSetup(savedInstanceState);
		selectedTime = getAppComponent().getLazyInfo().getSelectedTime(getAppComponent().orderType.fulfilment);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Order component    = getAppComponent();
		List<DeliveryTime> list = new ArrayList<>();
		DeliveryOptions deliveryOptions = component.getItemDetails(component.orderType.fulfilment);
		// With no delivery options the list stays empty and the dialog opens with no rows.
		if (deliveryOptions != null) {
			// The ASAP option is added first, so it is always position 0, with the slots after it
			// in their given order.
			list.add(deliveryOptions.asap);
			list.addAll(deliveryOptions.slots);
		}

		TimesAdapter adapter = new TimesAdapter(getActivity(), list);

		AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.delivery_time)
				.setCancelable(true)
				.setAdapter(adapter, new TimeSlotClickListener(this, adapter))
				.create();

		return alertDialog;
	}

	public static Order getAppComponent() {
		return Order.getCurrent();
	}

	public final class TimesAdapter extends ArrayAdapter<DeliveryTime> {
		private LayoutInflater inflater;

		TimesAdapter(Context context, List<DeliveryTime> list) {
			super(context, 0, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when there is none to recycle; its holder rides in the
			// view's tag, so a recycled row skips the lookups.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.tile_order_time, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			DeliveryTime time = getItem(position);
			// Fixed times are wrapped in the delivery_time_value format string, while other times
			// show their raw label.
			String label = (time.fixed ? getString(R.string.delivery_time_value, time.label) : time.label);
			holder.nameTextView.setText(label);

			// A row matches when both the fixed flag and the millis agree. For example, a fixed
			// selection at millis 1000 checks a fixed row at 1000 but not a non-fixed row at 1000.
			boolean isSelectedTime = (selectedTime != null &&
					selectedTime.fixed == time.fixed &&
					selectedTime.getMillis() == time.getMillis());

			holder.radioButton.setChecked(isSelectedTime);

			return convertView;
		}

		class ViewHolder {
			@BindView(R.id.nameTextView) TextView nameTextView;
			@BindView(R.id.radioButton) RadioButton radioButton;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
}
