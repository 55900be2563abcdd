/*
 * Parses the task's activity feed. On code 1000 each entry of data.activity becomes a RecyclerItem
 * of type 504, and the list goes to the fragment through setItems. Other codes and exceptions call
 * onError, which calls fragment.onReady. getParams delegates to the fragment's buildRequestParams.
 */
package me.norbebex.android.papion.activities.tasks.fragments;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONArray;
import org.json.JSONObject;

class TaskActivityCallback implements RequestReporter {

    /**
     * Reference to parent fragment
     */
    final TaskActivityFragment fragment;

    TaskActivityCallback(TaskActivityFragment fragment) {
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
                final JSONArray jsonArray = jsonData.getJSONArray("activity");

                // Items keep the array's order; an empty array yields an empty list.
                for (int i = 0; i < jsonArray.length(); i++) {

                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The entry's "date" goes into the item's title and its "title" into the
                    // subtitle. A missing key throws and drops the whole response into the catch
                    // block.
                    items.add(new RecyclerItem(504)
                            .setSubtitle(jsonObject.getString("title"))
                            .setTitle(jsonObject.getString("date")));

                }

                fragment.setItems(items);

            } else {
                onError(null);
            }

            // This is set after a non-success code too, but skipped when an exception is thrown.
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
