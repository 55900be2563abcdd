package me.norbebex.android.papion.activities.tasks;

import android.support.v7.widget.fr;

/**
 * Handles search collapse: restores the full member list, then acts on the search view.
 */
class SearchCollapseListener implements fr {

    final ViewTaskActivity activity;

    SearchCollapseListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a() {
        activity.memberAdapter.restoreSnapshot();
        activity.memberSearch.b();
        // Returning true lets the collapse go ahead.
        return true;
    }

}
