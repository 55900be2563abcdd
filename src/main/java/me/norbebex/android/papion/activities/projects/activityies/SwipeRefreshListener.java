/*
 * Reloads the project list when the user pulls the swipe layout in either direction; the direction
 * only changes the text passed to Utils.doNothing.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.utility.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

class SwipeRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
    final ProjectsListActivity activity;

    SwipeRefreshListener(ProjectsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        //Refresh adapter contents
        Utils.doNothing("MainActivity", "Refresh triggered at "
                + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadProjects();
        // The swipe indicator is turned off right after the load starts, which leaves loadingView,
        // shown above, as the progress indicator.
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
