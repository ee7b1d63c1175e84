/*
 * Single-choice dialog listing the feedback topics from a string array, with the topic passed in
 * through the arguments shown checked. Tapping a row dismisses the dialog. onDismiss then reports
 * the pick to the target fragment through onActivityResult, but only when it differs from the
 * topic passed in.
 */
package com.raldador.screen.help.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.raldador.R;

import java.util.Arrays;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.StringUtils;

public class FeedbackTopicsDialog extends BaseDialogFragment {

  private TopicAdapter topicAdapter;
  private String selectedTopic;

  private Unbinder unbinder;
  // Stays -1 until a different topic is picked; no result is sent then.
  private int resultCode = -1;

  public static FeedbackTopicsDialog newInstance(String selectedTopic) {
    Bundle args = new Bundle();
    args.putString("selected_topic", selectedTopic);

    FeedbackTopicsDialog fragment = new FeedbackTopicsDialog();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Loads the topics and the starting selection; the adapter compares each row with selectedTopic
   * to decide its check mark.
   */
  @Override public final void onSetup(Bundle savedInstanceState) {
    List<String> topicsList = Arrays.asList(getResources().getStringArray(R.array.feedback_topics));
    topicAdapter = new TopicAdapter(getActivity(), topicsList);
    selectedTopic = getArguments().getString("selected_topic");
  }

  /**
   * The adapter is set on the ListView by hand; the ButterKnife bind here only wires the row-click
   * handler through FeedbackTopicsDialog_ViewBinding.
   */
  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.dialog_feedback_topics, null);
    ListView listView = (ListView) view.findViewById(R.id.feedback_topics_list_view);
    listView.setAdapter(topicAdapter);
    unbinder = ButterKnife.bind(this, view);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(view);
    builder.setTitle(2131296751);
    return builder.create();
  }

  @Override public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  /**
   * dismiss runs whether or not the topic changed, so tapping the topic that is already checked
   * just closes the dialog.
   */
  @OnItemClick void onTopicSelected(int position) {
    String currentSelectedTopic = topicAdapter.getItem(position);
    if (!StringUtils.equals(selectedTopic, currentSelectedTopic)) {
      this.resultCode = 1;
      this.selectedTopic = currentSelectedTopic;
    }
    dismiss();
  }

  /**
   * The result is sent from onDismiss rather than from the click, so it goes out once when the
   * dialog closes. The target's onActivityResult is called directly, with the request code from
   * setTargetFragment and the new topic as an extra.
   */
  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (resultCode != -1) {
      if (getTargetFragment() != null) {
        Intent intent = new Intent().putExtra("selected_topic", selectedTopic);
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
      }
    }
  }

  /**
   * An inner class, so that getView can read the dialog's current selectedTopic.
   */
  final class TopicAdapter extends ArrayAdapter<String> {
    private LayoutInflater inflater;

    TopicAdapter(Context context, List<String> types) {
      // The layout id 0 given to super is not used for rows, because getView inflates
      // list_item_topic itself.
      super(context, 0, types);
      inflater = LayoutInflater.from(context);
    }

    /**
     * Rows are recycled. The row view is the CheckedTextView and is stored as its own tag, so a
     * reused row has its text and check state set again here.
     */
    @Override public final View getView(int position, View rowView, ViewGroup parent) {
      CheckedTextView topicTextView;

      if (rowView == null) {
        rowView = inflater.inflate(R.layout.list_item_topic, parent, false);
        topicTextView = (CheckedTextView) rowView;
        rowView.setTag(topicTextView);
      } else {
        topicTextView = (CheckedTextView) rowView.getTag();
      }
      String topic = getItem(position);
      topicTextView.setText(topic);
      topicTextView.setChecked(StringUtils.equals(topic, selectedTopic));
      return rowView;
    }
  }
}
