/*
 * Hooks FeedbackTopicsDialog's topic list so that tapping a row calls onTopicSelected with that
 * row's position, and removes the listener on unbind.
 */
package com.raldador.screen.help.feedback;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class FeedbackTopicsDialog_ViewBinding implements Unbinder {

  private FeedbackTopicsDialog target;

  private View topicsListView;

  public FeedbackTopicsDialog_ViewBinding(final FeedbackTopicsDialog target,
      View source) {
    this.target = target;

    View listView;
    // Only the position is passed on; the list view is kept so that unbind can clear its listener.
    listView = ViewFinder.findRequiredView(source, R.id.feedback_topics_list_view, "method 'onTopicSelected'");
    ((AdapterView<?>) listView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onTopicSelected(position);
      }
    });
    topicsListView = listView;
  }

  /**
   * Throws on a second call, since target is cleared on the first.
   */
  @Override public final void unbind() {
    FeedbackTopicsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((AdapterView<?>) topicsListView).setOnItemClickListener(null);
    topicsListView = null;
  }
}
