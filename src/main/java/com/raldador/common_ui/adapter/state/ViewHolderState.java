/*
 * Stores saved view state for a RecyclerView, keyed first by item id and then, inside each
 * ViewState, by view id as filled by View.saveHierarchyState. saveHolderState writes a holder's
 * views into the entry for its item id. Both levels are Parcelable, so the whole structure can go
 * into a Bundle. The outer parcel format is a count followed by id and state pairs. Each ViewState
 * is written as a count, an int array of view ids and a Parcelable array of values.
 */
package com.raldador.common_ui.adapter.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.raldador.common_ui.R;

import android.support.v4.util.LongSparseArray;

public class ViewHolderState extends LongSparseArray<ViewHolderState.ViewState> implements Parcelable {

    public ViewHolderState() {
        super();
    }

    /**
     * Presizes the array to the entry count read from the parcel.
     */
    private ViewHolderState(int capacity) {
        super(capacity);
    }

    /**
     * Holders without an item id are skipped. An existing ViewState is reused, so entries for
     * views absent from the current layout stay in it.
     */
    public final void saveHolderState(RecyclerView.ViewHolder holder) {
        final long id = holder.getItemId();
        if (RecyclerView.NO_ID != id) {
            ViewState satate = get(id);
            if (null == satate) {
                satate = new ViewState();
            }
            View itemView = holder.itemView;
            // Hierarchy save only covers views with an id, so a temporary root id is set and the
            // original id is restored right after.
            int oldId = itemView.getId();
            ViewState.ensureViewId(itemView);
            itemView.saveHierarchyState(satate);
            itemView.setId(oldId);
            put(id, satate);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int size = size();
        dest.writeInt(size);
        for (int i = 0; i < size; ++i) {
            dest.writeLong(keyAt(i));
            // writeParcelable records the class name, which is why reading needs ViewState's class
            // loader.
            dest.writeParcelable(valueAt(i), 0);
        }
    }

    public static final Parcelable.Creator<ViewHolderState> CREATOR = new Parcelable.Creator<ViewHolderState>() {
        @Override
        public ViewHolderState createFromParcel(Parcel source) {
            final int size = source.readInt();
            final ViewHolderState state = new ViewHolderState(size);
            for (int i = 0; i < size; ++i) {
                final long key = source.readLong();
                ViewState satate = source.readParcelable(ViewState.class.getClassLoader());
                state.put(key, satate);
            }
            return state;
        }

        @Override
        public ViewHolderState[] newArray(int size) {
            return new ViewHolderState[size];
        }
    };

    public static class ViewState extends SparseArray<Parcelable> implements Parcelable {
        public ViewState() {
            super();
        }

        /**
         * keys and values are parallel arrays of length capacity, as written by writeToParcel.
         */
        private ViewState(int capacity, int[] keys, Parcelable[] values) {
            super(capacity);
            for (int i = 0; i < capacity; ++i) {
                put(keys[i], values[i]);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            final int size = size();
            // Keys and values are copied into parallel arrays so they can be written with the bulk
            // array methods.
            final int[] keys = new int[size];
            final Parcelable[] values = new Parcelable[size];
            for (int i = 0; i < size; ++i) {
                keys[i] = keyAt(i);
                values[i] = valueAt(i);
            }
            dest.writeInt(size);
            dest.writeIntArray(keys);
            dest.writeParcelableArray(values, flags);
        }

        // Hierarchy state is only saved and restored for views that have an id
        static void ensureViewId(View view) {
            if (view.getId() == View.NO_ID) {
                // The caller restores the view's own id afterwards, so this id is only present
                // during a save or restore.
                view.setId(R.id.pick_me_id);
            }
        }


        /**
         * Parcel.readParcelable calls the class-loader overload for a ClassLoaderCreator, and that
         * overload reads the nested Parcelable values with the given loader.
         */
        public static final Parcelable.Creator CREATOR = new ClassLoaderCreator() {
            @Override
            public Object createFromParcel(Parcel source, ClassLoader loader) {
                final int size = source.readInt();
                final int[] keys = new int[size];
                source.readIntArray(keys);
                final Parcelable[] values = source.readParcelableArray(loader);
                return new ViewState(size, keys, values);
            }

            @Override public Object createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public Object[] newArray(int size) {
                return new ViewState[size];
            }
        };
    }

}
