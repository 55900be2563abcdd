/*
 * Stores the index the user picks in EditDepartmentActivity's spinner into its selectedPosition
 * field. When the selection is cleared, the last stored index is kept.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;
import android.widget.AdapterView;

class EditDepartmentSpinnerListener implements AdapterView.OnItemSelectedListener {
    final EditDepartmentActivity activity;

    EditDepartmentSpinnerListener(EditDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        activity.selectedPosition =i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
