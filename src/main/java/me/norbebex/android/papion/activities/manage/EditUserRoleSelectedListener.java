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
		// The raw position is compared later with the user's role number, so the spinner order
		// must follow the role values.
		activity.selectedRolePosition = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
