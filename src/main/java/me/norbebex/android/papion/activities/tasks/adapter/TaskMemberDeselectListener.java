/*
 * Click handler set on the avatar of type 101 member rows. A click opens the member's profile
 * through the task activity, the same call TaskMemberSelectListener makes for type 100 rows.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.model.Member;

class TaskMemberDeselectListener implements View.OnClickListener {
    final Member member;
    final ViewTaskActivity activity;
    final TaskMemberRecyclerViewHolder holder;


    TaskMemberDeselectListener(TaskMemberRecyclerViewHolder holder,  ViewTaskActivity activity, Member member) {
        this.holder = holder;
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        activity.openMemberProfile(member);
    }

}
