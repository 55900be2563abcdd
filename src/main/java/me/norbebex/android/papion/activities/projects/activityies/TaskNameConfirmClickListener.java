package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.DialogCustomInput;
import me.norbebex.android.papion.utility.Utils;

//Listeners for custom input dialog
class TaskNameConfirmClickListener implements View.OnClickListener{
    /**
     * Accepts the task name only when it is non-empty. A blank name keeps the dialog open and
     * shows an error.
     */
    final CreateTaskClickListener parentListener;
    final DialogCustomInput dialog;

    TaskNameConfirmClickListener(CreateTaskClickListener parentListener, DialogCustomInput dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //Get the input that was written on the box by the user and an error if the input is invalid
        String taskName = dialog.getInputText();
        //Check if new Task name is valid
        if(taskName.equals("")) {
            dialog.showError(R.string.task_empty_error);
        } else {
            Utils.doNothing("viewproject", taskName);
            //Create the task with the given name
            parentListener.activity.showErrorMessage(taskName);
            dialog.dismiss();
        }
    }
}
