/*
 * Concrete Room database for the single feeds table. createOpenHelper builds a RoomOpenHelper
 * delegate for schema version 1. The delegate creates and drops the table, records the opened
 * connection and starts invalidation tracking. After a migration it checks that the table on disk
 * matches the expected columns. The configured factory then turns that delegate into the SQLite
 * helper. The invalidation tracker watches feeds. feedDao lazily creates one FeedDaoImpl, guarded
 * by a volatile field and a lock.
 */
package com.raldador.function.notifications;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.FeedDao;
import unnamed.FeedDaoImpl;

/**
 * Database wrapper for feeds
 */
public class NotificationFeeds_Impl extends NotificationFeeds
{
	private volatile FeedDao _feedDao;


	@Override
	protected final SupportSQLiteOpenHelper createOpenHelper( DatabaseConfiguration configuration )
	{
		// The argument 1 is the schema version. The two strings after the delegate are the
		// identity hashes Room checks on open.
		final RoomOpenHelper _openHelper = new RoomOpenHelper( configuration, new RoomOpenHelper.Delegate( 1 )
		{

			@Override
			public final void createAllTables( SupportSQLiteDatabase _db )
			{
				// Columns mirror Feed's fields. timestamp is NOT NULL because it is a primitive
				// long. unread is a nullable INTEGER holding the Boolean. id autoincrements.
				_db.execSQL( "CREATE TABLE IF NOT EXISTS `feeds` (`id` INTEGER PRIMARY KEY" + " "
					+ "AUTOINCREMENT NOT NULL, `title` TEXT, `message` TEXT, `deep_link` TEXT, "
					+ "`timestamp` INTEGER NOT NULL, `unread` INTEGER)" );
				_db.execSQL(
					"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash" + " TEXT)" );
				// The identity hash is stored in a fixed row of the master table, so a later open
				// can tell whether the schema on disk matches.
				_db.execSQL(
					"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, " + "\"3aafc373ce91b33967f38726978e3f83\")" );
			}


			@Override
			public final void dropAllTables( SupportSQLiteDatabase _db )
			{
				// Only feeds is dropped. Room calls this when it falls back to destructive
				// recreation.
				_db.execSQL( "DROP TABLE IF EXISTS `feeds`" );
			}


			@Override
			protected final void onCreate( SupportSQLiteDatabase _db )
			{
				if ( NotificationFeeds_Impl.this.mCallbacks != null )
				{
					for ( int _i = 0, _size = NotificationFeeds_Impl.this.mCallbacks.size(); _i < _size; _i++ )
					{
						NotificationFeeds_Impl.this.mCallbacks.get( _i );
					}
				}
			}


			@Override
			public final void onOpen( SupportSQLiteDatabase _db )
			{
				// Keeping the connection and starting the tracker here lets table-change
				// notifications work on this database.
				NotificationFeeds_Impl.this.mDatabase = _db;
				NotificationFeeds_Impl.this.internalInitInvalidationTracker( _db );
				if ( NotificationFeeds_Impl.this.mCallbacks != null )
				{
					for ( int _i = 0, _size = NotificationFeeds_Impl.this.mCallbacks.size(); _i < _size; _i++ )
					{
						NotificationFeeds_Impl.this.mCallbacks.get( _i );
					}
				}
			}


			@Override
			protected final void validateMigration( SupportSQLiteDatabase _db )
			{
				// Each Column entry gives the type, whether it is NOT NULL, and its primary-key
				// position (1 for id, 0 otherwise). This must match createAllTables exactly.
				final HashMap< String, TableInfo.Column > _columnsFeeds = new HashMap< String, TableInfo.Column >( 6 );
				_columnsFeeds.put( "id", new TableInfo.Column( "id", "INTEGER", true, 1 ) );
				_columnsFeeds.put( "title", new TableInfo.Column( "title", "TEXT", false, 0 ) );
				_columnsFeeds.put( "message", new TableInfo.Column( "message", "TEXT", false, 0 ) );
				_columnsFeeds.put( "deep_link", new TableInfo.Column( "deep_link", "TEXT", false, 0 ) );
				_columnsFeeds.put( "timestamp", new TableInfo.Column( "timestamp", "INTEGER", true, 0 ) );
				_columnsFeeds.put( "unread", new TableInfo.Column( "unread", "INTEGER", false, 0 ) );
				final HashSet< TableInfo.ForeignKey > _foreignKeysFeeds = new HashSet< TableInfo.ForeignKey >( 0 );
				final HashSet< TableInfo.Index > _indicesFeeds = new HashSet< TableInfo.Index >( 0 );
				final TableInfo _infoFeeds = new TableInfo( "feeds", _columnsFeeds, _foreignKeysFeeds, _indicesFeeds );
				final TableInfo _existingFeeds = TableInfo.read( _db, "feeds" );
				// A mismatch between the expected and actual table after a migration throws, so
				// the app stops instead of reading a wrong schema.
				if ( !_infoFeeds.equals( _existingFeeds ) )
				{
					throw new IllegalStateException( "Migration didn't properly handle feeds" + "(com.raldador" + "" + ".function.notifications.Feed)" + ""
						+ "" + ".\n" + " Expected:\n" + _infoFeeds + "\n" + " Found:\n" + _existingFeeds );
				}
			}
		}, "3aafc373ce91b33967f38726978e3f83", "0cd946b1459305beb939231b106a7723" );
		// build() throws when the context or the callback is missing.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(
			configuration.context ).name( configuration.name ).callback( _openHelper ).build();
		// The factory from the configuration decides which concrete SQLite helper is used.
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create( _sqliteConfig );
		return _helper;
	}


	@Override
	public final void clearAllTables()
	{
		// Required by RoomDatabase; empties the one table.
		getOpenHelper().getWritableDatabase().execSQL( "DELETE FROM `feeds`" );
	}


	@Override
	protected final InvalidationTracker createInvalidationTracker()
	{
		// Writes to the listed table are what the tracker reports to observers.
		return new InvalidationTracker( this, "feeds" );
	}


	@Override
	public final FeedDao feedDao()
	{
		// The fast path reads the volatile field without locking. The second null check inside the
		// lock keeps two threads from each creating a DAO.
		if ( _feedDao != null )
		{
			return _feedDao;
		}
		else
		{
			synchronized ( this )
			{
				if ( _feedDao == null )
				{
					_feedDao = new FeedDaoImpl( this );
				}
				return _feedDao;
			}
		}
	}
}
