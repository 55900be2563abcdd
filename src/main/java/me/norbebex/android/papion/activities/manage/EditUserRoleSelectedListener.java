/*
 * Spinner listener that copies the chosen position into EditUserActivity.selectedRolePosition;
 * when nothing is selected, the stored value is left unchanged.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;
import android.widget.AdapterView;

class EditUserRoleSelectedListener implements AdapterView.OnItemSelectedListener{

	final EditUserActivity activity;

	EditUserRoleSelectedListener(EditUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedRolePosition = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
