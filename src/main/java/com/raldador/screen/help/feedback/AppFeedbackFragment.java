/*
 * Feedback form screen that collects a name, email, subject and issue description, checks each
 * against a validator, and submits them with OS, device and app details as a FeedbackRequest.
 * Tapping the subject field opens FeedbackTopicsDialog. That dialog's choice comes back through
 * onActivityResult under request code 54, and it also decides whether the live-chat footer is
 * shown. The chat button starts a chat at once when there is a valid email or a fully
 * authenticated session, and otherwise asks for an email in StartLiveChatDialog. Two subscription
 * sets have different lifetimes: subscriptions lasts from onCreate to onDestroy and is cleared on
 * every pause, while viewSubscriptions lasts from onViewCreated to onDestroyView.
 */
package com.raldador.screen.help.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.screen.appbar.AppBar;

import java.util.LinkedHashSet;
import java.util.Set;

import rx.schedulers.Schedulers;

import unnamed.AppBarConfig;
import unnamed.AppInfo;
import unnamed.BaseFragment;
import unnamed.ChatHelper;
import rx.subscriptions.CompositeSubscription;
import unnamed.ErrorScroller;
import unnamed.FeedbackErrorHandler;
import unnamed.FeedbackLiveChatAction;
import unnamed.FeedbackRequest;
import unnamed.FeedbackSentHandler;
import unnamed.FeedbackSubmitClickListener;
import unnamed.MainThreadScheduler;
import unnamed.ActivityNavigator;
import unnamed.SendButtonStateHandler;
import unnamed.StringUtils;
import rx.Subscription;
import unnamed.TextInputValidator;
import unnamed.UserSession;
import unnamed.ValidatorGroup;
import unnamed.ValidatorStateSaver;
import unnamed.Validators;
import unnamed.ViewTapClickListener;
import unnamed.ZopimChatFragment;

public class AppFeedbackFragment extends BaseFragment {

  /**
   * Tags passed to showFor for each dialog, taken from the dialog class names.
   */
  private static final String TOPICS_TAG = FeedbackTopicsDialog.class.getSimpleName();
  private static final String LIVE_CHAT_TAG = StartLiveChatDialog.class.getSimpleName();

  /**
   * These view fields are set by AppFeedbackFragment_ViewBinding when ButterKnife.bind runs in
   * onCreateView, and set back to null by its unbind in onDestroyView, so they are null outside
   * that span.
   */
  @BindView(R.id.your_name_input_layout) public TextInputLayout yourNameInputLayout;
  @BindView(R.id.your_name_edit_text) TextInputEditText yourNameEditText;
  @BindView(R.id.email_input_layout) public TextInputLayout emailInputLayout;
  @BindView(R.id.email_edit_text) TextInputEditText emailEditText;
  @BindView(R.id.subject_input_layout) public TextInputLayout subjectInputLayout;
  @BindView(R.id.subject_edit_text) TextInputEditText subjectEditText;
  @BindView(R.id.issue_desc_input_layout) public TextInputLayout issueDescInputLayout;
  @BindView(R.id.issue_edit_text) TextInputEditText issueEditText;
  @BindView(R.id.send_feedback_button) public Button sendFeedbackButton;
  @BindView(R.id.live_chat_footer) LinearLayout chatFooter;

  private Unbinder unbinder;
  /**
   * Outlives the view: it is created in onCreate, cleared on every onPause and nulled in
   * onDestroy. It holds the validator subscription and any feedback submission in flight.
   */
  public CompositeSubscription subscriptions;
  /**
   * Exists only while the view does: it is created in onViewCreated, then cleared and nulled in
   * onDestroyView; it holds the send-button tap stream.
   */
  private CompositeSubscription viewSubscriptions;

  /**
   * Stays null until the first onViewCreated, which is why onSaveInstanceState checks it before
   * use.
   */
  public ValidatorGroup validators;
  /**
   * Unlike the other three validators it is kept as a field, because onStartLiveChatClicked asks
   * it whether the typed email is currently valid.
   */
  private TextInputValidator emailField;

  /**
   * The online flag is stored in the arguments so it survives recreation; onActivityResult reads
   * it to decide whether a question topic shows the chat footer.
   */
  public static Fragment newInstance(boolean isAccountOnline) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("is_account_online", isAccountOnline);

    AppFeedbackFragment fragment = new AppFeedbackFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Opens the topic picker with the current subject checked; setting this fragment as target with
   * code 54 is what routes a new pick back to onActivityResult.
   */
  @OnClick void onSubjectInputClicked() {
    String selectedTopic = subjectEditText.getText().toString();
    FeedbackTopicsDialog dialog = FeedbackTopicsDialog.newInstance(selectedTopic);
    dialog.setTargetFragment(this, 54);
    dialog.showFor(this, TOPICS_TAG, 0);
  }

