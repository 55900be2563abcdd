/*
 * Shows or hides the checklist list on each click: VISIBLE becomes GONE, and anything else,
 * including INVISIBLE, becomes VISIBLE.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class ViewTaskToggleVisibilityListener implements View.OnClickListener {
	final ViewTaskActivity activity;

	ViewTaskToggleVisibilityListener(
		final ViewTaskActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onClick(
		View v
	) {
		activity.checklistRecycler.setVisibility((activity.checklistRecycler.getVisibility() == View.VISIBLE) ? (View.GONE) : (View.VISIBLE));
	}
}
