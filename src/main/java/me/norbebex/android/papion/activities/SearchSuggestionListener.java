/*
 * Acts on search input in the dashboard. The body text of a clicked suggestion is used to look up
 * the matching item in the search manager. The item's type picks a project, task or user screen,
 * and its count value is sent to that screen as the id. Submitting a search only records the text
 * on the dashboard, where the focus listener later shows it.
 */
package me.norbebex.android.papion.activities;

import android.content.Intent;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.model.SearchItem;
import me.norbebex.android.papion.utility.Utils;

class SearchSuggestionListener implements FloatingSearchView.OnSearchListener {
    final DashboardActivity activity;

    SearchSuggestionListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
        SearchItem searchItem = activity.searchManager.findItem(searchSuggestion.getBody());
        // No screen opens if the body text matches no stored item, or if the type is anything
        // other than 1, 2 or 3.
        if (searchItem != null) {
            Utils.doNothing("fsdfds", searchSuggestion.getBody());
            // item types: 1 project, 2 task, 3 user
            if (searchItem.getPosition() == 1) {
                Intent intent = new Intent(activity.getApplicationContext(), ViewProjectActivity.class);
                // Projects get both a name and an id; the task and user screens get only the id.
                intent.putExtra("extra_project_name", searchItem.getText());
                intent.putExtra("extra_project_id", searchItem.getCount());
                activity.searchView.clearSearchFocus();
                activity.startActivity(intent);
            } else if (searchItem.getPosition() == 2) {
                // Unlike the other two branches, this one starts its screen without clearing
                // search focus first.
                Intent intent = new Intent(activity.getApplicationContext(), ViewTaskActivity.class);
                intent.putExtra("id_task_parcable_extra", searchItem.getCount());
                activity.startActivity(intent);
            } else if (searchItem.getPosition() == 3) {
                Intent intent = new Intent(activity.getApplicationContext(), ProfileUserActivtiy.class);
                intent.putExtra("user_id_to_view", searchItem.getCount());
                activity.searchView.clearSearchFocus();
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onSearchAction(String s) {
        activity.searchText = s;
    }
}
