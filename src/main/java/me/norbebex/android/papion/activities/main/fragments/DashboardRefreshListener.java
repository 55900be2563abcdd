/*
 * Turns swipe gestures on the timeline into loads: pulling at the top requests entries with code
 * 104, and pulling at the bottom requests the next page with code 103.
 */
package me.norbebex.android.papion.activities.main.fragments;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import me.norbebex.android.papion.utility.Utils;

class DashboardRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
    final TimelineFragment fragment;

    DashboardRefreshListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        Utils.doNothing("MainActivity", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));

        if (direction == SwipyRefreshLayoutDirection.TOP) {
            fragment.loadingIndicator.show();
            // The swipe spinner is stopped at once; the loading indicator shown above is what
            // stays visible until the response listener hides it.
            fragment.refreshLayout.setRefreshing(false);
            fragment.loadTimeline(104);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            fragment.loadTimeline(103);
        }
    }
}
