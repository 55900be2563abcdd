/*
 * Hides the list's floating action button while the project list scrolls and shows it again once
 * scrolling stops.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.support.v7.widget.RecyclerView;

class ProjectsScrollListener extends RecyclerView.OnScrollListener{
    final ProjectsListActivity activity;

    ProjectsScrollListener(ProjectsListActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Because && binds tighter than ||, the test reads dy > 0 || (dy < 0 && fab shown), so any
     * downward scroll hides the button and an upward one hides it only if it is shown.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //Hide or show floating button depending on scroll position
        if (dy > 0 ||dy<0 && activity.fab.isShown())
            activity.fab.hide();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, the point where scrolling has stopped.
        if (newState == 0)
            activity.fab.show();
        super.onScrollStateChanged(recyclerView, newState);
    }
}
