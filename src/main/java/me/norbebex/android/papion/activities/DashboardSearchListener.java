/*
 * Reacts to each change of the dashboard search text. When the query is cleared it empties the
 * suggestions; any other change starts a new search for the new text.
 */
package me.norbebex.android.papion.activities;

import com.arlib.floatingsearchview.FloatingSearchView;

class DashboardSearchListener implements FloatingSearchView.OnQueryChangeListener {
    final DashboardActivity activity;

    DashboardSearchListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchTextChanged(String oldQuery, String newQuery) {
        // Only a change from non-empty to empty clears the suggestions; an empty-to-empty change
        // still runs a search.
        if (!oldQuery.equals("") && newQuery.equals("")) {
            activity.searchView.clearSuggestions();
        } else {
            activity.performSearch(new SearchResponseCallback(this, newQuery));
        }
    }
}
