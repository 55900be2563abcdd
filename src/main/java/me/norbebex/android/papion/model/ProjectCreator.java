/*
 * Parcelable.Creator for Project: createFromParcel passes the parcel to Project's Parcel
 * constructor, and newArray returns an array of the given size with every slot null.
 */
package me.norbebex.android.papion.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProjectCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readProject(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createProjectArray(size);
    }

    public Project readProject(Parcel source) {
        return new Project(source);
    }

    public Project[] createProjectArray(int size) {
        return new Project[size];
    }
}
