/*
 * Settings screen that shows the stored notification flag on a switch and the stored language on a
 * spinner, and writes the user's changes back through SettingsManager. onCreate applies the saved
 * language before it inflates the layout, then fills both widgets from SettingsManager before it
 * attaches their listeners. A language change goes through setLanguage, which saves the code,
 * applies it again and recreates the activity.
 */
package me.norbebex.android.papion.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Arrays;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.utility.Lang;

/**
 * The user's settings, kept by SettingsManager: whether to take notifications, and the language.
 */
public class SettingsActivityV2 extends AppCompatActivity {

    SwitchCompat notificationsSwitch;
    Spinner languageSpinner;
    /**
     * Parallel to the language_names array the spinner shows: the code at a position belongs to
     * the name at that position, which setLanguage relies on when it indexes by spinner position.
     */
    String[] languageCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the inflated layout and the toolbar title resolve their
        // strings in the saved language.
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        notificationsSwitch = (SwitchCompat) findViewById(R.id.switch_notifications);
        // The switch is set before its listener is attached, so the initial value is not written
        // back as a change.
        notificationsSwitch.setChecked(SettingsManager.isTakeNotifications(getApplicationContext()));
        notificationsSwitch.setOnCheckedChangeListener(new NotificationsSwitchListener(this));

        languageCodes = getResources().getStringArray(R.array.language_codes);
        languageSpinner = (Spinner) findViewById(R.id.spinner_language);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.language_names));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(adapter);
        // indexOf gives -1 when the stored code is not among the codes, and the selection then
        // falls back to the first entry.
        int current = Arrays.asList(languageCodes).indexOf(SettingsManager.getLanguage(getApplicationContext()));
        languageSpinner.setSelection(current < 0 ? 0 : current, false);
        languageSpinner.setOnItemSelectedListener(new LanguageSelectListener(this));
    }

    /**
     * Stores the chosen language, applies it to the app's resources and recreates this screen in it.
     */
    void setLanguage(int position) {
        String code = languageCodes[position];
        // An unchanged code does nothing, so a report of the already stored language, such as the
        // preselected item, never recreates the screen.
        if (!code.equals(SettingsManager.getLanguage(getApplicationContext()))) {
            SettingsManager.setLanguage(getApplicationContext(), code);
            Lang.applyLanguage(getApplicationContext());
            recreate();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and acts as back, which closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
