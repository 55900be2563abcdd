/*
 * Handles the reply to a request that assigns or unassigns one member, and builds its parameters.
 * A good reply flips the member's selection. A newly selected member is added to the task and
 * becomes its assigned user, and every other member in the adapter is deselected. A deselected
 * member is removed and the assignee cleared. Failures hide the spinner and show a snackbar whose
 * retry calls activity.assignMember with the same member.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.view.View;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class AssignMemberCallback implements RequestReporter {
  final ViewTaskActivity activity;
  final Member member;

  AssignMemberCallback(ViewTaskActivity activity, Member member) {
    this.activity = activity;
    this.member = member;
  }

  @Override
  public void onResponse(String response) {
    try {
      JSONObject json = new JSONObject(response);
      if (json.getInt("response") != 1000) {
        onError(null);
        return;
      }
      // The flip happens only after the server accepts the change, so a rejected or failed request
      // leaves the selection as it was.
      member.setSelected(!member.isSelected()); // Toggle
      activity.memberAdapter.notifyDataSetChanged();
      if (member.isSelected()) {
        activity.task.getMembers().add(member);
        activity.task.setAssigned(
            new User().setUserId(member.getId()).setImage(member.getImage()).setName(member.getName()));
        // Only one member stays selected: every adapter member whose id differs from the new
        // assignee's is cleared.
        for (Member each : activity.memberAdapter.getMembers()) {
          if (each.getId() != member.getId()) each.setSelected(false);
        }
      } else {
        activity.task.removeMember(member);
        activity.task.setAssigned(null);
      }

      activity.updateAssignedUser();
    } catch (Exception e) {
      e.printStackTrace();
      onError(null);
    }
    activity.membersLoading.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onError(com.android.volley.VolleyError error) {
    activity.membersLoading.setVisibility(View.INVISIBLE);
    // The error text names the member by filling the member's name into the assign_member_error
    // string.
    Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
        String.format(activity.getResources().getString(R.string.assign_member_error), member.getName()),
        new AssignMemberRetryListener(this), activity.getResources().getString(R.string.retry));
  }

  @Override
  public Map<String, String> getParams(Context context) {
    return activity.task.buildAssignParams(context, member.getId());
  }
}
