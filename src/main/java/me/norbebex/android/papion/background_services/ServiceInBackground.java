/*
 * Receives the polling alarm. When the notification setting is on, it starts
 * PushNotificationIntentService for one poll. When the setting is off, nothing runs and no new
 * alarm is set, so polling stops until scheduleService is called again.
 */
package me.norbebex.android.papion.background_services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.norbebex.android.papion.manager.SettingsManager;

public class ServiceInBackground extends BroadcastReceiver {
    private Context context;

    @Override
    public void onReceive(Context c, Intent i) {
        try {
            this.context = c;

            if (SettingsManager.isTakeNotifications(context)) {
                Intent serviceIntent = new Intent(context, PushNotificationIntentService.class);
                context.startService(serviceIntent);
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
