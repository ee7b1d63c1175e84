/*
 * Room database for feed items, built lazily as one process-wide instance. observeFeeds wraps a
 * FeedListEmitter in an Observable that subscribes on the io scheduler. observeCount maps each
 * emission through UnreadCountProvider. getStateSubject hands out one shared subject carrying
 * FeedChangeType values, and isNotRunning filters them. getCutoffMillis gives the age limit for
 * items.
 */
package com.raldador.function.notifications;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import unnamed.FeedChangeType;
import unnamed.FeedDao;
import unnamed.FeedListEmitter;
import rx.Observable;
import rx.subjects.PublishSubject;
import unnamed.UnreadCountProvider;

/**
 * Database wrapper for feeds
 */
public abstract class NotificationFeeds extends RoomDatabase
{
	/**
	 * Two days is 172,800,000 milliseconds.
	 */
	private static final long retentionMillis = TimeUnit.DAYS.toMillis( 2 );

	private static volatile NotificationFeeds INSTANCE;

	private PublishSubject< FeedChangeType > stateSubject;


	/**
	 * The method is synchronized, so at most one database is built. The application context is
	 * used so the singleton does not keep the caller's context alive.
	 */
	public static synchronized NotificationFeeds getInstance( Context context )
	{

		if ( INSTANCE == null )
		{
			INSTANCE = buildDatabase( context.getApplicationContext() );
		}

		return INSTANCE;
	}


	private static NotificationFeeds buildDatabase( final Context appContext )
	{
		if ( "NotificationFeeds.db".trim().length() == 0 )
		{
			throw new IllegalArgumentException( "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder" );
		}

		NotificationFeeds feeds = ( NotificationFeeds ) Room.databaseBuilder( appContext, NotificationFeeds.class, "NotificationFeeds.db" )
			.build();

		return feeds;
	}


	public abstract FeedDao feedDao();


	public final Observable< FeedDao > observeFeeds()
	{
		// subscribeOn moves the emitter's work onto the io scheduler, whatever thread subscribes.
		return Observable.create( new FeedListEmitter( this ) )
			.subscribeOn( Schedulers.io() );
	}

	public static final Feed insertFeed( Feed feed, FeedDao feedDao )
	{
		// The DAO inserts the feed, and the method returns the same object it was given.
		feedDao.insert( feed );
		return feed;
	}

	public static final Boolean isNotRunning( FeedChangeType it )
	{
		return it != FeedChangeType.RUNNING;
	}

	public final Observable< Integer > observeCount()
	{
		return observeFeeds().map( new UnreadCountProvider( this ) );
	}

	public final PublishSubject< FeedChangeType > getStateSubject()
	{
		// The subject is created on first call and reused afterwards, so every caller emits to and
		// observes the same stream.
		if ( stateSubject == null )
		{
			stateSubject = PublishSubject.create();
		}
		return stateSubject;
	}

	public static long getCutoffMillis()
	{
		// For now = 1,000,000,000,000 this returns 999,827,200,000.
		return System.currentTimeMillis() - retentionMillis;
	}
}
