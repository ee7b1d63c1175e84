package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldador.R;
import com.raldador.TestHHApplication;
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
        TestHHApplication.waitFor(() -> withText(root, "Ordering") != null && withText(root, "Account") != null);

        withText(root, "Ordering").performClick();
        TestHHApplication.waitFor(() -> withText(root, "How do I cancel an order?") != null);
        withText(root, "How do I cancel an order?").performClick();
        TestHHApplication.waitFor(() -> activity.findViewById(R.id.articleContent) != null
                && ((TextView) activity.findViewById(R.id.articleContent)).getText().toString().startsWith("Open the order and tap Cancel"));
    }

    /** The shown view with this text, or its clickable row. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found.isClickable() || !view.isClickable() ? found : view;
                }
            }
        }
        return null;
    }
}
