package unnamed;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing click listener whose click method is named onViewClick.
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {

    public abstract void onViewClick(View view);

    @Override
    public final void doClick(View view) {
        onViewClick(view);
    }
}
