/*
 * A click listener whose onClick does nothing. Its package-private index, 0 unless set by
 * same-package code, is read through getIndex.
 */
package me.norbebex.android.papion.utility;

import android.view.View;

public class CustomOnClickListener implements View.OnClickListener {
    int index;

    public CustomOnClickListener() {
        super();
    }

    @Override
    public void onClick(View v) {

    }

    public int getIndex() {
        return index;
    }
}
