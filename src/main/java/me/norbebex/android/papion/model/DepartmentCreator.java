/*
 * Parcelable.Creator for Department: createFromParcel hands the parcel to Department's Parcel
 * constructor, and newArray returns an array of the given size with every slot null.
 */
package me.norbebex.android.papion.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DepartmentCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readDepartment(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createDepartmentArray(size);
    }

    public Department readDepartment(Parcel source) {
        return new Department(source);
    }

    public Department[] createDepartmentArray(int size) {
        return new Department[size];
    }
}
