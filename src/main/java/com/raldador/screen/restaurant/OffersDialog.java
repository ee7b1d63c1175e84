/*
 * A dialog fragment that lists offer names, one per row, in a RecyclerView. newInstance copies the
 * list into the fragment arguments under "OFFERS_LIST". onCreateView builds a padded RecyclerView,
 * and onViewCreated reads the list back and attaches an adapter to it. onCreateDialog supplies
 * only the title and icon around that view.
 */
package com.raldador.screen.restaurant;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldador.common_ui.decoration.DividerDecoration;
import com.zendesk.belvedere.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.ThemeUtils;

public final class OffersDialog extends BaseDialogFragment {
    /**
     * The list is copied into an ArrayList because Bundle stores string lists as ArrayList. A null
     * list is stored as null, and the adapter then reports zero rows.
     */
    public static OffersDialog newInstance(List<String> list) {
        Bundle args = new Bundle();
        args.putStringArrayList("OFFERS_LIST", list != null ? new ArrayList<>(list) : null);

        OffersDialog dialog = new OffersDialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(2131297068)
                .setIcon(2130837703)
                .create();
    }

    /**
     * Horizontal padding comes from the theme's dialogPreferredPadding attribute. Top and bottom
     * padding share one dimension resource.
     */
    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                             Bundle savedInstanceState) {

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int horizontalPaddings = ThemeUtils.getThemeDimension(getContext(), R.attr.dialogPreferredPadding);
        int paddingBottom = getResources().getDimensionPixelOffset(2131362050);
        recyclerView.setPadding(horizontalPaddings, paddingBottom, horizontalPaddings, paddingBottom);

        return recyclerView;
    }

    /**
     * Relies on the arguments set by newInstance, since getArguments is not checked for null. Rows
     * are laid out vertically with a divider decoration between them.
     */
    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view;

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), 1, 0));

        List<String> offers = getArguments().getStringArrayList("OFFERS_LIST");
        recyclerView.setAdapter(new Adapter(offers));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the list it is given without copying it. getItemCount treats null as empty, so
     * onBindViewHolder is never reached for a null list.
     */
    static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private List<String> offers;

        public Adapter(List<String> offers) {
            this.offers = offers;
        }

        @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ViewHolder(inflater.inflate(2130968840, parent, false));
        }

        /**
         * Each row layout's root must be a TextView, because the cast below assumes it.
         */
        @Override public void onBindViewHolder(ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setText(offers.get(position));
        }

        @Override public int getItemCount() {
            return offers != null ? offers.size() : 0;
        }
    }
}
