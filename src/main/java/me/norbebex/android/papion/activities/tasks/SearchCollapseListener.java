/*
 * When the member search closes, puts back the saved member list and collapses the search view.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.v7.widget.SearchView;

class SearchCollapseListener implements SearchView.OnCloseListener {

    final ViewTaskActivity activity;

    SearchCollapseListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.memberAdapter.restoreSnapshot();
        activity.memberSearch.onActionViewCollapsed();
        // Returning true tells SearchView the close was handled.
        return true;
    }

}
