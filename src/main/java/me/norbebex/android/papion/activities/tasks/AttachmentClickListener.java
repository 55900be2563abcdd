/*
 * Click listener for the attachment screen whose only action is handing a fixed tag and message to
 * Utils.doNothing; the held activity is not touched.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.Utils;

class AttachmentClickListener implements View.OnClickListener {
	final AttachmentActivity activity;

	AttachmentClickListener(
		final AttachmentActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onClick(
		View v
	) {
		Utils.doNothing("AttachmentActivity", "CLICKEED");
	}
}
