/*
 * Fills a ServerViewHolder's name radio button, URL label and URL input from its item view, and on
 * unbind nulls those fields, throwing IllegalStateException if unbind is called a second time.
 */
package com.raldador.screen.debug;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class ServersAdapter$ServerViewHolder_ViewBinding implements Unbinder
{
	private ServersAdapter.ServerViewHolder holder;

	public ServersAdapter$ServerViewHolder_ViewBinding(ServersAdapter.ServerViewHolder view, View source)
	{
		this.holder = view;

		view.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", RadioButton.class);
		view.url = ViewFinder.findRequiredViewAsType(source, R.id.url, "field 'url'", TextView.class);
		view.urlInput = ViewFinder.findRequiredViewAsType(source, R.id.url_input, "field 'urlInput'", EditText.class);
	}

	@Override
	public final void unbind()
	{
		ServersAdapter.ServerViewHolder holder = this.holder;
		if (holder == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields, so a second unbind fails at the null check.
		this.holder = null;

		holder.name = null;
		holder.url = null;
		holder.urlInput = null;
	}
}