  @OnClick void onStartLiveChatClicked() {
    // The email text is used only if the email validator passes right now; otherwise null is
    // passed on, and without a fully authenticated session the user is sent to StartLiveChatDialog
    // to type one.
    String emailFieldValue = emailField.isValid() ? emailEditText.getText().toString() : null;
    if (emailFieldValue != null || UserSession.getCurrent().isFullyAuthenticated()) {
      ZopimChatFragment chatFragment = ZopimChatFragment.findFragment(getActivity());
      if (chatFragment != null && !chatFragment.isChatActive()) {
        ZopimChatFragment.findFragment(getActivity()).endChat();
      }
      ChatHelper.startChatWithEmail(getActivity(), emailFieldValue);
    } else {
      StartLiveChatDialog.newInstance()
          .showFor(this, LIVE_CHAT_TAG, 0);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the topic dialog's request code 54 with result code 1 is handled; the dialog sends that
    // result only when a different topic was picked.
    if (requestCode == 54 && resultCode == 1) {
      String selectedTopic = data.getStringExtra("selected_topic");
      subjectEditText.setText(selectedTopic);
      // A question topic shows the footer only when the account was online at creation, while
      // feature request and bug report hide it; any other topic leaves it as it was. For example,
      // an offline account picking the question topic fails the first test, matches neither later
      // branch, and keeps the footer's current state.
      if (matchesTopic(selectedTopic, R.string.question_topic) && getArguments().getBoolean(
          "is_account_online")) {
        chatFooter.setVisibility(View.VISIBLE);
      } else if (matchesTopic(selectedTopic, R.string.feature_request_topic)) {
        chatFooter.setVisibility(View.GONE);
      } else if (matchesTopic(selectedTopic, R.string.bug_report_topic)) {
        chatFooter.setVisibility(View.GONE);
      }
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    subscriptions = new CompositeSubscription();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    AppBarConfig appBarConfig = AppBarConfig.builder(getContext()).setTitleRes(
        R.string.give_us_feedback_header_label).config;
    AppBar.setConfig(this, appBarConfig);
    View view = inflater.inflate(R.layout.fragment_app_feedback, container, false);
    // Binding fills the annotated fields and click handlers; the Unbinder is kept so onDestroyView
    // can undo it.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewSubscriptions = new CompositeSubscription();
    validators = new ValidatorGroup();

    // A fully authenticated user gets name and email prefilled from the account, so those two
    // fields start out filled.
    if (UserSession.getCurrent().isFullyAuthenticated()) {
      yourNameEditText.setText(UserSession.getCurrent().account.getFullName());
      emailEditText.setText(UserSession.getCurrent().account.email);
    }
    // Only visibility is restored here; both flags default to false, so a bundle without them
    // hides both the issue field and the chat footer.
    if (savedInstanceState != null) {
      boolean isIssueDescVisible = savedInstanceState.getBoolean("issue_desc_visibility");
      boolean isStartLiveChatVisible = savedInstanceState.getBoolean("is_chat_header_visible");
      issueDescInputLayout.setVisibility(isIssueDescVisible ? View.VISIBLE : View.GONE);
      chatFooter.setVisibility(isStartLiveChatVisible ? View.VISIBLE : View.GONE);
    }

    // Each field gets one error rule and joins the group: name, subject and issue use
    // RequiredValidator, and email uses EmailValidator.
    TextInputValidator yourNameField =
        TextInputValidator.forLayoutWithFlag(yourNameInputLayout, false);
    yourNameField.addErrorRule(new Validators.RequiredValidator(),
        getString(R.string.feedback_empty_your_name));
    validators.addValidator(yourNameField);

    emailField = TextInputValidator.forLayoutWithFlag(emailInputLayout, false);
    emailField.addErrorRule(new Validators.EmailValidator(), getString(R.string.invalid_email_feedback));
    validators.addValidator(emailField);

    TextInputValidator subjectField = TextInputValidator.forLayoutWithFlag(subjectInputLayout, false);
    subjectField.addErrorRule(new Validators.RequiredValidator(), getString(R.string.feedback_empty_subject));
    validators.addValidator(subjectField);

    TextInputValidator issueField = TextInputValidator.forLayoutWithFlag(issueDescInputLayout, false);
    issueField.addErrorRule(new Validators.RequiredValidator(),
        getString(R.string.feedback_empty_issue_description));
    validators.addValidator(issueField);

    // Restoring runs after all four validators are added, so the saver covers the full set when it
    // applies the saved bundle, or null on a first start.
    ValidatorStateSaver validatorStateSaver = new ValidatorStateSaver(validators.validators);
    Bundle validatorsState =
        savedInstanceState != null ? savedInstanceState.getBundle("VALIDATORS_STATE") : null;
    validatorStateSaver.restoreState(validatorsState);

    // Send-button taps go through ViewTapClickListener to FeedbackSubmitClickListener, and the
    // subscription is tied to the view so that it ends in onDestroyView.
    Subscription tapStream = new ViewTapClickListener(sendFeedbackButton).setClickListener(
        new FeedbackSubmitClickListener(this));
    viewSubscriptions.add(tapStream);
    ErrorScroller.forLayout(yourNameInputLayout);
    ErrorScroller.forLayout(emailInputLayout);
  }

  @Override public void onResume() {
    super.onResume();
    // This keeps the send button's state in step with validation while the screen is resumed;
    // onPause clears subscriptions, so each resume subscribes again.
    Subscription validatorSubscription =
        validators.subscribe(new SendButtonStateHandler(this));
    subscriptions.add(validatorSubscription);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Both null checks cover a save with no live view: validators is null before the first
    // onViewCreated, and the layout fields are null once unbind has run.
    if (validators != null) {
      ValidatorStateSaver stateSaver = new ValidatorStateSaver(validators.validators);
      outState.putBundle("VALIDATORS_STATE", stateSaver.saveState());
    }
    if (issueDescInputLayout != null) {
      outState.putBoolean("issue_desc_visibility",
          issueDescInputLayout.getVisibility() == View.VISIBLE);
      outState.putBoolean("is_chat_header_visible",
          chatFooter.getVisibility() == View.VISIBLE);
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Clearing also unsubscribes any feedback submission still running, which fires its
    // doOnUnsubscribe step.
    subscriptions.clear();
  }

  @Override public void onDestroyView() {
    // The tap stream is cleared before unbind, so it stops before the button field is nulled.
    viewSubscriptions.clear();
    viewSubscriptions = null;
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    subscriptions = null;
  }

  @OnClick public void onSendFeedbackClicked() {
    submitFeedback();
  }

  /**
   * Reads the current text of all four fields plus device details and submits them, doing the work
   * on a new thread and handling the reply on the main thread.
   */
  public final void submitFeedback() {
    FeedbackRequest feedbackRequest = new FeedbackRequest();
    feedbackRequest.name = yourNameEditText.getText().toString();
    feedbackRequest.email = emailEditText.getText().toString();
    feedbackRequest.subject = subjectEditText.getText().toString();
    feedbackRequest.description = issueEditText.getText().toString();
    feedbackRequest.osVersion = Build.VERSION.RELEASE;
    // A LinkedHashSet keeps insertion order but drops repeats, so values manufacturer "maker",
    // brand "maker", model "X1", device "d", product "p" yield the set maker, X1, d, p before they
    // are joined with spaces.
    Set<String> deviceInfo = new LinkedHashSet<>();
    deviceInfo.add(Build.MANUFACTURER);
    deviceInfo.add(Build.BRAND);
    deviceInfo.add(Build.MODEL);
    deviceInfo.add(Build.DEVICE);
    deviceInfo.add(Build.PRODUCT);
    feedbackRequest.device = StringUtils.join(deviceInfo, " ");
    feedbackRequest.appVersion = AppInfo.versionName;

    // FeedbackLiveChatAction runs when the submission is subscribed, and ActivityNavigator.hide
    // runs whenever the subscription ends, whether by success, error or onPause clearing it.
    Subscription submitFeedbackSubscription = FeedbackRequest.submit(feedbackRequest)
        .subscribeOn(Schedulers.newThread())
        .observeOn(MainThreadScheduler.mainThread())
        .doOnSubscribe(new FeedbackLiveChatAction(this))
        .doOnUnsubscribe(() -> ActivityNavigator.hide(this))
        .subscribe(new FeedbackSentHandler(this),
            new FeedbackErrorHandler(this));

    // Tracked in subscriptions so that onPause can cancel a submission still in progress.
    subscriptions.add(submitFeedbackSubscription);
  }

  /**
   * Topics are plain strings, so matching is by exact text against the resource string in the
   * current locale.
   */
  private boolean matchesTopic(String selectedTopic, int stringId) {
    return selectedTopic.equals(getString(stringId));
  }
}
