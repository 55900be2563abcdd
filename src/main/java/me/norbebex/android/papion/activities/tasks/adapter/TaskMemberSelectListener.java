/*
 * Click handler set on the avatar of type 100 member rows. A click opens the member's profile
 * through the task activity, using the member captured at bind time.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.model.Member;

class TaskMemberSelectListener implements View.OnClickListener {
    final Member member;
    final ViewTaskActivity activity;
    final TaskMemberRecyclerViewHolder holder;


    TaskMemberSelectListener(TaskMemberRecyclerViewHolder holder,  ViewTaskActivity activity, Member member) {
        this.holder = holder;
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        activity.openMemberProfile(member);
    }
}
