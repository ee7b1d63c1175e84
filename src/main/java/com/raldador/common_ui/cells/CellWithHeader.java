/*
 * Inflates the header row layout without attaching it and binds its title text view through
 * ButterKnife, so setTitle can change the header text.
 */
package com.raldador.common_ui.cells;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldador.common_ui.R;
import com.raldador.common_ui.R2;

import unnamed.ViewWrapper;

public class CellWithHeader extends ViewWrapper {

    @BindView(R2.id.title) TextView title;

    public CellWithHeader(ViewGroup parent, LayoutInflater inflater) {
        super(inflater.inflate(R.layout.row_header_new, parent, false));
        // Binding must follow inflation because the title is looked up inside itemView.
        ButterKnife.bind(this, itemView);
    }


    public final void setTitle(String _text) {
        this.title.setText(_text);
    }
}
