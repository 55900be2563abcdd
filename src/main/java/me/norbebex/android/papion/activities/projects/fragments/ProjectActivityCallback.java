package me.norbebex.android.papion.activities.projects.fragments;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the drawer list: for 207 data.activity[] (title, date) as activity rows, for 209
 * data.tasks[] (the board's task shape) as archived task rows. A failed load keeps the rows shown.
 */
class ProjectActivityCallback implements RequestReporter {
    final ProjectActivityFragment fragment;
    final int what;

    ProjectActivityCallback(ProjectActivityFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Any reply code other than 1000 counts as a failure, so the rows already shown stay
            // as they are.
            if (json.getInt("response") != 1000) {
                onError(null);
                return;
            }
            JSONObject data = json.getJSONObject("data");
            ArrayList<RecyclerItem> items = new ArrayList<>();
            // Only 209 reads archived tasks; every other value, 207 included, is read as the
            // activity list.
            if (what == 209) {
                JSONArray tasks = data.getJSONArray("tasks");
                for (int i = 0; i < tasks.length(); i++) {
                    items.add(new RecyclerItem(506, new Task(1, tasks.getJSONObject(i))));
                }
            } else {
                JSONArray activity = data.getJSONArray("activity");
                for (int i = 0; i < activity.length(); i++) {
                    // Like the task activity, row 504 keeps the entry title as subtitle and the
                    // date as title.
                    items.add(new RecyclerItem(504)
                            .setSubtitle(activity.getJSONObject(i).getString("title"))
                            .setTitle(activity.getJSONObject(i).getString("date")));
                }
            }
            // Reached only once every entry has parsed. A missing field throws, so the list is
            // never half replaced.
            fragment.setItems(items, what);
        } catch (Exception e) {
            e.printStackTrace();
            onError(null);
        }
    }

    /**
     * Volley errors and parse failures both end here and change nothing.
     */
    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The same what goes out as pwhat, so the code that picked the parser also picks which
        // list the server returns.
        return fragment.buildRequestParams(what);
    }
}
