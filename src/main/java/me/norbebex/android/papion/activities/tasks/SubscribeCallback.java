/*
 * Changes a subscription either for the task as a whole, when member is null, or for one member,
 * and applies the reply. getParams builds the request from the subscribe flag and member. A reply
 * code of 1000 updates the matching flag and views, then reloads the followers fragment. Any other
 * code, a parse failure or any other exception shows a snackbar whose retry button repeats the
 * call through RetrySubscribeListener.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.fragments.TaskFollowersFragment;
import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class SubscribeCallback implements RequestReporter {

    final ViewTaskActivity activity;
    final boolean subscribe;
    final Member member;

    SubscribeCallback(ViewTaskActivity activity, boolean subscribe, Member member) {
        this.activity = activity;
        this.subscribe = subscribe;
        this.member = member;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject apiResponse = new JSONObject(response);
            int responseCode = apiResponse.getInt("response");
            if (responseCode == 1000) {
                if (subscribe) {
                    // With no member, the task's selected flag changes and the subscribe and
                    // unsubscribe rows trade visibility.
                    if (member == null) {
                        activity.task.setSelected(true);
                        activity.subscribeRow.setVisibility(View.GONE);
                        activity.unsubscribeRow.setVisibility(View.VISIBLE);
                    } else {
                        member.setSubscribed(true);
                        activity.memberAdapter.notifyDataSetChanged();
                        // The toast fills the subscribe_successfully format string with the
                        // member's name.
                        Toast.makeText(activity.getApplicationContext(), String.format(activity.getString(R.string.subscribe_successfully), member.getName()), Toast.LENGTH_SHORT).show();
                    }
                } else if (member == null) {
                    activity.task.setSelected(false);
                    activity.unsubscribeRow.setVisibility(View.GONE);
                    activity.subscribeRow.setVisibility(View.VISIBLE);
                } else {
                    member.setSubscribed(false);
                    activity.memberAdapter.notifyDataSetChanged();
                    Toast.makeText(activity.getApplicationContext(), String.format(activity.getString(R.string.unsubscribe_successfully), member.getName()), Toast.LENGTH_SHORT).show();
                }
                ((TaskFollowersFragment) activity.fragments.get(activity.secondTaskType)).reloadMembers();
            } else {
                // Non-1000 codes go to onError with null, which skips the stack trace.
                onError(null);
            }
        } catch (JSONException err) {
            err.printStackTrace();
            // The parse error is wrapped in a VolleyError so onError prints its trace.
            onError(new VolleyError(err.getMessage()));
        } catch (Exception err) {
            err.printStackTrace();
            // Any other exception, such as a failed cast of the followers fragment, takes the same
            // route.
            onError(new VolleyError(err.getMessage()));
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (error != null) {
            error.printStackTrace();
        }
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
                activity.getResources().getString(R.string.something_went_wrong_default),
                new RetrySubscribeListener(this),
                activity.getResources().getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // member may be null here; buildSubscribeParams receives it as is.
        return activity.task.buildSubscribeParams(context, subscribe, member);
    }

}
