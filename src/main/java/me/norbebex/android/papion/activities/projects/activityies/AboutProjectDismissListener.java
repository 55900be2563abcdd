/*
 * Dismiss listener for a dialog shown from AboutProjectActivity: when the dialog goes away, it
 * calls dismiss on the dialog it receives and then passes a fixed tag and message to
 * Utils.doNothing.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.DialogInterface;

import me.norbebex.android.papion.utility.Utils;

class AboutProjectDismissListener implements DialogInterface.OnDismissListener {
    // Save a reference to our AboutProjectActivity activity
    final AboutProjectActivity activity;

    AboutProjectDismissListener(AboutProjectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        Utils.doNothing("AboutProject","dialogdissmiss");
    }
}
