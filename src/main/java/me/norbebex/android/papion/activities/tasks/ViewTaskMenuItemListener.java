/*
 * Toolbar menu handler for task details: edit turns on editing of the name and description, and
 * save shows a loading indicator and sends the details request.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import me.norbebex.android.papion.R;

class ViewTaskMenuItemListener implements Toolbar.OnMenuItemClickListener {
	final ViewTaskActivity activity;
	final MenuItem editItem;
	final MenuItem saveItem;

	ViewTaskMenuItemListener(
		final ViewTaskActivity activity,
		final MenuItem editItem,
		final MenuItem saveItem
	) {
		this.activity = activity;
		this.editItem = editItem;
		this.saveItem = saveItem;
	}

	@Override
	public boolean onMenuItemClick(
		MenuItem item
	) {
		switch (item.getItemId()) {
			case R.id.action_edit:
				// Swaps the visible menu item so only save is offered while editing.
				editItem.setVisible(false);
				saveItem.setVisible(true);
				activity.taskNameEdit.requestFocus();
				activity.taskNameEdit.setCursorVisible(true);
				activity.configureEditText(activity.taskNameEdit);
				activity.configureEditText(activity.taskDescEdit);
				break;
			case R.id.action_save:
				activity.editDetailsLoading.setVisibility(View.VISIBLE);
				// This listener is passed as the constructor argument of TaskSaveCallback.
				activity.sendTaskDetailsRequest(new TaskSaveCallback(this));
				break;
		}
		// Returns true for every item, including ids not matched above, so the click always counts
		// as handled.
		return true;
	}
}
