/*
 * Parcelable.Creator for ProjectContact: createFromParcel passes the parcel to ProjectContact's
 * Parcel constructor, and newArray returns an array of the given size with every slot null.
 */
package me.norbebex.android.papion.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProjectContactCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readProjectContact(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createProjectContactArray(size);
    }

    public ProjectContact readProjectContact(Parcel source) {
        return new ProjectContact(source);
    }

    public ProjectContact[] createProjectContactArray(int size) {
        return new ProjectContact[size];
    }
}
