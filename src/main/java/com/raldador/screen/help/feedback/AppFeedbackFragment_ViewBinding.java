/*
 * Connects AppFeedbackFragment's annotated fields and click handlers to views in its inflated
 * layout, and undoes this on unbind. Each view is looked up by id in source, cast to the field's
 * type and stored on the target. The subject field, send button and chat button also get click
 * listeners that call back into the fragment. Views carrying listeners are kept here so unbind can
 * detach them.
 */
package com.raldador.screen.help.feedback;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class AppFeedbackFragment_ViewBinding implements Unbinder {

  private AppFeedbackFragment target;

  private View subjectView;
  private View sendFeedbackView;
  private View startLiveChatView;

  /**
   * Every id below must exist in source; the text given with each lookup names the field or method
   * that lookup serves.
   */
  public AppFeedbackFragment_ViewBinding(final AppFeedbackFragment target, View source) {
    this.target = target;

    target.yourNameInputLayout =
        ViewFinder.findRequiredViewAsType(source, R.id.your_name_input_layout, "field 'yourNameInputLayout'", TextInputLayout.class);
    target.yourNameEditText = ViewFinder.findRequiredViewAsType(source, R.id.your_name_edit_text, "field 'yourNameEditText'", TextInputEditText.class);
    target.emailInputLayout =
        ViewFinder.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    target.emailEditText = ViewFinder.findRequiredViewAsType(source, R.id.email_edit_text, "field 'emailEditText'", TextInputEditText.class);
    target.subjectInputLayout =
        ViewFinder.findRequiredViewAsType(source, R.id.subject_input_layout, "field 'subjectInputLayout'", TextInputLayout.class);
    // The subject view serves both a field and onSubjectInputClicked, so it is found once, cast
    // for the field, and kept as the click source.
    subjectView =
        ViewFinder.findRequiredView(source, R.id.subject_edit_text, "field 'subjectEditText' and method 'onSubjectInputClicked'");
    target.subjectEditText = ViewFinder.castView(subjectView, R.id.subject_edit_text, "field 'subjectEditText'", TextInputEditText.class);
    subjectView.setOnClickListener(new ClickListener() {
      @Override public final void doClick(View clicked) {
        target.onSubjectInputClicked();
      }
    });
    target.issueDescInputLayout =
        ViewFinder.findRequiredViewAsType(source, R.id.issue_desc_input_layout, "field 'issueDescInputLayout'", TextInputLayout.class);
    target.issueEditText = ViewFinder.findRequiredViewAsType(source, R.id.issue_edit_text, "field 'issueEditText'", TextInputEditText.class);
    sendFeedbackView = ViewFinder.findRequiredView(source, R.id.send_feedback_button, "field 'sendFeedbackButton' and method 'onSendFeedbackClicked'");
    target.sendFeedbackButton = ViewFinder.castView(sendFeedbackView, R.id.send_feedback_button, "field 'sendFeedbackButton'", Button.class);
    sendFeedbackView.setOnClickListener(new ClickListener() {
      @Override public final void doClick(View clicked) {
        target.onSendFeedbackClicked();
      }
    });
    target.chatFooter = ViewFinder.findRequiredViewAsType(source, R.id.live_chat_footer, "field 'chatFooter'", LinearLayout.class);
    // The chat button has no field on the fragment; only its click is bound, to
    // onStartLiveChatClicked.
    startLiveChatView = ViewFinder.findRequiredView(source, R.id.chat_button, "method 'onStartLiveChatClicked'");
    startLiveChatView.setOnClickListener(new ClickListener() {
      @Override public final void doClick(View clicked) {
        target.onStartLiveChatClicked();
      }
    });
  }

  /**
   * A second call throws because target is nulled on the first. All ten fragment fields are then
   * nulled and all three click listeners removed, so the views no longer call back into the
   * fragment.
   */
  @Override public final void unbind() {
    AppFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yourNameInputLayout = null;
    target.yourNameEditText = null;
    target.emailInputLayout = null;
    target.emailEditText = null;
    target.subjectInputLayout = null;
    target.subjectEditText = null;
    target.issueDescInputLayout = null;
    target.issueEditText = null;
    target.sendFeedbackButton = null;
    target.chatFooter = null;

    subjectView.setOnClickListener(null);
    subjectView = null;
    sendFeedbackView.setOnClickListener(null);
    sendFeedbackView = null;
    startLiveChatView.setOnClickListener(null);
    startLiveChatView = null;
  }
}
