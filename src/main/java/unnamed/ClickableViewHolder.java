/*
 * A view holder that forwards binding and unbinding of a view to the target it inherits from its
 * base class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

final class ClickableViewHolder extends ViewHolderBase implements OverlayTarget {

    ClickableViewHolder(Context context, ViewGroup parent, View item) {
        super(context, parent, item);
    }

    @Override
    public final void bindView(View view) {
        // Adds no logic of its own; all work happens in the inherited target.
        this.target.bindView(view);
    }

    @Override
    public final void unbindView(View view) {
        this.target.unbindView(view);
    }
}
