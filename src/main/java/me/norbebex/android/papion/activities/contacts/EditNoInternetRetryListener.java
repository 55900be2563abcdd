/*
 * Retry button of the no-internet layout in EditContactActivity. A tap does nothing while the
 * network is still unavailable. Once it is back, the layout is hidden, this listener is detached
 * so repeated taps cannot run the action twice, and the stored RefreshAction runs.
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class EditNoInternetRetryListener implements View.OnClickListener {
    final EditContactActivity activity;
    final RefreshAction action;

    EditNoInternetRetryListener(EditContactActivity activity, RefreshAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (Utils.isNetworkAvailable(this.activity.getApplicationContext())) {
            this.activity.layoutNoInternet.setVisibility(View.GONE);
            this.activity.btnNoInternetEvent.setOnClickListener(null);

            this.action.refresh();
        }
    }
}
