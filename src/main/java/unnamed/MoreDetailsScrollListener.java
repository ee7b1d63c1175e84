package unnamed;

import com.raldador.screen.restaurant.restaurant_info.more_info.MoreDetailsFragment;

/**
 * Allow map to prevent scroll gestures from propagating to the NestedScrollView
 */

public final class MoreDetailsScrollListener implements MapFragment.MapTouchListener
{
    private final MoreDetailsFragment fragment;

    @Override
    public final void onTouch()
    {
        // Android clears this flag at the start of each gesture, so it is requested again on every
        // map touch.
        fragment.nestedScrollView.requestDisallowInterceptTouchEvent(true);
    }

    public MoreDetailsScrollListener(final MoreDetailsFragment fragment)
    {
        this.fragment = fragment;
    }
}
