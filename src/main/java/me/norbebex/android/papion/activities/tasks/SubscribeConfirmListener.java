/*
 * Positive-button handler for the subscribe dialog. It calls the activity's setMemberSubscription
 * with true and a null second argument, then dismisses the dialog.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class SubscribeConfirmListener implements View.OnClickListener {
    final SubscribeClickListener parent;
    final YesNoDialog dialog;

    SubscribeConfirmListener(SubscribeClickListener parent, YesNoDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.activity.setMemberSubscription(true, null);
        dialog.dismiss();
    }
}
