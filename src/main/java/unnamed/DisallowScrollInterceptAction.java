/*
 * Map touch listener for the collection details fragment. On each touch it finds a view by id in
 * the activity window and, if that view is a NestedScrollView, asks it not to intercept touch
 * events.
 */
package unnamed;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.raldador.screen.checkout.location.CollectionDetailsFragment;

public final class DisallowScrollInterceptAction implements MapFragment.MapTouchListener {

    private final CollectionDetailsFragment fragment;

    @Override
    public final void onTouch() {
        View rootView = fragment.getActivity().getWindow().findViewById(2131755703);
        // A missing view, or a view of another type, is skipped.
        if (rootView != null && rootView instanceof NestedScrollView) {
            ((NestedScrollView) rootView).requestDisallowInterceptTouchEvent(true);
        }
    }

    public DisallowScrollInterceptAction(CollectionDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
