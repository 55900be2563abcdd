/*
 * Handles the server reply to a request that assigns a whole list of members to the task, and
 * builds that request's parameters. On a good reply, each member not yet selected is marked
 * selected, redrawn and added to the task's members. On failure a snackbar offers a retry that
 * sends the same list again.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class AddMembersCallback implements RequestReporter {
  final ViewTaskActivity activity;
  /**
   * Raw list kept for the retry, which passes it back to activity.addMembers; getParams hands it
   * to buildAssignAllParams.
   */
  final ArrayList members;

  AddMembersCallback(ViewTaskActivity activity, ArrayList members) {
    this.activity = activity;
    this.members = members;
  }

  @Override
  public void onResponse(String response) {
    try {
      JSONObject json = new JSONObject(response);
      // Any response code other than 1000 counts as a failure; onError also hides the members
      // spinner, so returning here skips the hide at the end.
      if (json.getInt("response") != 1000) {
        onError(null);
        return;
      }
      // The add-all text and image are hidden only after the server accepts the assignment.
      activity.addAllText.setVisibility(View.GONE);
      activity.addAllImage.setVisibility(View.GONE);
      // The unchecked cast means an element that is not a Member throws ClassCastException here,
      // which the catch below turns into onError.
      for (Member member : (ArrayList<Member>) members) {
        // Members that are already selected are skipped, so none is added to the task's member
        // list twice.
        if (!member.isSelected()) {
          member.setSelected(!member.isSelected()); // Toggle
          activity.memberAdapter.notifyDataSetChanged();
          activity.task.getMembers().add(member);
        }
        activity.updateAssignedUser();
      }
    } catch (Exception e) {
      onError(null);
    }
    activity.membersLoading.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onError(com.android.volley.VolleyError error) {
    activity.membersLoading.setVisibility(View.INVISIBLE);
    Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
        activity.getResources().getString(R.string.something_went_wrong_default), new AddMembersRetryListener(this),
        activity.getResources().getString(R.string.retry));
  }

  @Override
  public Map<String, String> getParams(Context context) {
    return activity.task.buildAssignAllParams(context, members);
  }
}
