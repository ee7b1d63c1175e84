/*
 * Holds one cuisine row's name label and network icon, which the binding class fills, and on each
 * bind copies a Cuisine's name and image URL into them.
 */
package com.raldador.screen.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.R;
import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.widget.NetworkImageView;

import unnamed.Cuisine;

class CuisineViewHolder extends AbsViewHolder {
    @BindView(R.id.name) TextView name;
    @BindView(R.id.icon_view) NetworkImageView icon;

    CuisineViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(Cuisine cuisine) {
        name.setText(cuisine.name);
        icon.setUrl(cuisine.image);
    }
}
