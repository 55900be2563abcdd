/*
 * Click handler for a follower row that, on a click, asks the fragment to open the profile of the
 * stored member by its id.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.support.v4.app.Fragment;
import android.view.View;

import me.norbebex.android.papion.activities.tasks.fragments.TaskFollowersFragment;
import me.norbebex.android.papion.model.Member;

class FollowerClickListener implements View.OnClickListener {

    final Member member;
    final Fragment fragment;
    final ActivityRecyclerHolder holder;

    FollowerClickListener(ActivityRecyclerHolder holder, Fragment fragment, Member member) {
        this.holder = holder;
        this.fragment = fragment;
        this.member = member;
    }

    /**
     * The fragment is cast to TaskFollowersFragment, so a click throws ClassCastException with any
     * other fragment.
     */
    @Override
    public void onClick(View view) {
        ((TaskFollowersFragment)fragment).openUserProfile(member.getId());
    }
}
