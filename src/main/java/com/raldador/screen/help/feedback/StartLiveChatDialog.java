/*
 * Dialog that asks for an email before a live chat starts, shown by the feedback screen when it
 * has neither a valid email nor a fully authenticated session. A single email validator drives the
 * positive button's state through LiveChatButtonStateHandler and gates submitEmail. submitEmail
 * shakes the field when the email fails, or starts the chat with the typed address. Subscriptions
 * are made in onStart and cleared in onStop.
 */
package com.raldador.screen.help.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.raldador.R;

import unnamed.BaseDialogFragment;
import unnamed.ChatHelper;
import rx.subscriptions.CompositeSubscription;
import unnamed.EmptyAction2;
import unnamed.LiveChatButtonStateHandler;
import unnamed.LiveChatSubmitClickListener;
import unnamed.StartLiveChatClickListener;
import rx.Subscription;
import unnamed.TextInputValidator;
import unnamed.ValidatorStateSaver;
import unnamed.Validators;
import unnamed.ViewTapClickListener;
import unnamed.ZopimChatFragment;

public class StartLiveChatDialog extends BaseDialogFragment {

  @BindView(R.id.email_input_layout) protected TextInputLayout emailInputLayout;
  @BindView(R.id.email_edit_text) TextInputEditText emailEditText;

  private TextInputValidator emailField;
  private Unbinder unbinder;
  private CompositeSubscription subscriptions;
  public Button positiveButton;

  public static StartLiveChatDialog newInstance() {
    return new StartLiveChatDialog();
  }

  @Override public final void onSetup(Bundle savedInstanceState) {
    super.onSetup(savedInstanceState);
    // Stops the host window from resizing for the keyboard while the dialog is up; onDestroy sets
    // ADJUST_RESIZE back.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    subscriptions = new CompositeSubscription();
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.dialog_start_live_chat, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(view);
    builder.setTitle(R.string.zopim_chat_title);
    // The positive button also gets a tap stream in onStart, once the dialog is shown and its
    // button can be fetched.
    builder.setPositiveButton(R.string._continue, new StartLiveChatClickListener(this));
    return builder.create();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = View.inflate(getDialog().getContext(), R.layout.dialog_start_live_chat, null);
    unbinder = ButterKnife.bind(this, view);
    emailInputLayout = (TextInputLayout) view.findViewById(R.id.email_input_layout);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The validator must exist before restoreState, so it is built first, and createValidators
    // then wraps it in a new saver.
    emailField = TextInputValidator.forLayoutWithFlag(emailInputLayout, false);
    emailField.addErrorRule(new Validators.EmailValidator(), getString(R.string.invalid_email_feedback));
    ValidatorStateSaver state = createValidators();
    Bundle savedState = savedInstanceState != null ? savedInstanceState.getBundle("VALIDATORS_STATE") : null;
    state.restoreState(savedState);
  }

  @Override public void onDestroyView() {
    unbinder.unbind();
    emailInputLayout = null;
    super.onDestroyView();
  }

  @Override public void onStart() {
    // Set before super.onStart, which shows the dialog, so the keyboard opens with it.
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    super.onStart();
    // getButton returns the button only after the dialog is shown, so this lookup must come after
    // super.onStart.
    positiveButton = ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE);
    // EmptyAction2 is given as the error handler of the result stream; the validation subscription
    // is added too, so all three subscriptions end in onStop.
    Subscription emailValidationStateSubscription = emailField.resultStream(true)
        .subscribe(new LiveChatButtonStateHandler(this), EmptyAction2.instance());
    subscriptions.add(emailValidationStateSubscription);
    subscriptions.add(emailField.startValidation());

    Subscription clickSubscription = new ViewTapClickListener(positiveButton).setClickListener(
        new LiveChatSubmitClickListener(this));
    subscriptions.add(clickSubscription);
  }

  /**
   * Pressing Done submits the same way the button does; other actions return false, so the
   * TextView's default handling still runs.
   */
  @OnEditorAction public boolean onMobileEditorAction(int actionId) {
    if (EditorInfo.IME_ACTION_DONE == actionId) {
      submitEmail();
      return true;
    }
    return false;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    // A new saver holding only emailField is built here, matching the one used to restore in
    // onViewCreated.
    outState.putBundle("VALIDATORS_STATE", createValidators().saveState());
    super.onSaveInstanceState(outState);
  }

  @Override public void onStop() {
    subscriptions.clear();
    super.onStop();
  }

  @Override public void onDestroy() {
    subscriptions = null;
    super.onDestroy();
    // getActivity is checked because the dialog may already be detached when it is destroyed.
    if (getActivity() != null) {
      getActivity().getWindow()
          .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
  }

  /**
   * validateAsync(true) gives a validity result: false shakes the email layout, while true, with
   * emailField.isValid also true, starts the chat with the field's text.
   */
  public final void submitEmail() {
    Subscription submitEmailSubscription = emailField.validateAsync(true)
        .subscribe(isValid -> {
          if (!isValid) {
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            emailInputLayout.startAnimation(shake);
          } else if (emailField.isValid()) {
            ZopimChatFragment chatFragment = ZopimChatFragment.findFragment(getActivity());
            if (chatFragment != null && !chatFragment.isChatActive()) {
              ZopimChatFragment.findFragment(getActivity()).endChat();
            }
            ChatHelper.startChatWithEmail(getActivity(), emailEditText.getText().toString());
          }
        }, EmptyAction2.instance());
    subscriptions.add(submitEmailSubscription);
  }

  /**
   * Returns a new saver on every call, holding just emailField, so that saving and restoring work
   * on the same single validator.
   */
  private ValidatorStateSaver createValidators() {
    ValidatorStateSaver state = new ValidatorStateSaver();
    state.addValidator(emailField);
    return state;
  }
}
