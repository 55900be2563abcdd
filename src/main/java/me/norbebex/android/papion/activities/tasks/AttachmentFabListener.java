/*
 * Dims the attachment screen while its floating action menu is open: expanding shows the
 * activity's fadeScreen overlay and collapsing sets it to GONE, removing it from the layout.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.design.floatingbutton.FloatingMenuListener;

class AttachmentFabListener implements FloatingMenuListener {
	final AttachmentActivity activity;

	AttachmentFabListener(
		final AttachmentActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onMenuExpanded() {
		activity.fadeScreen.setVisibility(View.VISIBLE);
	}

	@Override
	public void onMenuCollapsed() {
		activity.fadeScreen.setVisibility(View.GONE);
	}
}
