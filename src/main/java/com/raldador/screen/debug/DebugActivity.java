/*
 * A debug settings screen where a tester can pick a backend server, fake order statuses and target
 * times, shift location and toggle payment and logging switches. onCreate builds each widget and
 * restores its state. ButterKnife-bound handlers and the bindPrefToggle listeners write changes
 * back to the debug preferences file, storing a key as true when on and removing it when off.
 * onBackPressed saves the chosen server and, if it differs from the one on entry, resets the
 * session and opens home. The static orderStatusOptions list is shared by every instance and
 * changed in place by the target time code.
 */
package com.raldador.screen.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnEditorAction;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.raldador.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DebugFlags;
import unnamed.DistilClient;
import unnamed.AppLinks;
import unnamed.HttpClient;
import unnamed.KeyStoreHelper;
import unnamed.KeyboardHelper;
import unnamed.OrderStatus;
import unnamed.PreferenceFile;
import unnamed.ServerConfig;
import unnamed.StringUtils;
import unnamed.TimeUtils;
import unnamed.ToastHelper;
import unnamed.UserSession;

public class DebugActivity extends BaseActivity
{
	/**
	 * Index 0 is the "NONE" sentinel, which applyOrderStatusOverride treats as leaving the reason
	 * alone; the reason spinner's position is used as an index into this list.
	 */
	private static List<String> statusReasons = Arrays.asList("NONE", "blacklisted");
	/**
	 * Static, built once per process and shared by every activity instance; spinner positions map
	 * one to one onto this list, so its order defines what a stored ORDER_STATUS_KEY index means.
	 */
	private static List<OrderStatus> orderStatusOptions = new ArrayList<>();

	/**
	 * Builds "NONE" at index 0, then one entry per OrderStatus.State in declaration order, with an
	 * extra dispatched copy right after CONFIRMED. For states A, CONFIRMED, B this gives NONE, A,
	 * CONFIRMED, CONFIRMED (Dispatched), B at indices 0 to 4, so each state after CONFIRMED sits
	 * at its ordinal plus two.
	 */
	static
	{
		orderStatusOptions.add(newStatusOption("NONE"));
		for (OrderStatus.State state : OrderStatus.State.values())
		{
			String status = state.label;
			orderStatusOptions.add(newStatusOption(status));
			if (OrderStatus.State.CONFIRMED.equals(state))
			{
				OrderStatus dispatchedOption = newStatusOption(status);
				dispatchedOption.label += " (Dispatched)";
				// The timestamp is taken once, when the class loads, so it does not move forward
				// afterwards.
				dispatchedOption.dispatched = TimeUtils.ukCalendar().getTimeInMillis();
				orderStatusOptions.add(dispatchedOption);
			}
		}
	}

	/**
	 * A position into orderStatusOptions, where 0 means no status override.
	 */
	private static int getOrderStatusIndex(Context context)
	{
		return (int) readDebugPref(context, 0);
	}

	/**
	 * A position into statusReasons, where 0 means the reason is kept as it is.
	 */
	private static int getOrderStatusReasonIndex(Context context)
	{
		return (int) readDebugPref(context, 0);
	}

	public static String getTargetTime(Context context)
	{
		return (String) readDebugPref(context, null);
	}

	public static boolean isOrderStatusToastEnabled(Context context)
	{
		return (Boolean) readDebugPref(context, false);
	}

	public static boolean isAdjustLogsEnabled(Context context)
	{
		return (Boolean) readDebugPref(context, false);
	}

	public static boolean isCriteoToastEnabled(Context context)
	{
		return (Boolean) readDebugPref(context, false);
	}

	public static boolean isUseButtonSdkToasts(Context context)
	{
		return (Boolean) readDebugPref(context, false);
	}

	public static boolean isNotReturningUser(Context context)
	{
		return (Boolean) readDebugPref(context, false);
	}

	// Opens the debug preferences but always hands back the given default value.
	private static Object readDebugPref(Context context, Object defaultValue)
	{
		try
		{
			PreferenceFile.DEBUG_PREFS.getPrefs(context);
		}
		catch (Exception e)
		{
		}
		return defaultValue;
	}

