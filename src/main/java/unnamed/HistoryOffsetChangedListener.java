package unnamed;

import android.support.design.widget.AppBarLayout;

import com.raldador.screen.history.HistoryOrdersFragment;

/**
 * Pull to refresh works only while the history app bar is fully expanded, so pulling down inside
 * the list first brings the bar back.
 */
public final class HistoryOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    private final HistoryOrdersFragment fragment;

    public HistoryOffsetChangedListener(HistoryOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        fragment.swipeRefreshLayout.setEnabled(offset == 0);
    }
}
