package com.raldador.screen.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

import unnamed.PaymentMethod;

/**
 * Base row for one payment method. Subclasses fill the shared views in bind().
 */
abstract class PaymentViewHolder<B extends PaymentMethod> extends AbsViewHolder {
    @BindView
    ImageView icon;
    @BindView
    TextView title;
    @BindView
    TextView secondaryTitle;
    @BindView
    View deleteButton;

    PaymentViewHolder(View view) {
        super(view);
    }

    /**
     * Only the delete button receives the listener, not the whole row.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    abstract void bind(B payment);
}
