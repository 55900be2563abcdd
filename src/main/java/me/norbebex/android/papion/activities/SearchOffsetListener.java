/*
 * Moves the dashboard header down by the suggestion list's current height, so the header shifts by
 * exactly the space the suggestions take up.
 */
package me.norbebex.android.papion.activities;

import com.arlib.floatingsearchview.FloatingSearchView;

class SearchOffsetListener implements FloatingSearchView.OnSuggestionsListHeightChanged {
    final DashboardActivity activity;

    SearchOffsetListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuggestionsListHeightChanged(float v) {
        activity.headerView.setTranslationY(v);
    }
}
