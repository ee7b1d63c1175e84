/*
 * Connects DebugActivity's annotated fields and handler methods to the views of its layout. The
 * constructor looks up each view by id, fills the RecyclerView and the two time fields, and
 * attaches listeners that forward editor actions, checkbox changes, spinner selections and text
 * edits to the activity. It keeps each view it put a listener on, plus the TextWatcher instance,
 * so unbind can detach exactly those listeners. unbind may be called once; a second call throws
 * IllegalStateException.
 */
package com.raldador.screen.debug;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class DebugActivity_ViewBinding implements Unbinder
{
	private DebugActivity target;

	/**
	 * These views are kept only so that unbind can clear their listeners.
	 */
	private View targetHourView;
	private View targetMinuteView;
	private View adjustLogsView;
	private View restaurantsParamsView;
	private View orderStatusToastView;
	private View orderStatusSpinner;
	private View orderStatusReasonSpinner;
	private View locationShiftSpinner;
	private View killSwitchUrlView;
	/**
	 * Kept because removeTextChangedListener needs the same watcher instance that was added.
	 */
	private TextWatcher killSwitchWatcher;

	public DebugActivity_ViewBinding(DebugActivity target, View source)
	{
		this.target = target;

		target.serversRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.servers_recyclerview, "field 'serversRecyclerView'", RecyclerView.class);
		View view;
		view = ViewFinder.findRequiredView(source, R.id.target_hour, "field 'targetHour' and method 'onInputFieldAction'");
		target.targetHour = ViewFinder.castView(view, R.id.target_hour, "field 'targetHour'", EditText.class);
		targetHourView = view;
		((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
			{
				// Passes the handler's result through, so the key event is consumed only when
				// onInputFieldAction handles Done.
				return target.onInputFieldAction(actionId);
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.target_minute, "field 'targetMinute' and method 'onInputFieldAction'");
		target.targetMinute = ViewFinder.castView(view, R.id.target_minute, "field 'targetMinute'", EditText.class);
		targetMinuteView = view;
		((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
			{
				return target.onInputFieldAction(actionId);
			}
		});
		// This checkbox has no field in the activity; only its listener is bound, so the view is
		// kept here for unbind.
		view = ViewFinder.findRequiredView(source, R.id.adjust_checkbox, "method 'onAdjustLogsCheckedChanged'");
		adjustLogsView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public final void onCheckedChanged(CompoundButton button, boolean isChecked)
			{
				target.onAdjustLogsCheckedChanged(isChecked);
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.restaurant_parameters_checkbox, "method 'onRestaurantsParametersCheckedChanged'");
		restaurantsParamsView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public final void onCheckedChanged(CompoundButton button, boolean isChecked)
			{
				target.onRestaurantsParametersCheckedChanged(isChecked);
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.checkbox_order_status, "method 'onOrderStatusToastCheckedChanged'");
		orderStatusToastView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public final void onCheckedChanged(CompoundButton button, boolean isChecked)
			{
				target.onOrderStatusToastCheckedChanged(isChecked);
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.spinner_order_status, "method 'onOrderStatusSelected'");
		orderStatusSpinner = view;
		((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
			{
				target.onOrderStatusSelected(parent, itemView, position, id);
			}

			// Left empty, so a spinner losing its selection leaves the stored preference
			// unchanged.
			@Override
			public final void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.spinner_order_status_reason, "method 'onOrderStatusReasonSelected'");
		orderStatusReasonSpinner = view;
		((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
			{
				target.onOrderStatusReasonSelected(parent, itemView, position, id);
			}

			@Override
			public final void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.location_shift_spinner, "method 'onLocationShiftItemSelected'");
		locationShiftSpinner = view;
		((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
			{
				target.onLocationShiftItemSelected(parent, itemView, position, id);
			}

			@Override
			public final void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.killswitch_url_input, "method 'onKillSwitchUrlChanged'");
		killSwitchUrlView = view;
		killSwitchWatcher = new TextWatcher()
		{
			// Runs on every edit, so the preference is rewritten on each keystroke.
			@Override
			public final void onTextChanged(CharSequence text, int start, int before, int count)
			{
				target.onKillSwitchUrlChanged(text);
			}

			@Override
			public final void beforeTextChanged(CharSequence text, int start, int count, int after)
			{
			}

			@Override
			public final void afterTextChanged(Editable editable)
			{
			}
		};
		((TextView) view).addTextChangedListener(killSwitchWatcher);
	}

	@Override
	public final void unbind()
	{
		// Clearing target before detaching makes a repeated call hit the null check and throw.
		DebugActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulls the activity's fields so they no longer point at views after unbinding.
		target.serversRecyclerView = null;
		target.targetHour = null;
		target.targetMinute = null;

		((TextView) targetHourView).setOnEditorActionListener(null);
		targetHourView = null;
		((TextView) targetMinuteView).setOnEditorActionListener(null);
		targetMinuteView = null;
		((CompoundButton) adjustLogsView).setOnCheckedChangeListener(null);
		adjustLogsView = null;
		((CompoundButton) restaurantsParamsView).setOnCheckedChangeListener(null);
		restaurantsParamsView = null;
		((CompoundButton) orderStatusToastView).setOnCheckedChangeListener(null);
		orderStatusToastView = null;
		((AdapterView) orderStatusSpinner).setOnItemSelectedListener(null);
		orderStatusSpinner = null;
		((AdapterView) orderStatusReasonSpinner).setOnItemSelectedListener(null);
		orderStatusReasonSpinner = null;
		((AdapterView) locationShiftSpinner).setOnItemSelectedListener(null);
		locationShiftSpinner = null;
		((TextView) killSwitchUrlView).removeTextChangedListener(killSwitchWatcher);
		killSwitchWatcher = null;
		killSwitchUrlView = null;
	}
}
