package unnamed;

import android.content.res.Resources;
import android.graphics.Point;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import rx.functions.Func0;

/**
 * Allows for a form view to be attached to any UI element which has an error associated with it. This
 * checks for the presence of that error through the given check, and if there is an error present,
 * it will scroll within the enclosing NestedScrollView or ScrollView (if present) to that element.
 * If no error is present, it won't scroll
 */
public final class ErrorScroller implements ErrorScrollTarget {

    /**
     * Error check for TextInputLayout error setting
     */
    public static ErrorScroller forLayout(final TextInputLayout layout) {
        return attach(layout, new TextInputErrorCheck(layout));
    }

    public static ErrorScroller attach(View view, Func0<Boolean> errorCheck) {
        ErrorScroller errorScroller = new ErrorScroller(view, errorCheck);
        view.setTag(R.id.error_scroller_target, errorScroller);
        return errorScroller;
    }

    private Func0<Boolean> errorCheck;
    private View view;

    private ErrorScroller(View view, Func0<Boolean> errorCheck) {
        this.errorCheck = errorCheck;
        this.view = view;
    }

    @Override
    public boolean scrollToError(ViewGroup root) {
        boolean hasError = errorCheck.call();
        if (hasError) {
            View parentGroup = view;
            View scrollHost = null;
            do {
                parentGroup = (ViewGroup) parentGroup.getParent();
                if (parentGroup instanceof NestedScrollView) {
                    scrollHost = parentGroup;
                }

                if (parentGroup instanceof ScrollView) {
                    scrollHost = parentGroup;
                }
            } while (!parentGroup.equals(root));

            if (scrollHost != null) {
                // Calculate offset
                View current = view;
                Point offset = new Point();
                while (true) {
                    View parent = (ViewGroup) current.getParent();
                    offset.x += current.getLeft();
                    offset.y += current.getTop();

                    if (parent.equals(scrollHost)) {
                        break;
                    }
                    current = parent;
                }

                final Resources resources = view.getContext().getResources();
                final int toolbarHeight = resources.getDimensionPixelOffset(R.dimen.toolbar_height);
                int offsetFromTop = offset.y - toolbarHeight;

                if (scrollHost instanceof NestedScrollView) {
                    ((NestedScrollView) scrollHost).smoothScrollTo(0, offsetFromTop);
                }

                if (scrollHost instanceof ScrollView) {
                    ((ScrollView) scrollHost).smoothScrollTo(0, offsetFromTop);
                }

                return true;
            }
        }
        return hasError;
    }
}
