/*
 * Whatever broadcast it receives, it calls scheduleService to arm the first poll alarm;
 * AlarmManager alarms are cleared on reboot, so a boot-time broadcast needs this.
 */
package me.norbebex.android.papion.background_services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ServiceInBackgroundBootCompleted extends BroadcastReceiver {

    @Override
    public void onReceive(Context c, Intent i) {

        try {
            NjoftimeClass.scheduleService(c);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
