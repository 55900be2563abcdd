/*
 * Positive-button handler of the activation confirmation dialog. It closes the dialog and sends
 * the activation through the activity's shared loader, with a response handler that keeps a
 * reference back to this listener.
 */
package me.norbebex.android.papion.activities.archive;

import android.view.View;

import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.callback.RequestHandler;
import me.norbebex.android.papion.utility.YesNoDialog;

class ActivateProjectClickListener implements View.OnClickListener {
    final ArchiveActivity activity;
    final YesNoDialog dialog;
    /**
     * Adapter index of the project; on success the response handler removes the list item at this
     * index, so it must still match the list when the reply arrives.
     */
    final int position;
    final Project project;

    ActivateProjectClickListener(ArchiveActivity activity, YesNoDialog dialog, int position, Project project){
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
        this.project = project;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // the activation request reuses the archive request with the project's own params
        RequestHandler handler = new ActivateProjectResponseHandler(this);
        activity.loadArchive(handler);
    }
}
