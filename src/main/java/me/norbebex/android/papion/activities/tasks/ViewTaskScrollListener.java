/*
 * Watches the task screen's scroll position and detects when the view is within ten pixels of the
 * end of its content, passing that distance to Utils.doNothing.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import me.norbebex.android.papion.utility.Utils;

class ViewTaskScrollListener implements NestedScrollView.OnScrollChangeListener {
	final ViewTaskActivity activity;

	ViewTaskScrollListener(ViewTaskActivity _activity) {
		activity = _activity;
	}

    @Override
	public void onScrollChange(
        NestedScrollView v,
        int scrollX,
        int scrollY,
        int oldScrollX,
        int oldScrollY
	) {
        // distance in pixels between the bottom of the content and the bottom of the visible area
        View view = activity.mNestedScrollView.getChildAt(activity.mNestedScrollView.getChildCount() - 1);
        // Example: child bottom 2000, viewport height 800 and scroll 1195 give 5, which passes the
        // check; the last child must exist, or getChildAt returns null.
        int distanceToEnd = view.getBottom() - (activity.mNestedScrollView.getHeight() + activity.mNestedScrollView
                .getScrollY());
        if (distanceToEnd <= 10) {
            Utils.doNothing(activity.logTag, distanceToEnd);
        }
	}
}
