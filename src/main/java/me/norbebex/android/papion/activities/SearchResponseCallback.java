/*
 * Carries one dashboard search query through its network request. Building the request parameters
 * shows the progress indicator. A reply with code 1000 is merged from the projects, tasks and
 * users lists into one list that feeds both the suggestions and the adapter. A failure of any kind
 * is routed to onError, which hides the indicator.
 */
package me.norbebex.android.papion.activities;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.norbebex.android.papion.model.SearchItem;
import me.norbebex.android.papion.model.callback.RequestObserver;
import me.norbebex.android.papion.persistenc.SearchHelper;

import org.json.JSONObject;

/**
 * One search request for one query; it shows progress when parameters are built and hides it on
 * success or error.
 */
class SearchResponseCallback implements RequestObserver {
    /**
     * Gives access to the dashboard through the listener that created this callback.
     */
    final DashboardSearchListener outer;
    final String query;

    SearchResponseCallback(DashboardSearchListener outer, String query) {
        this.outer = outer;
        this.query = query;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseObj = new JSONObject(response);
            // A code other than 1000 is turned into an error so the progress indicator is still
            // hidden.
            if (responseObj.getInt("response") == 1000) {

                List<SearchItem> data = new ArrayList<>();
                // Items are typed 1 for projects, 2 for tasks and 3 for users, and are appended in
                // that order.
                data.addAll(SearchHelper.parseSearchItems(responseObj.getJSONObject("search").getJSONArray("projects"), 1));
                data.addAll(SearchHelper.parseSearchItems(responseObj.getJSONObject("search").getJSONArray("tasks"), 2));
                data.addAll(SearchHelper.parseSearchItems(responseObj.getJSONObject("search").getJSONArray("users"), 3));
                // The same list feeds the suggestion dropdown and the result adapter.
                outer.activity.searchView.swapSuggestions(data);
                outer.activity.searchAdapter.setItems(data);
                outer.activity.searchView.hideProgress();
            } else
                onError(new VolleyError("server respond no success: " + responseObj.get("response")));
        } catch (Exception ex) {
            // Parse failures, such as a missing "search" object, end in onError too.
            onError(new VolleyError(ex.getMessage()));
        }
    }

    @Override
    public void onError(VolleyError error) {
        error.printStackTrace();
        outer.activity.searchView.hideProgress();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // Progress becomes visible as soon as the request parameters are requested.
        outer.activity.searchView.showProgress();
        return outer.activity.buildSearchParams(context, query);
    }
}
