/*
 * Shows each ServerConfig server as a row with a radio button and either a fixed URL or, for
 * editable servers, a URL input. Checking a row's radio stores that entry in
 * serverConfig.selectedServer and redraws every row, which unchecks the previous choice. Typing in
 * the input writes the text straight into the entry's url field, and DebugActivity reads both
 * values when it saves on back.
 */
package com.raldador.screen.debug;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.R;
import com.raldador.common_ui.adapter.AbsViewHolder;

import unnamed.ServerConfig;

class ServersAdapter extends RecyclerView.Adapter<ServersAdapter.ServerViewHolder>
{
	private LayoutInflater inflater;
	private ServerConfig   serverConfig;

	ServersAdapter(ServerConfig serverConfig, Context context)
	{
		inflater = LayoutInflater.from(context);
		this.serverConfig = serverConfig;
	}

	@Override
	public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ServerViewHolder(inflater.inflate(R.layout.item_server, parent, false));
	}

	@Override
	public void onBindViewHolder(ServerViewHolder holder, int position)
	{
		final ServerConfig.ServerEntry server = serverConfig.servers.get(position);
		// Selection is decided by reference to the entry object, matching how onServerChanged
		// stores it.
		holder.bindData(server, server == serverConfig.selectedServer);
	}

	@Override
	public int getItemCount()
	{
		return serverConfig.servers.size();
	}

	private void onServerChanged(ServerConfig.ServerEntry server)
	{
		serverConfig.selectedServer = server;
		// A full refresh rebinds every row, which unchecks the row that was selected before.
		notifyDataSetChanged();
	}

	public class ServerViewHolder extends AbsViewHolder
	{
		@BindView(R.id.name)
		RadioButton name;

		@BindView(R.id.url)
		TextView url;

		@BindView(R.id.url_input)
		EditText urlInput;

		ServerConfig.ServerEntry server;

		/**
		 * Reacts only to checking; rows being unchecked during a rebind are ignored.
		 */
		private CompoundButton.OnCheckedChangeListener checkedListener = (buttonView, isChecked) ->
		{
			if (isChecked)
			{
				onServerChanged(server);
			}
		};

		ServerViewHolder(View itemView)
		{
			super(itemView);

			// Added once per holder and writes into whichever entry is currently bound, which
			// requires urlInput to be filled by the time super returns.
			urlInput.addTextChangedListener(new TextWatcher()
			{
				@Override
				public final void beforeTextChanged(CharSequence text, int start, int count, int after)
				{
				}

				@Override
				public final void onTextChanged(CharSequence text, int start, int before, int count)
				{
					server.url = text.toString();
				}

				@Override
				public final void afterTextChanged(Editable editable)
				{
				}
			});
		}

		void bindData(ServerConfig.ServerEntry server, boolean isSelected)
		{
			this.server = server;

			name.setText(this.server.name);
			// The listener is removed around setChecked so that restoring a recycled row's state
			// does not count as a new selection.
			name.setOnCheckedChangeListener(null);
			name.setChecked(isSelected);
			name.setOnCheckedChangeListener(checkedListener);

			if (this.server.editable)
			{
				url.setVisibility(View.GONE);
				urlInput.setVisibility(View.VISIBLE);
				// this.server is set first, so the watcher fired by setText writes the URL back
				// into the right entry.
				urlInput.setText(this.server.url);
			}
			else
			{
				url.setVisibility(View.VISIBLE);
				urlInput.setVisibility(View.GONE);
				url.setText(this.server.url);
			}
		}
	}
}
