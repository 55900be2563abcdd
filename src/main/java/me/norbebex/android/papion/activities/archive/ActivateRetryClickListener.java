/*
 * Snackbar retry action after a failed activation: it shows the activation confirmation dialog
 * again for the same project and list position, so the user confirms once more before the request
 * is resent.
 */
package me.norbebex.android.papion.activities.archive;

import android.view.View;

class ActivateRetryClickListener implements View.OnClickListener {
    final ActivateProjectResponseHandler parent;

    ActivateRetryClickListener(ActivateProjectResponseHandler parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.clickListener.activity.confirmActivateProject(
                parent.clickListener.project, parent.clickListener.position);

    }
}
