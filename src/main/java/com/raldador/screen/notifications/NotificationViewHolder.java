/*
 * Shows one notification row: the Feed's timestamp as a UK-style date and time, and the Feed's
 * message, in two TextViews bound by ButterKnife.
 */
package com.raldador.screen.notifications;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.R;
import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.function.notifications.Feed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.TimeUtils;

final class NotificationViewHolder extends AbsViewHolder {
    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.message)
    TextView message;

    NotificationViewHolder(View itemView) {
        super(itemView);
    }

    final void bind(Feed feed) {
        // The pattern gives a two-digit day, an English short month name, a four-digit year and
        // 24-hour time. The calendar from TimeUtils.ukCalendar sets the zone the timestamp is
        // shown in.
        final SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.UK);
        formatter.setCalendar(TimeUtils.ukCalendar());
        date.setText(formatter.format(feed.timestamp));
        message.setText(feed.message);
    }
}
