package me.norbebex.android.papion.activities.reports.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import me.norbebex.android.papion.model.DrawerReportsItemOptionsRight;

/**
 * Filters the drawer rows by the typed text; an empty text brings every row back. The search row
 * stays first, since the adapter's update keeps index 0 as it is.
 */
class SearchTextWatcher implements TextWatcher {

    final NavDrawerAdapterReportsChooseOptionRight adapter;

    SearchTextWatcher(NavDrawerAdapterReportsChooseOptionRight adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ArrayList<DrawerReportsItemOptionsRight> rows = new ArrayList<>();
        // Row 0 comes from the current rows, so the list must never be empty when text changes.
        rows.add(adapter.getItems().get(0));
        // Filters the backup rather than the rows on screen, so deleting characters widens the
        // result again.
        rows.addAll(adapter.filter(adapter.getBackupItems(), s.toString()));
        adapter.updateItems(rows);
    }
}
