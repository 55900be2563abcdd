/*
 * Parcelable.Creator for Task: createFromParcel passes the parcel to Task's Parcel constructor,
 * and newArray returns an array of the given size with every slot null.
 */
package me.norbebex.android.papion.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TaskCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readTask(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createTaskArray(size);
    }

    public Task readTask(Parcel source) {
        return new Task(source);
    }

    public Task[] createTaskArray(int size) {
        return new Task[size];
    }
}
