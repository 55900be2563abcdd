package me.norbebex.android.papion.activities.tasks.fragments;

import android.view.View;

import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.utility.YesNoDialog;

/**
 * Confirm button of the remove dialog: starts the unsubscribe for the captured member and
 * position, then closes the dialog.
 */
class ConfirmRemoveMemberListener implements View.OnClickListener {

    /**
     * Reference to parent fragment
     */
    final TaskFollowersFragment fragment;

    /**
     * Reference to member who's being removed
     */
    final Member member;

    /**
     * Position of member to be removed in array
     */
    final int position;

    /**
     * Reference to confirmation dialog
     */
    final YesNoDialog dialog;

    /**
     * Sets up global variables
     *
     * @param fragment reference to parent fragment
     * @param member   reference to followed user
     * @param dialog   reference to confirmation dialog
     */
    ConfirmRemoveMemberListener(TaskFollowersFragment fragment, final Member member, int position, YesNoDialog dialog) {
        this.fragment = fragment;
        this.member = member;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.unsubscribeMember(member, position);
        dialog.close();
    }
}
