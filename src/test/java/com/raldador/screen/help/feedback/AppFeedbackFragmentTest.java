package com.raldador.screen.help.feedback;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.screen.MyOrderActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 38: feedback from help, with a topic picked from the topics dialog, reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppFeedbackFragmentTest {

    @Test
    public void feedbackWithTopicIsPosted() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        activity.onHelpSelected();
        TestHHApplication.waitFor(() -> activity.findViewById(R.id.emailTheDevelopers) != null);
        activity.findViewById(R.id.emailTheDevelopers).performClick();
        TestHHApplication.waitFor(() -> activity.findViewById(R.id.send_feedback_button) != null);

        ((TextView) activity.findViewById(R.id.your_name_edit_text)).setText("Ann Lee");
        ((TextView) activity.findViewById(R.id.email_edit_text)).setText("feedback-job38@example.com");
        activity.findViewById(R.id.subject_edit_text).performClick();
        TestHHApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FeedbackTopicsDialog") != null);
        ListView topics = ((FeedbackTopicsDialog) activity.getSupportFragmentManager().findFragmentByTag("FeedbackTopicsDialog"))
                .getDialog().findViewById(R.id.feedback_topics_list_view);
        topics.performItemClick(null, 2, 2);
        TestHHApplication.waitFor(() -> "Report a problem".equals(((TextView) activity.findViewById(R.id.subject_edit_text)).getText().toString()));
        ((TextView) activity.findViewById(R.id.issue_edit_text)).setText("The basket forgets my drink.");
        TestHHApplication.waitFor(() -> activity.findViewById(R.id.send_feedback_button).isEnabled());
        activity.findViewById(R.id.send_feedback_button).performClick();

        TestHHApplication.waitFor(() -> TestHHApplication.api().state.feedback.stream()
                .anyMatch(f -> "feedback-job38@example.com".equals(f.get("email"))));
        Map<String, String> sent = TestHHApplication.api().state.feedback.stream()
                .filter(f -> "feedback-job38@example.com".equals(f.get("email"))).findFirst().get();
        assertEquals("Report a problem", sent.get("subject"));
        assertEquals("The basket forgets my drink.", sent.get("description"));
    }
}
