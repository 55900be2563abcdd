/*
 * Parcelable.Creator for SearchItem: createFromParcel passes the parcel to SearchItem's Parcel
 * constructor, and newArray returns an array of the given size with every slot null.
 */
package me.norbebex.android.papion.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readSearchItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createSearchItemArray(size);
    }

    public SearchItem readSearchItem(Parcel source) {
        return new SearchItem(source);
    }

    public SearchItem[] createSearchItemArray(int size) {
        return new SearchItem[size];
    }
}
