/*
 * Click handler for the action icon on a type 101 member row. When blocking is true it toggles the
 * member's subscription through the task activity; otherwise it assigns the member.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.model.Member;

class TaskMemberActionClickListener implements View.OnClickListener {
    final Member member;
    final ViewTaskActivity activity;
    final TaskMemberRecyclerViewHolder holder;
    final boolean blocking;


    TaskMemberActionClickListener(TaskMemberRecyclerViewHolder holder, boolean block, ViewTaskActivity activity, Member member) {
        this.holder = holder;
        this.activity = activity;
        this.member = member;
        this.blocking = block;
    }

    @Override
    public void onClick(View v) {
        // blocking is the holder's allowManage value at bind time, so the icon's image and this
        // action follow the same flag.
        if(blocking){
            activity.toggleMemberSubscription(member);
        }else {
            activity.assignMember(member);
        }
    }
}
