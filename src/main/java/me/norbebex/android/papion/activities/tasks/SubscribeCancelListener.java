/*
 * Negative-button handler for the subscribe confirmation dialog. It only dismisses that dialog, so
 * the subscription is left unchanged.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class SubscribeCancelListener implements View.OnClickListener {
    final SubscribeClickListener parent;
    final YesNoDialog dialog;

    SubscribeCancelListener(SubscribeClickListener parent, YesNoDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
