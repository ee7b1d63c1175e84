package com.raldador.function.navigation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import unnamed.Pair2;

/**
 * Synthesizes a back stack of tagged fragments
 */
public final class SynthesizedBackStack
{
	/**
	 * A single entry within the synthesized stack.
	 */
	public static class StackEntry implements Parcelable
	{
		/**
		 * The class goes into the parcel as a Serializable. Restoring it needs a public
		 * no-argument constructor.
		 */
		Class< ? extends Fragment > fragmentClass;
		Bundle arguments;
		String key;

		public StackEntry( Pair2< Fragment, String > entry )
		{
			fragmentClass = entry.first.getClass();
			arguments = entry.first.getArguments();
			key = entry.second;
		}

		@SuppressWarnings( "unchecked" )
		@SuppressLint( "ParcelClassLoader" )
		protected StackEntry( Parcel in )
		{
			// The read order must match writeToParcel: key, class, then bundle.
			key = in.readString();
			fragmentClass = ( Class< ? extends Fragment > ) in.readSerializable();
			arguments = in.readBundle();
		}

		/**
		 * Builds a fresh fragment instance. Returns null if the class cannot be instantiated, and
		 * the constructor skips such entries.
		 */
		final Pair2< Fragment, String > restore()
		{
			String className = fragmentClass.getName();
			try
			{
				Fragment fragment = fragmentClass.newInstance();

				if ( arguments != null )
				{
					fragment.setArguments( arguments );
				}

				return Pair2.of( fragment, key );
			}
			catch ( InstantiationException e )
			{
				new StringBuilder( "Unable to instantiate fragment " )
					.append( className )
					.append( ": make sure class name exists, is public, and has an" )
					.append( " empty constructor that is public" );
			}
			catch ( IllegalAccessException e )
			{
				new StringBuilder( "Unable to instantiate fragment " )
					.append( className )
					.append( ": make sure class name exists, is public, and has an" )
					.append( " empty constructor that is public" );
			}

			return null;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel( Parcel dest, int flags )
		{
			dest.writeString( key );
			dest.writeSerializable( fragmentClass );
			dest.writeBundle( arguments );
		}

		@SuppressWarnings( "unused" )
		public static final Creator< StackEntry > CREATOR = new Creator< StackEntry >()
		{
			@Override
			public StackEntry createFromParcel( Parcel in )
			{
				return new StackEntry( in );
			}


			@Override
			public StackEntry[] newArray( int size )
			{
				return new StackEntry[ size ];
			}
		};
	}

	/**
	 * The top of the stack is the end of the collection.
	 */
	public Stack< Pair2< Fragment, String > > entries = new Stack<>();

	/**
	 * Entries are restored from entryKey(0) through entryKey(count - 1), where count is stored
	 * under KEY_BACK_ENTRY_COUNT. Index 0 is pushed first, so it ends up at the bottom. Missing or
	 * unrestorable entries are dropped, so the stack can hold fewer than count entries.
	 */
	public SynthesizedBackStack( Bundle savedInstanceState )
	{
		// If we have a saved state retrieve from it
		if ( savedInstanceState != null )
		{
			int count = savedInstanceState.getInt( "KEY_BACK_ENTRY_COUNT", 0 );

			for ( int i = 0; i < count; i++ )
			{
				String key = entryKey( i );
				StackEntry init = savedInstanceState.getParcelable( key );

				if ( init != null )
				{
					Pair2< Fragment, String > entry = init.restore();

					if ( entry != null )
					{
						entries.push( entry );
					}
				}
			}
		}
	}

	/**
	 * Push a new entry onto the synthesized stack
	 *
	 * @param frag
	 * 	The fragment to display
	 * @param tag
	 * 	The tag for this entry
	 *
	 * @return this stack
	 */
	public final SynthesizedBackStack add( Fragment frag, String tag )
	{
		Pair2< Fragment, String > entry = Pair2.of( frag, tag );
		// Duplicate tags are allowed, and lookups find the topmost one.
		entries.push( entry );
		return this;
	}

	/**
	 * Return fragment with given tag, or null
	 * if fragment not in stack
	 *
	 * @param entryTag
	 * 	The tag to search for
	 *
	 * @return the fragment or null
	 */
	public final Fragment findFragment( String entryTag )
	{
		Fragment target = null;

		if ( entryTag != null )
		{
			int index = indexOfKey( entryTag );

			if ( index >= 0 )
			{
				target = entries.get( index ).first;
			}
		}

		return target;
	}

	/**
	 * Return the current list of fragments in the stack.
	 *
	 * @return A list of fragments
	 */
	public final List< Fragment > getFragments()
	{
		// The list runs from bottom to top, in push order.
		List< Fragment > fragments = new ArrayList<>();

		for ( Pair2< Fragment, String > entry : entries )
		{
			fragments.add( entry.first );
		}

		return fragments;
	}

	/**
	 * Returns -1 when the key is absent, and key must not be null. For example, with tags [a, b,
	 * a], indexOfKey("a") returns 2.
	 */
	public final int indexOfKey( String key )
	{
		int index;

		/* Search from the top of the stack, which is at the end of the collection */
		for ( index = entries.size() - 1; index >= 0; index-- )
		{
			if ( key.equals( entries.get( index ).second ) )
			{
				break;
			}
		}

		return index;
	}

	public static String entryKey( int i )
	{
		// For example, entryKey(3) gives "SYNTHESIZED_BACK_ENTRY_3".
		return String.format( "SYNTHESIZED_BACK_ENTRY_%s", i );
	}
}
