/*
 * Parcelable.Creator exposed as User.CREATOR: createFromParcel uses User's Parcel constructor, and
 * newArray returns an array of the given size with every slot null.
 */
package me.norbebex.android.papion.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readUser(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createUserArray(size);
    }

    public User readUser(Parcel in) {
        return new User(in);
    }

    public User[] createUserArray(int size) {
        return new User[size];
    }
}
