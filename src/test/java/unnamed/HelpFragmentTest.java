package unnamed;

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

/** Job 34: help lists the stand-in's FAQ groups; a group opens to its articles, an article to its text. */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    @Test
    public void faqShowsGroupsAndOpensAnArticle() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        activity.onHelpSelected();
        View root = activity.getWindow().getDecorView();
        TestHHApplication.waitFor(() -> ViewTexts.find(ViewTexts.laidOut(root), "Ordering") != null && ViewTexts.find(root, "Account") != null);

        ViewTexts.click(root, "Ordering");
        TestHHApplication.waitFor(() -> ViewTexts.find(ViewTexts.laidOut(root), "How do I cancel an order?") != null);
        ViewTexts.click(root, "How do I cancel an order?");
        TestHHApplication.waitFor(() -> activity.findViewById(R.id.articleContent) != null
                && ((TextView) activity.findViewById(R.id.articleContent)).getText().toString().startsWith("Open the order and tap Cancel"));
    }
}
