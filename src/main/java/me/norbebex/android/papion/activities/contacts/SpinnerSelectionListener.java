/*
 * Records the chosen spinner index in typePosition; with the adapter from ContactTypesCallback,
 * index 0 is the placeholder whose id is -1, and index i maps to typeIds.get(i).
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final EditContactActivity activity;

    SpinnerSelectionListener(EditContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.typePosition = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
