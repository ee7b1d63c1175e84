/*
 * Implements FeedDao on the feeds table with Room's insertion adapter and two shared statements,
 * all built once in the constructor. Each write (insert, deleteOlderThan, markAllAsRead) runs in
 * its own transaction and is marked successful only after the statement completes, so a throw
 * rolls it back. Each read acquires a RoomSQLiteQuery, maps cursor columns by name to Feed fields,
 * and closes the cursor and releases the query in a finally block.
 */
package unnamed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.raldador.function.notifications.Feed;

import java.util.ArrayList;
import java.util.List;

public final class FeedDaoImpl implements FeedDao {
	private final RoomDatabase database;
	private final EntityInsertionAdapter insertAdapter;
	private final SharedSQLiteStatement deleteOldAdapter;
	private final SharedSQLiteStatement markReadAdapter;

	public FeedDaoImpl(RoomDatabase database) {
		this.database = database;
		// Binds a Feed to the six placeholders in column order: id, title, message, deep_link,
		// timestamp, unread. Null strings bind SQL NULL, and unread binds 1 or 0.
		this.insertAdapter = new EntityInsertionAdapter(database) {
			@Override
			public final void bind(SupportSQLiteStatement stmt, Object entity) {
				Feed value = (Feed) entity;
				stmt.bindLong(1, value.feedId);
				if (value.title == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.title);
				}
				if (value.message == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.message);
				}
				if (value.deepLink == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.deepLink);
				}
				stmt.bindLong(5, value.timestamp);
				long tmp = value.unread ? 1 : 0;
				stmt.bindLong(6, tmp);
			}

			@Override
			public final String createQuery() {
				// nullif(?, 0) binds NULL instead of a feed id of 0; under INSERT OR ABORT a
				// constraint conflict aborts the statement and throws.
				return "INSERT OR ABORT INTO `feeds`(`id`,`title`,`message`,`deep_link`,`timestamp`,`unread`) VALUES (nullif(?, 0),?,?,?,?,?)";
			}
		};
		this.deleteOldAdapter = new SharedSQLiteStatement(database) {
			@Override
			public final String createQuery() {
				// Deletes only rows strictly older than the bound timestamp, so a row stamped
				// exactly at it is kept.
				final String _query = "DELETE FROM feeds WHERE timestamp < ?";
				return _query;
			}
		};
		this.markReadAdapter = new SharedSQLiteStatement(database) {
			@Override
			public final String createQuery() {
				// Touches only rows that are still unread, so a second call in a row changes and
				// returns 0.
				final String _query = "UPDATE feeds SET unread = 0 WHERE unread = 1";
				return _query;
			}
		};
	}

	@Override
	public final void insert(final Feed feed) {
		// insert releases its statement and endTransaction runs in the finally, so both happen even
		// if the insert throws. setTransactionSuccessful is reached only on success.
		database.beginTransaction();
		try {
			insertAdapter.insert(feed);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public final int deleteOlderThan(final long timestamp) {
		// The statement is acquired before beginTransaction and released last, after
		// endTransaction.
		final SupportSQLiteStatement _stmt = deleteOldAdapter.acquire();
		database.beginTransaction();
		try {
			int _argIndex = 1;
			_stmt.bindLong(_argIndex, timestamp);
			// The number of deleted rows is returned; FeedDeleteNotifier checks it before
			// announcing DELETE.
			final int _result = _stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
			return _result;
		} finally {
			database.endTransaction();
			deleteOldAdapter.release(_stmt);
		}
	}

	@Override
	public final int markAllAsRead() {
		final SupportSQLiteStatement _stmt = markReadAdapter.acquire();
		database.beginTransaction();
		try {
			// The number of rows changed is returned; FeedUpdateNotifier announces UPDATE only
			// when it is above 0.
			final int _result = _stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
			return _result;
		} finally {
			database.endTransaction();
			markReadAdapter.release(_stmt);
		}
	}

	@Override
	public final List<Feed> getAllFeeds() {
		// Newest id first; the 0 means the query has no arguments.
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM feeds ORDER BY id DESC", 0);
		Cursor _cursor = database.query(_statement);
		try {
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
			final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
			final int _cursorIndexOfDeepLink = _cursor.getColumnIndexOrThrow("deep_link");
			final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
			final int _cursorIndexOfUnread = _cursor.getColumnIndexOrThrow("unread");
			// Presized to the row count of the cursor.
			final List<Feed> _result = new ArrayList<Feed>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final Feed _item;
				_item = new Feed();
				final int _tmpFeedId;
				_tmpFeedId = (_cursor.getInt(_cursorIndexOfId));
				_item.feedId = _tmpFeedId;
				final String _tmpTitle;
				_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				_item.title = _tmpTitle;
				final String _tmpMessage;
				_tmpMessage = _cursor.getString(_cursorIndexOfMessage);
				_item.message = _tmpMessage;
				final String _tmpDeepLink;
				_tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
				_item.deepLink = _tmpDeepLink;
				final long _tmpTimestamp;
				_tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
				_item.timestamp = _tmpTimestamp;
				final boolean _tmpUnread;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfUnread);
				// Any non-zero stored value maps to true.
				_tmpUnread = _tmp != 0;
				_item.unread = _tmpUnread;
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public final int countUnreadSince(final long cutoffMillis) {
		// Counts unread rows strictly newer than the cutoff; the 1 is the number of bound
		// arguments.
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM feeds WHERE unread = 1 AND timestamp > ?", 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, cutoffMillis);
		Cursor _cursor = database.query(_statement);
		try {
			// Returns 0 if the cursor has no row.
			if(_cursor.moveToFirst()) {
				int _result;
				_result = _cursor.getInt(0);
				return _result;
			} else {
				int _result = 0;
				return _result;
			}
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
