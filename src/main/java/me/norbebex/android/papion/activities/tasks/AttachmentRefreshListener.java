/*
 * Handles swipe-to-refresh on the attachment screen by reloading attachments and then clearing the
 * refresh indicator.
 */
package me.norbebex.android.papion.activities.tasks;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import me.norbebex.android.papion.utility.Utils;

class AttachmentRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
	final AttachmentActivity activity;

	AttachmentRefreshListener(
		final AttachmentActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(
		SwipyRefreshLayoutDirection direction
	) {
		// Any direction other than TOP, including BOTH, is reported as bottom.
		Utils.doNothing("MainActivity", "Refresh triggered at " + (((direction == SwipyRefreshLayoutDirection.TOP)) ? (("top")) : (("bottom"))));
		activity.refreshAttachments();
		// Cleared as soon as refreshAttachments returns, so the spinner does not stay up waiting
		// on any later work.
		activity.mSwipyRefreshLayout.setRefreshing(false);
	}
}
