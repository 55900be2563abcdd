/*
 * Click handler for a member row that keeps the member and its list position and, on a click, asks
 * the fragment to confirm unsubscribing that member.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.support.v4.app.Fragment;
import android.view.View;

import me.norbebex.android.papion.activities.tasks.fragments.TaskFollowersFragment;
import me.norbebex.android.papion.model.Member;

class MemberPositionClickListener implements View.OnClickListener {

    final Member member;
    final int position;
    final Fragment fragment;
    final ActivityRecyclerHolder holder;

    MemberPositionClickListener(ActivityRecyclerHolder holder, Fragment fragment, Member member, int position) {
        this.holder = holder;
        this.fragment = fragment;
        this.member = member;
        this.position = position;
    }

    /**
     * The position is the one given at construction, not looked up again on click; the fragment
     * must be a TaskFollowersFragment or the cast throws.
     */
    @Override
    public void onClick(View view) {
        ((TaskFollowersFragment)fragment).confirmUnsubscribe(member, position);
    }
}
