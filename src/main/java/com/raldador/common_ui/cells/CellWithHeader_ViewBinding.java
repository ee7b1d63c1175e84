/*
 * ButterKnife view binding for CellWithHeader. The constructor finds the title TextView in the
 * source view and assigns it to the target, and unbind clears that field and drops the target.
 */
package com.raldador.common_ui.cells;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.common_ui.R;

import unnamed.ViewFinder;

public class CellWithHeader_ViewBinding implements Unbinder {
    private CellWithHeader target;

    public CellWithHeader_ViewBinding(CellWithHeader target, View source) {
        this.target = target;

        target.title = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public final void unbind() {
        CellWithHeader target = this.target;
        if (target == null) {
            // Calling unbind a second time fails here, because the first call cleared the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
    }
}
