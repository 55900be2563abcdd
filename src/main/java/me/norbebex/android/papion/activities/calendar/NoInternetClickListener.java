/*
 * Click handler for the no-internet retry button: once the network is back, it hides the
 * no-internet layout, detaches itself from the button so repeated taps cannot start another load,
 * and runs the stored refresh action; with no network, a tap does nothing.
 */
package me.norbebex.android.papion.activities.calendar;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class NoInternetClickListener implements View.OnClickListener
{
    final TaskCalendarActivity activity;
    final RefreshAction callback;

    NoInternetClickListener(TaskCalendarActivity activity,final RefreshAction callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if(Utils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.layoutNoInternet.setVisibility(View.GONE);
            activity.btnNoInternetEvent.setOnClickListener(null);
            callback.refresh();
        }
    }
}
