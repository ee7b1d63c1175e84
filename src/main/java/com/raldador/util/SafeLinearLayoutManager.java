/*
 * A LinearLayoutManager that catches any Exception thrown from onLayoutChildren, so the layout
 * pass returns normally instead of propagating it. Its constructors pass straight through to the
 * superclass.
 */
package com.raldador.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SafeLinearLayoutManager extends LinearLayoutManager {

    @SuppressWarnings("unused")
    private static final String TAG = "SafeLinearLayoutManager";

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * This is the signature RecyclerView looks up when a layout manager is named in an XML layout
     * attribute.
     */
    public SafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only Exception subclasses are caught, so an Error still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (java.lang.Exception e) {
            // Layout failures are deliberately swallowed
        }
    }
}
