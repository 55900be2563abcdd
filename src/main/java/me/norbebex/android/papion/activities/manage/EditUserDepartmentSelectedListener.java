/*
 * Spinner listener that copies the chosen position into
 * EditUserActivity.selectedDepartmentPosition; when nothing is selected, the stored value is left
 * as it was.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;
import android.widget.AdapterView;

class EditUserDepartmentSelectedListener implements AdapterView.OnItemSelectedListener{

	final EditUserActivity activity;

	EditUserDepartmentSelectedListener(EditUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedDepartmentPosition = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
