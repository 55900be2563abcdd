/*
 * Retry button handler for EditDepartmentActivity's no-internet view. Clicks do nothing while
 * Utils.isNetworkAvailable reports no network. Once it reports one, the view is hidden and the
 * button's listener is removed, so further taps cannot start duplicate requests. Then the stored
 * RefreshAction runs.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class DepartmentNoInternetClickListener implements View.OnClickListener{

	final RefreshAction retryAction;
	final EditDepartmentActivity activity;

	DepartmentNoInternetClickListener(EditDepartmentActivity activity, RefreshAction retryAction) {
		this.activity = activity;
		this.retryAction = retryAction;
	}

	@Override
	public void onClick(View view) {
		/**
		 * Before anything check for network access
		 */ 
		if (Utils.isNetworkAvailable(activity.getApplicationContext())) {
			// hide no internet view
			activity.layoutNoInternet.setVisibility(View.GONE);
			//unregister event
			activity.btnNoInternetEvent.setOnClickListener(null);
			// now send request methods
			retryAction.refresh();
		}

	}

}
