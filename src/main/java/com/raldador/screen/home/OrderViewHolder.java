/*
 * Base holder for order rows: it exposes a content view for clicks and a title view, and its
 * bindData does nothing, so subclasses supply the rendering.
 */
package com.raldador.screen.home;

import com.raldador.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

import unnamed.Order;

class OrderViewHolder extends AbsViewHolder {

    @BindView(R.id.content)
    ViewGroup content;
    @BindView(2131755378)
    TextView orderTitle;

    OrderViewHolder(View view) {
        super(view);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        content.setOnClickListener(listener);
    }

    public void bindData(Order data) {

    }
}
