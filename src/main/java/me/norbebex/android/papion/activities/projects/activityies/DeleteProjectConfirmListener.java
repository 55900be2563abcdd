/*
 * OK handler for the delete success dialog. It closes the dialog and restarts navigation at
 * ProjectsListActivity.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class DeleteProjectConfirmListener implements View.OnClickListener {
    final DeleteProjectCallback parent;
    final YesNoDialog dialog;

    DeleteProjectConfirmListener(DeleteProjectCallback parent, YesNoDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(parent.activity.getApplicationContext(),
                ProjectsListActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the task's existing activities, so pressing
        // back from the list cannot return to the deleted project's screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        parent.activity.startActivity(intent);
    }
}
