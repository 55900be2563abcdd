/*
 * Switches the shared create dialog into task mode. It reveals the create button and the task-name
 * input, hides the project label, attaches validation to the create button and starts loading the
 * project list for the autocomplete field.
 */
package me.norbebex.android.papion.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.CreateTaskProjectDialog;

class CreateTaskClickListener implements View.OnClickListener {
    final DashboardActivity activity;
    final CreateTaskProjectDialog dialog;

    CreateTaskClickListener(DashboardActivity activity, CreateTaskProjectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showCreateButton();
        dialog.hideCreateProjectLabel();
        dialog.setCreateTaskTextColor(activity.getResources().getColor(R.color.colorPrimary));
        dialog.showTaskNameInput();
        AutoCompleteTextView projectsView = dialog.setupProjectAutocomplete(activity.getApplicationContext());
        dialog.setNegativeText(R.string.cancel);

        dialog.setCreateButtonClickListener(new TaskValidateClickListener(this));
        // The projects view returned by the dialog is handed to the response listener, which fills
        // its adapter once the server answers.
        activity.sendRequest(new ProjectsLoadResponseListener(this, projectsView));
    }
}
