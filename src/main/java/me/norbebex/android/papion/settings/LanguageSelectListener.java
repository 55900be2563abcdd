/*
 * Spinner listener that hands each selected position, unchanged, to
 * SettingsActivityV2.setLanguage; what the position means is up to that method.
 */
package me.norbebex.android.papion.settings;

import android.view.View;
import android.widget.AdapterView;

class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivityV2 activity;

    LanguageSelectListener(SettingsActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.setLanguage(position);
    }

    /**
     * An emptied selection changes nothing here.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
