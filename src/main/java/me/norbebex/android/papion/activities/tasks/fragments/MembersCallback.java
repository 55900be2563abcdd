/*
 * Parses the task-members response into list items. On code 1000 each entry of data.members
 * becomes a Member, filled from name, image, id_login and profession, wrapped in a RecyclerItem of
 * type 505, and the whole list is handed to the fragment through setItems. Other codes and
 * exceptions go to onError, which calls fragment.onReady. getParams delegates to the fragment's
 * buildRequestParams.
 */
package me.norbebex.android.papion.activities.tasks.fragments;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONArray;
import org.json.JSONObject;

class MembersCallback implements RequestReporter {

    /**
     * Reference to parent fragment
     */
    final TaskFollowersFragment fragment;

    MembersCallback(TaskFollowersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {

        ArrayList<RecyclerItem> recyclerItems = new ArrayList<>();

        try {

            JSONObject jsonResponse = new JSONObject(response);
            int responseCode = jsonResponse.getInt("response");

            if (responseCode == 1000) {

                JSONObject jsonData = jsonResponse.getJSONObject("data");

                ArrayList<RecyclerItem> items = new ArrayList<>();
                final JSONArray jsonArray = jsonData.getJSONArray("members");

                // An empty members array still reaches setItems, as an empty list.
                for (int i = 0; i < jsonArray.length(); i++) {

                    final JSONObject jsonObject = jsonArray.getJSONObject(i);

                    Member member = new Member();
                    // getString and getInt throw if a key is missing or mistyped, so one bad entry
                    // sends the whole response to the catch block and no items are set.
                    member.setName(jsonObject.getString("name"));
                    member.setImage(jsonObject.getString("image"));
                    member.setId(jsonObject.getInt("id_login"));
                    member.setTitle(jsonObject.getString("profession"));

                    items.add(new RecyclerItem(505, member));

                }

                fragment.setItems(items);

            } else {
                onError(null);
            }

            // This is set after a non-success code too, following onError, but it is skipped when
            // an exception is thrown.
            fragment.hasLoaded = true;

        } catch (Exception e) {

            e.printStackTrace();
            onError(null);

        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        fragment.onReady();
    }

    @Override
    public Map<String, String> getParams(Context c) {
        return fragment.buildRequestParams();
    }
}
