package com.raldador.function.notifications;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import unnamed.FeedChangeType;
import unnamed.FeedDao;
import unnamed.FeedDatabase;
import unnamed.FeedListEmitter;
import unnamed.Observable2;
import unnamed.Observable3;
import unnamed.UnreadCountProvider;

/**
 * Database wrapper for feeds
 */
public abstract class NotificationFeeds extends FeedDatabase
{
	/**
	 * Items with a timestamp before getCutoffMillis are older than two days.
	 */
	private static final long retentionMillis = TimeUnit.DAYS.toMillis( 2 );

	private static volatile NotificationFeeds INSTANCE;

	private Observable3< FeedChangeType > stateSubject;


	/**
	 * Synchronized so that only one database is built. Using the application context keeps the
	 * singleton from holding an activity.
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
		// The name is a non-empty literal, so this never throws.
		if ( "NotificationFeeds.db".trim().length() == 0 )
		{
			throw new IllegalArgumentException( "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder" );
		}

		NotificationFeeds feeds = ( NotificationFeeds ) new FeedDatabase.Builder<>( appContext, NotificationFeeds.class, "NotificationFeeds.db" )
			.build();

		return feeds;
	}


	public abstract FeedDao feedDao();


	public final Observable2< FeedDao > observeFeeds()
	{
		return Observable2.create( new FeedListEmitter( this ) )
			.subscribeOn( Schedulers.io() );
	}

	public static final Feed insertFeed( Feed feed, FeedDao feedDao )
	{
		feedDao.insert( feed );
		return feed;
	}

	/**
	 * True for every state except RUNNING, including null.
	 */
	public static final Boolean isNotRunning( FeedChangeType it )
	{
		return it != FeedChangeType.RUNNING;
	}

	/**
	 * Built on observeFeeds, so the count is also subscribed on the io scheduler.
	 */
	public final Observable2< Integer > observeCount()
	{
		return observeFeeds().map( new UnreadCountProvider( this ) );
	}

	public final Observable3< FeedChangeType > getStateSubject()
	{
		// Created on the first call, and later calls return the same subject.
		if ( stateSubject == null )
		{
			stateSubject = Observable3.create();
		}
		return stateSubject;
	}

	public static long getCutoffMillis()
	{
		// For example, this returns now minus 172,800,000 ms.
		return System.currentTimeMillis() - retentionMillis;
	}
}
