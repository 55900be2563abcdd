/*
 * Reacts to app bar scroll offsets on the task screen. At one offset it shows the task name as the
 * collapsing toolbar title, and at all other offsets it clears the title. It also starts the
 * checklist load once.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.design.widget.AppBarLayout;

import me.norbebex.android.papion.utility.Utils;

class CollapsingTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final ViewTaskActivity activity;

    CollapsingTitleOffsetListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // the task name is shown as toolbar title only at this offset
        if (verticalOffset == -480 && activity.mCollapsingToolbar != null) {
            if (activity.mCollapsingToolbar.getTitle().equals("") ) {
                if (activity.task.getName() != null) {
                    activity.mCollapsingToolbar.setTitle(activity.task.getName());
                }
                Utils.doNothing(activity.logTag, verticalOffset);
            }
        } else {
            // Only a non-empty title is cleared, which avoids a setTitle call on every offset
            // event.
            if (activity.mCollapsingToolbar != null && !activity.mCollapsingToolbar.getTitle().equals("")) {
                activity.mCollapsingToolbar.setTitle("");
            }
        }

        // isPending is set before loadChecklists runs. While it stays true, later offset events
        // skip the load, and a task with a name is required.
        if (verticalOffset < 250 && !activity.isPending && (activity.task != null && activity.task.getName() != null)) {
            activity.isPending = true;
            activity.loadChecklists();
        }
    }
}
