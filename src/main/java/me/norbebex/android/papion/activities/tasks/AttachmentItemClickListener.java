/*
 * Receives clicks on attachment list items, with the tapped view and its adapter position, on
 * behalf of the AttachmentActivity it holds.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.adapter.ItemClickListener;

class AttachmentItemClickListener implements ItemClickListener {
	final AttachmentActivity activity;

	AttachmentItemClickListener(
		final AttachmentActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(
		View view,
		int position
	) {
	}
}
