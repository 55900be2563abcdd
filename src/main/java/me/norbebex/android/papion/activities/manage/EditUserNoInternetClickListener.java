package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

/**
 * Retry on the no-internet view; it does nothing while still offline.
 */
class EditUserNoInternetClickListener implements View.OnClickListener{

	final EditUserActivity activity;
	final RefreshAction retryAction;

	/**
	 * Keeps the action that runs once the network is back.
	 */
	EditUserNoInternetClickListener(EditUserActivity activity, RefreshAction retryAction) {
		this.activity = activity;
		this.retryAction = retryAction;
	}

	@Override
	public void onClick(View view) {
		//before anything check for network access
		//this means: is network available?
		if (Utils.isNetworkAvailable(activity.getApplicationContext())) {
			//hide no internet view
			activity.layoutNoInternet.setVisibility(View.GONE);
			//unregister event
			activity.btnNoInternetEvent.setOnClickListener(null);
			//now send request
			retryAction.refresh();
		}
	}

}
