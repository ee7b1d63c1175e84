/*
 * Saves and restores the scroll position of a ListView or ScrollView. The constructor reads a
 * saved view id and a nested state bundle from the given state. A restorer subclass built around
 * the view takes its starting numbers from such a bundle. capture reads the live position,
 * toBundle writes the numbers out under the same keys the constructor reads, and restore applies
 * them to the view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Helps restore scroll and selection positions.
 */
public final class ViewStateRestorer {

    /**
     * Stays NO_ID when there is no saved state or the key is absent.
     */
    public int viewId = View.NO_ID;
    /**
     * Null when there is no saved state or no nested bundle; restorers given null start at 0.
     */
    public Bundle savedState;
    public ViewRestorer restorer;

    public ViewStateRestorer(Bundle savedState) {
        if (savedState != null) {
            // The VIEW_ID and VIEW_RESTORER keys are only read here; the caller must write them.
            viewId = savedState.getInt("VIEW_ID", View.NO_ID);
            this.savedState = savedState.getBundle("VIEW_RESTORER");
        }
    }

    public abstract class ViewRestorer<T> {

        public T view;

        ViewRestorer(Object view) {
            // An unchecked cast; each subclass constructor passes a view of its own type.
            this.view = (T) view;
        }

        abstract void restore();

        abstract void capture();

        abstract Bundle toBundle();
    }

    public final class ListViewRestorer extends ViewRestorer<ListView> {

        protected int firstIndex = 0;
        protected int offset = 0;

        public ListViewRestorer(ListView view, Bundle savedState) {
            super(view);
            if (savedState != null) {
                firstIndex = savedState.getInt("ITEM_INDEX");
                offset = savedState.getInt("ITEM_OFFSET");
            }
        }

        @Override
        public final void restore() {
            // Places item firstIndex so its top sits offset pixels below the list's top edge.
            view.setSelectionFromTop(firstIndex, offset);
        }

        @Override
        public final void capture() {
            firstIndex = view.getFirstVisiblePosition();
            View item = view.getChildAt(0);
            // The offset is the first child's top relative to the top padding, negative when that
            // child is partly scrolled off. For example, a top of 4 with 16 padding gives -12, and
            // no children gives 0.
            offset = (item == null) ? 0 : (item.getTop() - view.getPaddingTop());
        }

        @Override
        public final Bundle toBundle() {
            // These keys match the constructor's reads, so this bundle can be passed back in to
            // rebuild the same position.
            Bundle args = new Bundle();
            args.putInt("ITEM_INDEX", firstIndex);
            args.putInt("ITEM_OFFSET", offset);
            return args;
        }
    }

    public final class ScrollViewRestorer extends ViewRestorer<ScrollView> {

        int scrollX = 0;
        int scrollY = 0;

        public ScrollViewRestorer(ScrollView view, Bundle savedState) {
            super(view);
            if (savedState != null) {
                scrollX = savedState.getInt("SCROLL_X");
                scrollY = savedState.getInt("SCROLL_Y");
            }
        }

        @Override
        final void restore() {
            // ScrollView clamps scrollTo to its child's size, so the call is posted to run later
            // instead of against an unmeasured child.
            view.post(new ScrollRestoreRunnable(this));
        }

        @Override
        final void capture() {
            // Captures the current scroll offsets in pixels for toBundle to save.
            scrollX = view.getScrollX();
            scrollY = view.getScrollY();
        }

        @Override
        final Bundle toBundle() {
            Bundle args = new Bundle();
            args.putInt("SCROLL_X", scrollX);
            args.putInt("SCROLL_Y", scrollY);
            return args;
        }
    }
}
