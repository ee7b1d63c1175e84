/*
 * Holds a single view; bind does nothing by default, so subclasses override it to fill itemView.
 */
package unnamed;

import android.view.View;

public class ViewWrapper {
    protected View itemView;

    public ViewWrapper(View itemView) {
        this.itemView = itemView;
    }

    public void bind() {
    }

    public final View getView() {
        return itemView;
    }
}
