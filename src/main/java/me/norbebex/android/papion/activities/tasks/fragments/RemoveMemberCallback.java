package me.norbebex.android.papion.activities.tasks.fragments;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the unsubscribe reply by removing the member row at the stored position.
 */
class RemoveMemberCallback implements RequestReporter {

    /**
     * Reference to parent fragment
     */
    final TaskFollowersFragment fragment;

    /**
     * Position member is being removed from in array
     */
    final int position;

    /**
     * Reference to member
     */
    final Member member;

    /**
     * Sets up component variables
     *
     * @param fragment reference to parent fragment
     * @param position position of member
     * @param member   reference to member
     */
    RemoveMemberCallback(TaskFollowersFragment fragment, int position, Member member) {
        this.fragment = fragment;
        this.position = position;
        this.member = member;
    }

    @Override
    public void onResponse(String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            int responseCode = jsonObject.getInt("response");

            // Only response code 1000 counts as success; otherwise the list is left unchanged.
            if (responseCode == 1000) {

                // Removes the row by the position captured earlier, so the list must not have been
                // reordered since then.
                fragment.adapter.getItems().remove(position);
                fragment.adapter.notifyDataSetChanged();
                // The empty state is updated from the new item count.
                fragment.updateEmptyState(fragment.adapter.getItemCount());

            } else
                onError(null);

        } catch (JSONException e) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (volleyError != null)
            volleyError.printStackTrace();
    }

    @Override
    public Map<String, String> getParams(Context c) {
        return fragment.buildUnsubscribeParams(member);
    }
}
