/*
 * Loads the task's member list and installs it in membersRecycler. getParams builds the request
 * from showAll. On code 1000 Member.parseMembers reads the reply, given the task's assigned user
 * and showAll, and a new adapter replaces memberAdapter. Other codes and exceptions go to onError,
 * which hides the spinner and offers a retry through RetryMembersListener.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.adapter.TaskMemberRecyclerAdpater;
import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class TaskMembersCallback implements RequestReporter {

    final ViewTaskActivity activity;
    final boolean showAll;
    /**
     * Kept only so a retry can call loadMemberList with the same list.
     */
    final ArrayList list;

    TaskMembersCallback(ViewTaskActivity activity, boolean showAll, ArrayList list) {
        this.activity = activity;
        this.showAll = showAll;
        this.list = list;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject apiResponse = new JSONObject(response);
            int responseCode = apiResponse.getInt("response");
            if (responseCode == 1000) {
                ArrayList<Member> mMembers = Member.parseMembers(apiResponse, activity.task.getAssigned(), showAll);
                // Each success builds a fresh adapter and assigns it both to memberAdapter and the
                // recycler, so the search listeners work on this list.
                activity.memberAdapter = new TaskMemberRecyclerAdpater(mMembers, activity.getApplicationContext(),
                        activity.selfActivity, showAll);
                activity.membersRecycler.setAdapter(activity.memberAdapter);
            } else {
                onError(null);
            }
            // Hidden after either branch; when parsing throws, onError hides it instead.
            activity.membersLoading.setVisibility(View.INVISIBLE);
        } catch (Exception err) {
            err.printStackTrace();
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.membersLoading.setVisibility(View.INVISIBLE);
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
                activity.getResources().getString(R.string.cant_get_members), new RetryMembersListener(this),
                activity.getResources().getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.task.buildToggleParams(context, showAll);
    }

}
