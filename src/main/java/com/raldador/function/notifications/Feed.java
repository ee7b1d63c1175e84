/*
 * Value object for one notification feed item that can be passed in a Parcel and compared by
 * content. writeToParcel and the Parcel constructor must keep the same field order: int, three
 * strings, long, then one byte for unread. equals and hashCode cover the same six fields, so equal
 * items hash alike.
 */
package com.raldador.function.notifications;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model for notification feed items
 */
public class Feed implements Parcelable
{
	public int feedId;
	public String title;
	public String message;
	public String deepLink;
	public long timestamp;
	/**
	 * New items start unread. In a parcel this is one byte.
	 */
	public Boolean unread = true;

	public Feed()
	{
	}


	protected Feed( Parcel in )
	{
		feedId = in.readInt();
		title = in.readString();
		message = in.readString();
		deepLink = in.readString();
		timestamp = in.readLong();
		// Any non-zero byte reads back as true; writeToParcel writes only 1 or 0.
		unread = in.readByte() != 0;
	}

	@Override
	public int hashCode()
	{
		int result = feedId;
		result = 31 * result + ( title != null ? title.hashCode() : 0 );
		result = 31 * result + ( message != null ? message.hashCode() : 0 );
		result = 31 * result + ( deepLink != null ? deepLink.hashCode() : 0 );
		result = 31 * result + ( unread.hashCode() );
		// The long is folded into an int by XORing its high and low halves. For example, 2^32+5
		// XOR 1 is 2^32+4, which casts to 4.
		result = 31 * result + ( int ) ( timestamp ^ ( timestamp >>> 32 ) );
		return result;
	}


	@Override
	public boolean equals( Object o )
	{
		if ( this == o ) return true;
		if ( !( o instanceof Feed ) ) return false;

		final Feed that = ( Feed ) o;

		if ( feedId != that.feedId ) return false;
		if ( timestamp != that.timestamp ) return false;
		if ( title != null ? !title.equals( that.title ) : that.title != null ) return false;
		if ( message != null ? !message.equals( that.message ) : that.message != null ) return false;
		if ( unread != null ? !unread.equals( that.unread ) : that.unread != null ) return false;
		return deepLink != null ? deepLink.equals( that.deepLink ) : that.deepLink == null;
	}


	@Override
	public int describeContents()
	{
		return 0;
	}


	@Override
	public void writeToParcel( Parcel parcel, int i )
	{
		parcel.writeInt( feedId );
		parcel.writeString( title );
		parcel.writeString( message );
		parcel.writeString( deepLink );
		parcel.writeLong( timestamp );
		parcel.writeByte( ( byte ) ( unread ? 1 : 0 ) );
	}

	/**
	 * The platform uses this creator to rebuild Feed objects and arrays from a Parcel.
	 */
	public static final Creator< Feed > CREATOR = new Parcelable.Creator< Feed >()
	{
		public Feed createFromParcel( Parcel in )
		{
			return new Feed( in );
		}


		public Feed[] newArray( int size )
		{
			return new Feed[ size ];
		}
	};

}
