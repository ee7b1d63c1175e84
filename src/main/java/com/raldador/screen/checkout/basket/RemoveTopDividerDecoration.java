/*
 * Item decoration that adds no spacing beyond the default but toggles the divider view inside each
 * RecyclerView row. The row at layout position 1, the second row, gets its divider hidden, and
 * other rows get theirs shown. The shared instance holds the hidden flag, and a flag saved in the
 * outgoing Bundle lets the next restore force the hide again.
 */
package com.raldador.screen.checkout.basket;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldador.R;

public class RemoveTopDividerDecoration extends RecyclerView.ItemDecoration {

    private static final String DONT_HIDE_ON_RESTART = "DONT_HIDE_ON_RESTART";
    private static RemoveTopDividerDecoration instance;

    private boolean isDividerHidden;
    private boolean dontHideOnRestart;

    public static RemoveTopDividerDecoration getInstance() {
        if (instance == null) {
            instance = new RemoveTopDividerDecoration();
        }
        return instance;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        View divider = view.findViewById(R.id.divider);
        // Trace: row 1 hides its divider and sets the flag, and the next row with a divider clears
        // the flag, so row 1 hides again on the following pass. If row 1 is offset twice in a row
        // with no restore flag, the second call takes the else branch and shows the divider.
        if (   divider != null
               && (instance.isDividerHidden == false || dontHideOnRestart)
               && parent.getChildLayoutPosition(view) == 1) {
            divider.setVisibility(View.GONE);
            instance.isDividerHidden = true;
            dontHideOnRestart = false;
        } else {
            if (divider != null) {
                instance.isDividerHidden = false;
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    public void allowHideFirstDivider() {
        // Clearing the flag lets the next offset call for row 1 hide its divider.
        instance.isDividerHidden = false;
    }

    public void restoreHideOnRestartInfo(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            dontHideOnRestart = savedInstanceState.getBoolean(DONT_HIDE_ON_RESTART, false);
        }
    }

    public void setHideDividerOnRestart(Bundle outState) {
        if (outState != null) {
            // Always writes true, so restoreHideOnRestartInfo sets dontHideOnRestart, which makes
            // the next row 1 pass hide the divider whatever the hidden flag says.
            outState.putBoolean(DONT_HIDE_ON_RESTART, true);
        }
    }
}
