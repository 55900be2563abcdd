/*
 * Positive-button handler for the unsubscribe dialog. It calls the activity's
 * setMemberSubscription with false and a null second argument, then dismisses the dialog.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class UnsubscribeConfirmListener implements View.OnClickListener {
    final UnsubscribeClickListener parent;
    final YesNoDialog dialog;

    UnsubscribeConfirmListener(UnsubscribeClickListener parent, YesNoDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.activity.setMemberSubscription(false, null);
        dialog.dismiss();
    }
}
