/*
 * A dialog fragment that lets the user pick one option of an offer in the current order.
 * newInstance stores the offer's position in the arguments. onSetup looks that offer up in the
 * current order's offers and gets the activity's inflater. onCreateDialog builds an AlertDialog
 * with a custom title and a single-choice list backed by FreebieOptionAdapter. Taps are handled by
 * a FreebieChoiceClickListener that wraps this fragment.
 */
package com.raldador.screen.checkout.basket;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendesk.belvedere.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.FreebieChoiceClickListener;
import unnamed.ItemList;
import unnamed.Offer;
import unnamed.Order;

public final class ChooseFreebieDialog extends BaseDialogFragment {

    /**
     * Set in onSetup and read by onCreateDialog and by the adapter for each row's checked state.
     */
    public Offer freebieConfig;
    private LayoutInflater inflater;

    public static ChooseFreebieDialog newInstance(int orderFreebiePosition) {
        Bundle args = new Bundle();
        args.putSerializable("ORDER_FREEBIE_POSITION", orderFreebiePosition);

        ChooseFreebieDialog fragment = new ChooseFreebieDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onSetup(Bundle savedInstanceState) {
        freebieConfig = getFreebieFactory()
                .getItem(getArguments().getInt("ORDER_FREEBIE_POSITION"));
        inflater = getActivity().getLayoutInflater();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A checked list choice dialog

        List<Offer.OfferOption> list = freebieConfig.options;
        // An offer without options gets a one-entry list with an empty id and the disabled-option
        // label. With the adapter's extra row, the dialog then shows 2 rows.
        if (list == null) {
            list = new ArrayList<>();
            list.add(new Offer.OfferOption("", getString(R.string
                    .freebie_disabled_option_label)));
        }

        FreebieOptionAdapter freebieOptionAdapter = new FreebieOptionAdapter(getActivity(), list);

        String titleString = freebieConfig.name;
        View titleView = View.inflate(getContext(), R.layout.alert_dialog_title_text, null);
        ((TextView) titleView.findViewById(R.id.alertTitle)).setText(titleString);

        return new AlertDialog.Builder(getActivity())
                .setCustomTitle(titleView)
                .setAdapter(freebieOptionAdapter, new FreebieChoiceClickListener(this))
                .create();
    }

    /**
     * Reads the current order each time it is called, so the result reflects the order at that
     * moment.
     */
    public static ItemList getFreebieFactory() {
        return Order.getCurrent().offers;
    }

    final class FreebieOptionAdapter extends ArrayAdapter<Offer.OfferOption> {
        private int layoutId =
                R.layout.select_dialog_singlechoice_material;

        FreebieOptionAdapter(Context context, List<Offer
                .OfferOption> objects) {
            super(context, R.layout.select_dialog_singlechoice_material, objects);
        }

        @Override
        public final int getCount() {
            // One extra row follows the options, for "don't want". With 3 options there are 4
            // rows, and position 3 is that row.
            return super.getCount() + 1;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // New row views keep their holder in the tag. Reused ones have their text and check
            // cleared before being filled again.
            if (convertView == null) {
                convertView = inflater.inflate(layoutId, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.checkedText.setText("");
                holder.checkedText.setChecked(false);
            }

            // Without options, row 0 is the placeholder, checked unless the offer is disabled.
            if (freebieConfig.options == null && position == 0) {
                holder.checkedText.setText(
                        getItem(position).label);
                holder.checkedText.setChecked(!freebieConfig.disabled);
            } else if (freebieConfig.options != null && position < freebieConfig.options.size()) {
                Offer.OfferOption option =
                        freebieConfig.options.get(position);

                holder.checkedText.setText(option.label);
                holder.checkedText.setChecked(freebieConfig.option.equals(option.id));
            } else {
                holder.checkedText.setText(getString(R.string.dont_want));
                holder.checkedText.setChecked(freebieConfig.disabled);
            }


            return convertView;
        }

        /**
         * Butter Knife fills checkedText through the generated ViewBinding class for this holder.
         */
        class ViewHolder {
            @BindView(android.R.id.text1)
            CheckedTextView checkedText;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

}
