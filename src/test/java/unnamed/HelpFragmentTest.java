package unnamed;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 34: help lists the stand-in's FAQ groups; a group opens to its articles, an article to its text and its links. */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    @Test
    public void faqShowsGroupsAndOpensAnArticle() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        activity.onHelpSelected();
        View root = activity.getWindow().getDecorView();
        TestHHApplication.waitFor(() -> ViewTexts.find(ViewTexts.laidOut(root), "Ordering") != null && ViewTexts.find(root, "Account") != null);

        ViewTexts.click(root, "Ordering");
        TestHHApplication.waitFor(() -> ViewTexts.find(ViewTexts.laidOut(root), "Where is my food?") != null);
        ViewTexts.click(root, "Where is my food?");
        TestHHApplication.waitFor(() -> articleText(activity).startsWith("The order screen shows its status"));

        // A link in the article opens the article it names.
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.articleContent)).getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(activity.findViewById(R.id.articleContent));
        TestHHApplication.waitFor(() -> articleText(activity).startsWith("Open the order and tap Cancel"));
    }

    private static String articleText(MyOrderActivity activity) {
        TextView content = activity.findViewById(R.id.articleContent);
        return content == null ? "" : content.getText().toString();
    }
}
