/*
 * Keeps the last submitted search text across focus changes. Gaining focus restores the text into
 * the input, and losing focus shows it as the bar's title and clears the search manager's items.
 */
package me.norbebex.android.papion.activities;

import com.arlib.floatingsearchview.FloatingSearchView;

class SearchListener implements FloatingSearchView.OnFocusChangeListener {
    final DashboardActivity activity;

    SearchListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocus() {
        activity.searchView.setSearchText(activity.searchText);
    }

    @Override
    public void onFocusCleared() {
        activity.searchView.setSearchBarTitle(activity.searchText);
        activity.searchManager.clearItems();
    }
}
