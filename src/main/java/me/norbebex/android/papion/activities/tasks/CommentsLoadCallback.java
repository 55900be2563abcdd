/*
 * Loads a task's details once the task itself is known. getParams raises isLoadingTask and builds
 * the comments request, and onResponse fills the activity's task with the assigned user, comments
 * and subscription flag before refreshing the views. A reply code other than 1000, a parse failure
 * or a network error shows the retry snackbar and clears isLoadingTask. The comments spinner is
 * hidden on every path.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class CommentsLoadCallback implements RequestReporter {

    final ViewTaskActivity activity;

    CommentsLoadCallback(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ArrayList<Member> assignableMembers = new ArrayList<Member>();
        try {
            JSONObject loadTaskResponse = new JSONObject(response);

            int responseCode = loadTaskResponse.getInt("response");
            if (responseCode == 1000) {
                Utils.doNothing(activity.logTag, loadTaskResponse.isNull("assign"));
                // data.assign can be null; then the task keeps its current assignee, yet
                // updateAssignedUser still runs.
                if (!loadTaskResponse.getJSONObject("data").isNull("assign")) {
                    JSONObject assignedObj = loadTaskResponse.getJSONObject("data")
                            .getJSONObject("assign");
                    activity.task.setAssigned(new User().setImage(assignedObj.getString("image128"))
                            .setName(assignedObj.getString("name"))
                            .setUserId(assignedObj.getInt("id_login")));
                    // The same id_login value is stored both in the User and as the task's member
                    // id.
                    activity.task.setMemberId(assignedObj.getInt("id_login"));
                }
                activity.updateAssignedUser();
                activity.task.setComments(activity.task.parseComments(loadTaskResponse.getJSONObject(
                        "data").getJSONArray("comments"), activity.getApplicationContext()));
                // The subscribed field is read as a flag: 1 marks the task selected, any other
                // number clears it.
                activity.task.setSelected(loadTaskResponse.getJSONObject("data").getInt("subscribed") == 1);
                activity.setComments(activity.task.getComments());
                activity.applyEditPermissions();
            } else {
                activity.showRetrySnackbar();
            }
            // Not reached after an exception, so isDetailsLoaded stays as it was then; the
            // spinner below is hidden in every case.
            activity.isLoadingTask = false;
            activity.isDetailsLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
            activity.isLoadingTask = false;
            activity.showRetrySnackbar();
        }
        activity.mLoadingComments.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        Utils.doNothing(activity.logTag, "Error: " + error.getMessage());
        Utils.doNothing(activity.logTag, error.getMessage());
        activity.showRetrySnackbar();
        activity.isLoadingTask = false;
        activity.mLoadingComments.setVisibility(View.GONE);
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // isLoadingTask is raised here, when the request asks for its parameters, and lowered in
        // onResponse or onError.
        activity.isLoadingTask = true;
        return activity.task.buildCommentsParams(activity.getApplicationContext());
    }

}
