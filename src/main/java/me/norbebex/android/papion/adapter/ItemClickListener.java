/*
 * Callback given the tapped child view and its adapter position.
 */
package me.norbebex.android.papion.adapter;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View childView, int adapterPosition);
}
