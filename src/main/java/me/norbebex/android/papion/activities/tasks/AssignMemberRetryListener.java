/*
 * Retry action for a failed assign or unassign; it calls activity.assignMember again with the same
 * member, whose selection the failure left unchanged.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class AssignMemberRetryListener implements View.OnClickListener {
  final AssignMemberCallback owner;

  AssignMemberRetryListener(AssignMemberCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.activity.assignMember(owner.member);
  }
}
