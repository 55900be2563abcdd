package me.norbebex.android.papion.settings;

import android.widget.CompoundButton;

import me.norbebex.android.papion.background_services.NjoftimeClass;
import me.norbebex.android.papion.manager.SettingsManager;

/**
 * Turns the notification polling on or off; switched off, the next alarm starts no poll and so
 * the loop ends, switched on, the loop is armed again.
 */
class NotificationsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityV2 activity;

    NotificationsSwitchListener(SettingsActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is stored first, so a poll armed just below already finds notifications turned
        // on.
        SettingsManager.setTakeNotifications(activity.getApplicationContext(), isChecked);
        if (isChecked) {
            // When switched off, nothing is cancelled here; the stored flag alone stops the next
            // poll.
            NjoftimeClass.scheduleService(activity.getApplicationContext());
        }
    }
}
