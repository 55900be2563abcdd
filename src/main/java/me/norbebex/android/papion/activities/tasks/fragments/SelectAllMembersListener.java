package me.norbebex.android.papion.activities.tasks.fragments;

import android.view.View;

import me.norbebex.android.papion.model.RecyclerItem;

/**
 * Toggles the selection of each item rather than setting all of them, so items that were already
 * selected become unselected.
 */
class SelectAllMembersListener implements View.OnClickListener {

    /**
     * Reference to parent fragment
     */
    final TaskFollowersFragment fragment;

    /**
     * Sets up global variables
     *
     * @param fragment reference to parent fragment
     */
    SelectAllMembersListener(TaskFollowersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        for (RecyclerItem item : fragment.adapter.getItems())
            item.setSelected(!item.isSelected());

        // Refreshes the adapter once, after every item has been changed.
        fragment.adapter.notifyDataSetChanged();
    }
}
