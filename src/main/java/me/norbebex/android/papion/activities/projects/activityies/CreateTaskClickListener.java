/*
 * Opens a name-entry dialog for a new task from the project view's floating menu, collapsing the
 * menu first if it is expanded. The confirm and cancel listeners receive this listener and the
 * dialog, so they can reach the activity through it and dismiss that same dialog.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.DialogCustomInput;

//Task event creation click listener
class CreateTaskClickListener implements View.OnClickListener {
    final ViewProjectActivity activity;

    CreateTaskClickListener(ViewProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.btn_menu.isExpanded())
            activity.btn_menu.collapse();
        //Showcase custom dialog to name the new Task
        DialogCustomInput taskNameInput = DialogCustomInput.create(activity);
        taskNameInput.setTitleText(R.string.createtask);
        taskNameInput.setInputHintAlt(R.string.taskname);
        taskNameInput.setPositiveClickListener(new TaskNameConfirmClickListener(this, taskNameInput));
        taskNameInput.setNegativeClickListener(new TaskNameCancelClickListener(this, taskNameInput));
        taskNameInput.show();
    }
}
