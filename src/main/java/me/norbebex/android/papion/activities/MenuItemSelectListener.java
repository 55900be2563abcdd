/*
 * Handles the search bar's action menu on the dashboard. The settings item opens the settings
 * screen, the notifications item opens the notifications screen, and items with any other id are
 * ignored.
 */
package me.norbebex.android.papion.activities;

import android.content.Intent;
import android.view.MenuItem;

import com.arlib.floatingsearchview.FloatingSearchView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.notification.NotificationActivity;
import me.norbebex.android.papion.settings.SettingsActivityV2;

class MenuItemSelectListener implements FloatingSearchView.OnMenuItemClickListener {
    final DashboardActivity activity;

    MenuItemSelectListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Items are matched by resource id, so a menu item added to the layout needs a branch here
        // before it does anything.
        if (id == R.id.action_settings) {
            Intent intent = new Intent(activity.getApplicationContext(), SettingsActivityV2.class);
            activity.startActivity(intent);
        } else if (id == R.id.action_notif) {
            Intent intent = new Intent(activity.getApplicationContext(), NotificationActivity.class);
            activity.startActivity(intent);
        }
    }
}
