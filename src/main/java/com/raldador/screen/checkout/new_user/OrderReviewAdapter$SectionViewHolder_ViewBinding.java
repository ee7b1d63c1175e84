/*
 * Fills the section holder's title TextView and indicator ImageView by id and type from the row
 * view. unbind nulls both fields. Because it forgets its target after the first call, any repeated
 * unbind throws IllegalStateException.
 */
package com.raldador.screen.checkout.new_user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class OrderReviewAdapter$SectionViewHolder_ViewBinding implements Unbinder {
    private OrderReviewAdapter.SectionViewHolder target;

    public OrderReviewAdapter$SectionViewHolder_ViewBinding(OrderReviewAdapter.SectionViewHolder target, View source) {
        this.target = target;

        target.title = ViewFinder.findView(source, R.id.section_title, "field 'title'", TextView.class);
        target.icon = ViewFinder.findView(source, R.id.group_indicator, "field 'icon'", ImageView.class);
    }

    @Override
    public final void unbind() {
        OrderReviewAdapter.SectionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.icon = null;
    }
}
