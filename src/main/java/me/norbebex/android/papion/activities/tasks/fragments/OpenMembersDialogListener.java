package me.norbebex.android.papion.activities.tasks.fragments;

import android.view.View;

import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;

/**
 * Click listener that dismisses the activity's sheet and refreshes it, passing null.
 */
class OpenMembersDialogListener implements View.OnClickListener {

    /**
     * Reference to parent fragment
     */
    final TaskFollowersFragment fragment;

    /**
     * Sets up global variables
     *
     * @param fragment reference to parent fragment
     */
    OpenMembersDialogListener(TaskFollowersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ViewTaskActivity) fragment.getActivity()).showSubscribeMembers(null);
    }

}
