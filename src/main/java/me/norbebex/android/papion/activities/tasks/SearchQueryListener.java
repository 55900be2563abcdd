/*
 * Filters the member list as the search text changes, starting each time from the adapter's saved
 * snapshot.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.v7.widget.SearchView;

import me.norbebex.android.papion.utility.Utils;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final ViewTaskActivity activity;

    SearchQueryListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // false lets SearchView handle the submit itself.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String term) {
        // Each change filters the full snapshot rather than the shown list, so deleting characters
        // widens the results again; an empty term restores the snapshot.
        if (!term.equals("")) {
            Utils.doNothing(activity.logTag, term);
            activity.memberAdapter.updateMembers(activity.memberAdapter.filterMembers(activity.memberAdapter.getSnapshot(),
                    term));
            activity.membersRecycler.scrollToPosition(0);
        } else {
            activity.memberAdapter.restoreSnapshot();
        }
        return true;
    }

}
