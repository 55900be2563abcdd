/*
 * On click, saves the member adapter's snapshot, which SearchQueryListener later filters and
 * SearchCollapseListener restores.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {

    final ViewTaskActivity activity;

    AdapterClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.memberAdapter.saveSnapshot();
    }
}