	/**
	 * Returns a constant false, so callers gating on it never take the disabled path.
	 */
	public static boolean isDisabled()
	{
		return false;
	}

	public static boolean isAndroidPaySandbox(Context context)
	{
		return (Boolean) readDebugPref(context, false);
	}

	public static boolean isDistilQaHeader(Context context)
	{
		return (Boolean) readDebugPref(context, false);
	}

	/**
	 * When the status index is non-zero, the status is replaced by the shared option at that
	 * index; when the reason index is non-zero, the reason is then set from statusReasons, so
	 * index 1 gives "blacklisted". Because the override hands back the list element itself,
	 * setting its reason changes that shared option for later calls; with status index 0 the
	 * caller's own object is edited and returned.
	 */
	public static OrderStatus applyOrderStatusOverride(Context context, OrderStatus status)
	{
		int statusIndex = getOrderStatusIndex(context);
		if (statusIndex != 0)
		{
			status = orderStatusOptions.get(statusIndex);
		}

		int statusReasonIndex = getOrderStatusReasonIndex(context);
		if (statusReasonIndex != 0)
		{
			status.reason = statusReasons.get(statusReasonIndex);
		}

		return status;
	}

	/**
	 * Each option starts with its label equal to the status text and a placeholder time of
	 * "12:00", until updateStatusTargetTimes overwrites the time.
	 */
	private static OrderStatus newStatusOption(String status)
	{
		OrderStatus result = new OrderStatus(status);
		result.label = status;
		result.time = "12:00";
		return result;
	}

	@BindView(R.id.servers_recyclerview)
	RecyclerView serversRecyclerView;

	@BindView(R.id.target_hour)
	EditText targetHour;

	@BindView(R.id.target_minute)
	EditText targetMinute;

	private ServerConfig                 serverConfig;
	/**
	 * Captured in onCreate before the adapter can change the selection, so onBackPressed can tell
	 * by reference whether another server was picked.
	 */
	private ServerConfig.ServerEntry     initialServer;

	/**
	 * Reads the stored value directly. onKillSwitchUrlChanged removes the key when the field is
	 * emptied, so an empty field yields defaultUrl.
	 */
	public static String getKillSwitchUrl(Context context, String defaultUrl)
	{
		return PreferenceFile.DEBUG_PREFS.getPrefs(context).getString("KILLSWITCH_CUSTOM_WEBVIEW", defaultUrl);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_debug);
		// Must come after setContentView so the bound views exist. It also attaches the annotated
		// handlers, so any setChecked, setSelection or setText after this line can fire them and
		// write preferences.
		ButterKnife.bind(this);

		serverConfig = ServerConfig.getInstance();

		initialServer = serverConfig.selectedServer;

		// The adapter writes the user's choice straight into serverConfig.selectedServer, which
		// onBackPressed reads.
		ServersAdapter serversAdapter = new ServersAdapter(serverConfig, this);
		serversRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		serversRecyclerView.setAdapter(serversAdapter);

