/*
 * Validates the task dialog before a create-task request is sent. Three checks run in order and
 * each failure shows a dialog error: an empty task name, then an empty project, then a project the
 * dashboard cannot resolve. Only input that passes all three checks is sent, carrying the task
 * name and the resolved project position.
 */
package me.norbebex.android.papion.activities;

import android.view.View;

import me.norbebex.android.papion.R;

class TaskValidateClickListener implements View.OnClickListener {
    final CreateTaskClickListener createTaskListener;

    TaskValidateClickListener(CreateTaskClickListener createTaskListener) {
        this.createTaskListener = createTaskListener;
    }

    @Override
    public void onClick(View v) {
        String project_text = createTaskListener.dialog.getProjectText();
        String task_text = createTaskListener.dialog.getInputText();
        // Only the exact empty string is rejected; a name made only of spaces passes and is sent
        // as it is.
        if (task_text.equals("")) {
            createTaskListener.dialog.showError(R.string.task_empty_error);
        } else {
            if (project_text.equals("")) {
                createTaskListener.dialog.showError(R.string.project_choose_empty_error);
            } else {
                // The typed project text is resolved against the dashboard's loaded projects, so
                // before the project list has loaded this check can fail for any text.
                int projectPosition = DashboardActivity.getProjectId(createTaskListener.activity, project_text);
                if (projectPosition == -1) {
                    createTaskListener.dialog.showError(R.string.project_choose_vailid_error);
                } else {
                    // The position is passed on and turned into a server project id later, in
                    // getParams, through activity.projectIds.
                    createTaskListener.activity.sendRequest(new CreateTaskResponseListener(this, task_text, projectPosition));
                }
            }
        }
    }
}
