/*
 * RecyclerView adapter that renders a list of PaymentInfo rows, with selection support from its
 * base class. Each bind fills the row through PaymentViewHolder.bindData and, when they are set,
 * attaches a row click listener and a change-button listener that report a position and the item.
 * Selection reaches rows through onMarkSelectedViewHolder, which toggles the checked state only
 * when the row view is Checkable. A null list is treated as empty.
 */
package com.raldador.screen.checkout.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.R;
import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.adapter.choice.SelectionRecycleViewAdapter;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

import java.util.List;

public class PaymentsAdapter extends SelectionRecycleViewAdapter<PaymentsAdapter.PaymentViewHolder> {

    private ItemClickListener itemClickListener;
    private ChangeListener changeListener;
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports 0 and onBindViewHolder binds no data.
     */
    private List<PaymentInfo> paymentInfoList;

    public PaymentsAdapter(Context context, List<PaymentInfo> paymentInfoList) {
        this.inflater = LayoutInflater.from(context);
        this.paymentInfoList = paymentInfoList;
    }

    /**
     * Listeners are attached only during onBindViewHolder, so this must be set before rows bind.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public void onMarkSelectedViewHolder(PaymentViewHolder holder, boolean isSelected) {
        // Marks selection on a row; the check only shows if the row's root view is Checkable.
        holder.setChecked(isSelected);
    }

    @Override
    public void onBindViewHolder(final PaymentViewHolder holder, final int holderPosition) {
        if (paymentInfoList != null) {

            holder.bindData(paymentInfoList.get(holderPosition));

            // Listeners are attached only if set at bind time; a listener set later reaches rows
            // only after they are bound again.
            if (itemClickListener != null) {
                int position = holder.getPositionInAdapter();
                holder.itemView.setOnClickListener(v -> {
                    // Reports holderPosition from this bind, while the item is fetched at the
                    // position read from the holder at bind time.
                    itemClickListener.onItemClick(holderPosition, paymentInfoList.get(position));
                });
            }

            if (changeListener != null) {
                int position = holder.getPositionInAdapter();
                holder.change.setOnClickListener(v -> {
                    changeListener.onChange(holderPosition, paymentInfoList.get(position));
                });
            }
        }

        // The base selection handling runs after the row data and listeners are set.
        super.onBindViewHolder(holder, holderPosition);
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new PaymentViewHolder(inflater.inflate(R.layout.item_payment_provider, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return paymentInfoList != null
                ? paymentInfoList.size()
                : 0;
    }

    public static class PaymentViewHolder extends AbsViewHolder {
        @BindView(R.id.payment_provider_image)
        ImageView image;
        @BindView(R.id.payment_provider_name)
        TextView name;
        @BindView(R.id.payment_provider_label)
        TextView label;
        @BindView(R.id.payment_provider_description)
        TextView description;
        @BindView(R.id.change_payment_provider)
        View change;

        public PaymentViewHolder(View view) {
            super(view);
        }

        public void bindData(PaymentInfo paymentInfo) {
            // The icon decides both the image and the name state: a null drawable hides the image
            // and disables the name.
            Drawable drawable = paymentInfo.getIcon(getContext());

            bindImage(drawable);
            bindName(paymentInfo.getTitle(), drawable == null);
            // The label shows getDescription and the description view shows getSubtitle; empty or
            // null text hides each one.
            bindLabel(paymentInfo.getDescription());
            bindDescription(paymentInfo.getSubtitle());
            // The change button shows only for methods whose isReady is true.
            bindChangeButton(paymentInfo.isReady());
        }

        private void bindName(String value, boolean nameActive) {
            name.setText(value);
            // nameActive is true when there is no icon, so the name is enabled only when an icon
            // exists.
            name.setEnabled(!nameActive);
        }

        private void bindImage(Drawable drawable) {
            if (drawable != null) {
                image.setImageDrawable(drawable);
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }
        }

        private void bindDescription(String value) {
            if (!TextUtils.isEmpty(value)) {
                description.setText(value);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);
            }
        }

        private void bindChangeButton(boolean isReady) {
            change.setVisibility(isReady ? View.VISIBLE : View.GONE);
        }

        private void bindLabel(String value) {
            if (!TextUtils.isEmpty(value)) {
                label.setText(value);
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
        }

        public void setChecked(boolean selected) {
            // Rows whose root is not Checkable ignore selection.
            if (itemView != null && itemView instanceof Checkable) {
                ((Checkable) itemView).setChecked(selected);
            }
        }
    }

    /**
     * Receives change-button taps with the bound position and item.
     */
    public interface ChangeListener {
        void onChange(int position, PaymentInfo paymentInfo);
    }

    /**
     * Receives row taps with the bound position and item.
     */
    public interface ItemClickListener {
        void onItemClick(int position, PaymentInfo paymentInfo);
    }
}
