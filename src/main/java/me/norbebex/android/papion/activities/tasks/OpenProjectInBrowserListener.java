/*
 * Builds a dashboard web address from the project id and the task id, dismisses the bottom sheet,
 * and opens the address in a browser.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class OpenProjectInBrowserListener implements View.OnClickListener {
    final ViewTaskActivity activity;
    final android.support.design.widget.BottomSheetDialog sheet;

    OpenProjectInBrowserListener(ViewTaskActivity activity, android.support.design.widget.BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        // When no project is loaded, the click does nothing and the sheet stays open. When a
        // project is loaded, activity.task is read too, so it must also be set.
        if (activity.project != null) {
            String url = "http://www.taskboard.example/dashboard/project/" + activity.project.getProjectId() + "?task=" + activity.task.getTaskId();
            sheet.dismiss();
            activity.openPageInBrowser(url);
        }
    }
}