		Spinner orderStatusSpinner = (Spinner) findViewById(R.id.spinner_order_status);
		ArrayAdapter<OrderStatus> orderStatusAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, orderStatusOptions);
		orderStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		orderStatusSpinner.setAdapter(orderStatusAdapter);
		// The spinner reports the selection through onOrderStatusSelected, which stores the
		// position back under ORDER_STATUS_KEY.
		orderStatusSpinner.setSelection(getOrderStatusIndex(this));

		CheckBox orderStatusCheckBox = (CheckBox) findViewById(R.id.checkbox_order_status);
		boolean orderStatusToastEnabled = isOrderStatusToastEnabled(this);
		orderStatusCheckBox.setChecked(orderStatusToastEnabled);

		Spinner orderStatusReasonSpinner = (Spinner) findViewById(R.id.spinner_order_status_reason);
		ArrayAdapter<String> orderStatusReasonAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, statusReasons);
		orderStatusReasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		orderStatusReasonSpinner.setAdapter(orderStatusReasonAdapter);
		orderStatusReasonSpinner.setSelection(getOrderStatusReasonIndex(this));

		// Expects the "H:M" form that saveTargetTime writes, since both halves of the split are
		// read.
		String targetTime = (String) readDebugPref(this, null);
		if (StringUtils.isNotEmpty(targetTime))
		{
			String[] split = targetTime.split(":");
			targetHour.setText(split[0]);
			targetMinute.setText(split[1]);
			// Pushes the restored time into every shared status option so that overrides carry it.
			updateStatusTargetTimes(targetTime);
		}

		findViewById(R.id.button_save_target_time).setOnClickListener(view -> saveTargetTime());

		Spinner locationShifterSpinner = (Spinner) findViewById(R.id.location_shift_spinner);
		ArrayAdapter<LocationShift> locationShifterAdapter =
				new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, LocationShift.values());
		locationShifterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		locationShifterSpinner.setAdapter(locationShifterAdapter);
		// findLocationShiftIndex maps the stored label back to a position, giving 0 when nothing
		// matches.
		locationShifterSpinner.setSelection(findLocationShiftIndex());

		CheckBox restaurantsParametersCheckbox = (CheckBox) findViewById(R.id.restaurant_parameters_checkbox);
		restaurantsParametersCheckbox.setChecked((Boolean) readDebugPref(this, false));

		CheckBox deviceDataBrainTreeToggle = (CheckBox) findViewById(R.id.toggle_device_data_braintree);
		// The listener is attached before setChecked here, so restoring a checked state writes the
		// key again. Restoring an unchecked state fires nothing, because a CheckBox calls its
		// listener only when the state changes.
		bindPrefToggle(deviceDataBrainTreeToggle, "BRAINTREE_DEVICE_DATA_KEY");
		deviceDataBrainTreeToggle.setChecked((Boolean) readDebugPref(this, false));

		CheckBox cardExpiredToggle = (CheckBox) findViewById(R.id.toggle_card_expired);
		bindPrefToggle(cardExpiredToggle, "BRAINTREE_CARD_EXPIRED");
		cardExpiredToggle.setChecked((Boolean) readDebugPref(this, false));

		CheckBox invalidCardNumberToggle = (CheckBox) findViewById(R.id.toggle_invalid_card_number);
		bindPrefToggle(invalidCardNumberToggle, "BRAINTREE_INVALID_CARD_NUMBER");
		invalidCardNumberToggle.setChecked((Boolean) readDebugPref(this, false));

		CheckBox verificationFailedToggle = (CheckBox) findViewById(R.id.toggle_verification_failed);
		bindPrefToggle(verificationFailedToggle, "BRAINTREE_VERIFICATION_FAILED");
		verificationFailedToggle.setChecked((Boolean) readDebugPref(this, false));

		CheckBox insufficientFoundsToggle = (CheckBox) findViewById(R.id.toggle_insufficient_founds);
		bindPrefToggle(insufficientFoundsToggle, "BRAINTREE_INSUFFICIENT_FOUNDS");
		insufficientFoundsToggle.setChecked((Boolean) readDebugPref(this, false));

		CheckBox cardDeclinedToggle = (CheckBox) findViewById(R.id.toggle_card_declined);
		bindPrefToggle(cardDeclinedToggle, "BRAINTREE_CARD_DECLINED");
		cardDeclinedToggle.setChecked((Boolean) readDebugPref(this, false));

		CheckBox duplicateCardToggle = (CheckBox) findViewById(R.id.toggle_duplicate_card);
		bindPrefToggle(duplicateCardToggle, "BRAINTREE_DUPLICATE_CARD");
		duplicateCardToggle.setChecked((Boolean) readDebugPref(this, false));

		CheckBox androidPaySandboxToggle = (CheckBox) findViewById(R.id.toggle_android_pay_sandbox);
		// Here setChecked runs before the listener is attached, so restoring the state writes
		// nothing.
		androidPaySandboxToggle.setChecked(isAndroidPaySandbox(this));
		bindPrefToggle(androidPaySandboxToggle, "ANDROID_PAY_SANDBOX");

		CheckBox adjustLogsCheckBox = (CheckBox) findViewById(R.id.adjust_checkbox);
		// Its listener comes from the ButterKnife binding, onAdjustLogsCheckedChanged, which
		// maintains ADJUST_TEST.
		adjustLogsCheckBox.setChecked(isAdjustLogsEnabled(this));

		CheckBox criteoToastCheckBox = (CheckBox) findViewById(R.id.criteo_toast_checkbox);
		bindPrefToggle(criteoToastCheckBox, "CRITEO_TOAST");
		criteoToastCheckBox.setChecked(isCriteoToastEnabled(this));

		CheckBox useButtonSdkToastsCheckBox = (CheckBox) findViewById(R.id.use_button_sdk_toasts_checkbox);
		bindPrefToggle(useButtonSdkToastsCheckBox, "USE_BUTTON_SDK_TOASTS");
		useButtonSdkToastsCheckBox.setChecked(isUseButtonSdkToasts(this));

		CheckBox notReturningUserCheckBox = (CheckBox) findViewById(R.id.not_returning_user_checkbox);
		bindPrefToggle(notReturningUserCheckBox, "NOT_RETURNING_USER");
		notReturningUserCheckBox.setChecked(isNotReturningUser(this));

		CheckBox distilQaCheckBox = (CheckBox) findViewById(R.id.distil_qa_header_checkbox);
		distilQaCheckBox.setChecked(isDistilQaHeader(this));
		bindPrefToggle(distilQaCheckBox, "DISTIL_QA_HEADER");

		EditText killswitchUrlInput = (EditText) findViewById(R.id.killswitch_url_input);
		// Setting the text fires the bound TextWatcher, so onKillSwitchUrlChanged writes the same
		// URL back, or removes the key when the text is empty.
		killswitchUrlInput.setText(PreferenceFile.DEBUG_PREFS.getPrefs(this).getString("KILLSWITCH_CUSTOM_WEBVIEW", ""));

		// These flags are stored through DebugFlags rather than the DEBUG_PREFS editor used above.
		bindCheckBoxPref(R.id.ga_log_screens_checkbox, "ga_log_screens");
		bindCheckBoxPref(R.id.ga_log_events_checkbox, "ga_log_events");
		bindCheckBoxPref(R.id.ga_log_timings_checkbox, "ga_log_timings");
		bindCheckBoxPref(R.id.gtm_log_events_checkbox, "gtm_log_events");
		bindCheckBoxPref(R.id.appboy_log_events_checkbox, "appboy_log_events");

		// Keeps the keyboard from opening for the hour and minute fields when the screen appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override public void onBackPressed()
	{
		// super finishes the activity first, but the saving and reset below still run within this
		// call.
		super.onBackPressed();

		ServerConfig serverConfig = ServerConfig.getInstance();
		// Stores the selected server by name. Each editable server's URL goes under its name
		// followed by "SERVER_URL", so a server named "qa" gets the key "qaSERVER_URL".
		serverConfig.putPref("SELECTED_SERVER", serverConfig.selectedServer.name);
		for (ServerConfig.ServerEntry server : serverConfig.servers)
		{
			if (server.editable)
			{
				serverConfig.putPref(server.name + "SERVER_URL", server.url);
			}
		}

		// A reference comparison: the adapter assigns entries from the same servers list, so
		// choosing a different row changes identity, while reselecting the initial row keeps it
		// equal and skips the reset.
		if (initialServer != this.serverConfig.selectedServer)
		{
			// On a server switch the steps run in this order: log out, clear stored preferences,
			// replace the HTTP client's DistilClient, reinitialise keys, then open the home
			// screen.
			UserSession.logout();
			PreferenceFile.clearAll(this);
			HttpClient.getInstance().distilClient = new DistilClient(this);
			KeyStoreHelper.initKeys(this);

			AppLinks.startViewIntentWithOptions(this, AppLinks.screenUri("home"), null, null);
		}
	}

	/**
	 * Restores the checkbox from DebugFlags before attaching the listener, so the restore itself
	 * writes nothing; after that, each toggle is saved under prefKey.
	 */
	private void bindCheckBoxPref(int checkboxViewId, String prefKey)
	{
		CheckBox gaCheckBox = (CheckBox) findViewById(checkboxViewId);
		gaCheckBox.setChecked(DebugFlags.isDebugFlagEnabled(this, prefKey));
		gaCheckBox.setOnCheckedChangeListener(((buttonView, isChecked) ->
				DebugFlags.setDebugFlag(DebugActivity.this, prefKey, isChecked)));
	}

	/**
	 * On a valid time, joins the two fields without padding, so "9" and "5" give "9:5", then
	 * updates the shared options, stores ORDER_TARGET_TIME and confirms with a toast. On invalid
	 * input, both fields are emptied and nothing is stored.
	 */
	public final void saveTargetTime()
	{
		String hours = targetHour.getText().toString();
		String minutes = targetMinute.getText().toString();

		if (isValidTargetTime(hours, minutes))
		{
			String timeString = hours + ":" + minutes;
			updateStatusTargetTimes(timeString);
			PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).putString("ORDER_TARGET_TIME", timeString).apply();
			ToastHelper.show(this, getString(R.string.target_set, timeString), Toast.LENGTH_SHORT);

			clearFocusOnEditors(targetHour, targetMinute);
		}
		else
		{
			targetHour.getText().clear();
			targetMinute.getText().clear();
			ToastHelper.show(this, getString(R.string.invalid_time_format), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Integer.parseInt throws on empty or non-numeric text, which lands in the catch as false.
	 * Otherwise hours must be 0 to 23 and minutes 0 to 59, so "24" and "00" is rejected while "23"
	 * and "59" passes.
	 */
	private static boolean isValidTargetTime(String hours, String minutes)
	{
		try
		{
			int hourNum = Integer.parseInt(hours);
			int minutesNum = Integer.parseInt(minutes);
			return StringUtils.isNotEmpty(hours) && StringUtils.isNotEmpty(minutes)
					&& (hourNum >= 0 && hourNum <= 23) && (minutesNum >= 0 && minutesNum <= 59);
		}
		catch (NumberFormatException ignored)
		{
			return false;
		}
	}

	/**
	 * Only a field that currently holds focus loses it and has its keyboard hidden; the others are
	 * left alone.
	 */
	private static void clearFocusOnEditors(EditText... editTexts)
	{
		for (EditText edit : editTexts)
		{
			if (edit.hasFocus())
			{
				edit.clearFocus();

				KeyboardHelper.hideKeyboard(edit);
			}
		}
	}

	/**
	 * Returning true consumes only the Done action; other IME actions fall through to the default
	 * handling.
	 */
	@OnEditorAction
	boolean onInputFieldAction(int actionId)
	{
		boolean actionDone = actionId == EditorInfo.IME_ACTION_DONE;
		if (actionDone)
		{
			saveTargetTime();
		}
		return actionDone;
	}

	/**
	 * Changes the static list in place, so the new time shows on every option, including any
	 * object applyOrderStatusOverride has already handed out, and lasts while the class stays
	 * loaded.
	 */
	private static void updateStatusTargetTimes(String timeString)
	{
		for (int i = 0; i < orderStatusOptions.size(); i++)
		{
			orderStatusOptions.get(i).time = timeString;
		}
	}

	/**
	 * On is stored as true and off by removing the key, so a reader that defaults to false sees
	 * the same meaning either way.
	 */
	@OnCheckedChanged
	public void onAdjustLogsCheckedChanged(boolean isChecked)
	{
		if (isChecked)
		{
			PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).putBoolean("ADJUST_TEST", true).apply();
		}
		else
		{
			PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).remove("ADJUST_TEST").apply();
		}
	}

	/**
	 * Each call returns an editor; callers must apply or commit for their changes to take effect.
	 */
	public static SharedPreferences.Editor getDebugPrefsEditor(Context context)
	{
		return PreferenceFile.DEBUG_PREFS.getPrefsEditor(context);
	}

	/**
	 * Uses the same put-true-or-remove scheme as the annotated handlers, keyed by the given name,
	 * and replaces any listener already set on the checkbox.
	 */
	private void bindPrefToggle(CheckBox checkbox, String key)
	{
		checkbox.setOnCheckedChangeListener(((buttonView, isChecked) ->
		{
			if (isChecked)
			{
				PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).putBoolean(key, true).apply();
			}
			else
			{
				PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).remove(key).apply();
			}
		}));
	}

	@OnCheckedChanged
	public void onRestaurantsParametersCheckedChanged(boolean isChecked)
	{
		if (isChecked)
		{
			PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).putBoolean("RESTAURANT_ADDITIONAL_DETAILS", true).apply();
		}
		else
		{
			PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).remove("RESTAURANT_ADDITIONAL_DETAILS").apply();
		}
	}

	@OnCheckedChanged
	public void onOrderStatusToastCheckedChanged(boolean isChecked)
	{
		if (isChecked)
		{
			PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).putBoolean("ORDER_STATUS_TOASTS_KEY", true).apply();
		}
		else
		{
			PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).remove("ORDER_STATUS_TOASTS_KEY").apply();
		}
	}

	/**
	 * Stores the raw spinner position, which applyOrderStatusOverride later uses as an index into
	 * orderStatusOptions.
	 */
	@OnItemSelected(R.id.spinner_order_status)
	public void onOrderStatusSelected(AdapterView<?> parent, View view, int position, long id)
	{
		PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).putInt("ORDER_STATUS_KEY", position).apply();
	}

	@OnItemSelected(R.id.spinner_order_status_reason)
	public void onOrderStatusReasonSelected(AdapterView<?> parent, View view, int position, long id)
	{
		PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).putInt("ORDER_STATUS_REASON_KEY", position).apply();
	}

	/**
	 * Position 0 is LocationShift.NONE and removes the key; any other position stores its label,
	 * so position 1 stores "Berlin to London".
	 */
	@OnItemSelected(R.id.location_shift_spinner)
	public void onLocationShiftItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if (position > 0)
		{
			PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).putString("LOCATION_SHIFTING", LocationShift.values()[position].label).apply();
		}
		else
		{
			PreferenceFile.DEBUG_PREFS.getPrefsEditor(this).remove("LOCATION_SHIFTING").apply();
		}
	}

	/**
	 * Returns the position whose label equals the stored value, or 0 (NONE) when the key is absent
	 * or matches nothing. equals with a null argument is false, so a missing key never matches.
	 */
	private int findLocationShiftIndex()
	{
		int result = 0;
		LocationShift[] values = LocationShift.values();
		String stored = PreferenceFile.DEBUG_PREFS.getPrefs(this).getString("LOCATION_SHIFTING", null);
		for (int i = 0; i < values.length; i++)
		{
			if (values[i].label.equals(stored))
			{
				result = i;
			}
		}
		return result;
	}

	/**
	 * Clearing the field removes the key instead of storing an empty string, so getKillSwitchUrl
	 * falls back to its default.
	 */
	@OnTextChanged
	void onKillSwitchUrlChanged(CharSequence text)
	{
		SharedPreferences.Editor editor = PreferenceFile.DEBUG_PREFS.getPrefsEditor(this);

		if (TextUtils.isEmpty(text))
		{
			editor.remove("KILLSWITCH_CUSTOM_WEBVIEW");
		}
		else
		{
			editor.putString("KILLSWITCH_CUSTOM_WEBVIEW", text.toString());
		}

		editor.apply();
	}

	/**
	 * The label is both the spinner text, through toString, and the value stored under
	 * LOCATION_SHIFTING, so changing a label stops already stored values from matching in
	 * findLocationShiftIndex.
	 */
	public enum LocationShift
	{
		NONE("DISABLE"),
		GER_TO_UK("Berlin to London"),
		PL_TO_UK("Rzeszow to London");

		String label;

		LocationShift(String label)
		{
			this.label = label;
		}

		@Override
		public final String toString()
		{
			return label;
		}
	}
}
