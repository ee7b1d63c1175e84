/*
 * Adds equal left and right insets to list items so that, on screens wider than the given maximum
 * content width, each item after the first is centred within that width.
 */
package com.raldador.screen.order;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OrderItemDecoration extends RecyclerView.ItemDecoration {

	private static final int MARGINS_COUNT = 2;
	public static final Companion Companion = new Companion((byte) 0);
	private final DisplayMetrics displayMetrics;
	private final int maxContentWidthInPx;

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Half the spare width goes to each side: a 1080 px wide screen with a 720 px maximum
		// gives 180 px left and right. A screen no wider than the maximum gives zero or a negative
		// value, and no inset is applied.
		int margin = (displayMetrics.widthPixels - maxContentWidthInPx) / MARGINS_COUNT;
		int position = parent != null ? parent.getChildAdapterPosition(view) : 0;
		// The first adapter item (position 0), a view with a negative adapter position, a null
		// parent and a null outRect all keep the offsets set by the superclass.
		if (margin > 0 && position > 0 && outRect != null) {
			outRect.left = margin;
			outRect.right = margin;
		}
	}

	public OrderItemDecoration(DisplayMetrics displayMetrics, int maxContentWidthInPx) {
		super();
		Intrinsics.checkParameterIsNotNull(displayMetrics, "displayMetrics");
		this.displayMetrics = displayMetrics;
		this.maxContentWidthInPx = maxContentWidthInPx;
	}

	public static final class Companion {

		private Companion() {
		}

		public Companion(byte b) {
			this();
		}
	}
}
