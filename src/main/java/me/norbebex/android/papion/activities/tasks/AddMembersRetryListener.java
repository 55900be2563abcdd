/*
 * Retry action for the snackbar shown by AddMembersCallback.onError; it sends the same member list
 * through activity.addMembers again.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class AddMembersRetryListener implements View.OnClickListener {
  final AddMembersCallback owner;

  AddMembersRetryListener(AddMembersCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.activity.addMembers(owner.members);
  }
}
