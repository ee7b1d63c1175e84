/*
 * Base holder for the shared payment row: it keeps the icon, title, secondary title and delete
 * button views, and subclasses fill them in bind. setOnClickListener targets the delete button
 * only, not the whole row.
 */
package com.raldador.screen.payment;

import com.raldador.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

import unnamed.PaymentMethod;

abstract class PaymentViewHolder<B extends PaymentMethod> extends AbsViewHolder {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.secondary_title)
    TextView secondaryTitle;
    @BindView(R.id.payment_delete)
    View deleteButton;

    PaymentViewHolder(View view) {
        super(view);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    abstract void bind(B payment);
}
