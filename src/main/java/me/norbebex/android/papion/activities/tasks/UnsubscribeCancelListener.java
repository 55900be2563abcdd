/*
 * Negative-button handler for the unsubscribe confirmation dialog. It only dismisses that dialog,
 * so the subscription is left unchanged.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class UnsubscribeCancelListener implements View.OnClickListener {
    final UnsubscribeClickListener parent;
    final YesNoDialog dialog;

    UnsubscribeCancelListener(UnsubscribeClickListener parent, YesNoDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
