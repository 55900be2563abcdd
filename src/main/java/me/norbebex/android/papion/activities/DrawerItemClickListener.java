/*
 * Routes taps on the dashboard's navigation drawer. The tapped row's position is looked up in the
 * drawer adapter's item list, and the item id found there picks the action, not the position.
 * Every handled id first closes the drawer from the start edge. One id focuses the search bar, one
 * logs out, and the others open a screen, two of them with an extra value. Ids that are not listed
 * fall through the switch and do nothing, leaving the drawer open.
 */
package me.norbebex.android.papion.activities;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import me.norbebex.android.papion.activities.archive.ArchiveActivity;
import me.norbebex.android.papion.activities.calendar.TaskCalendarActivity;
import me.norbebex.android.papion.activities.chat.ChatListActivity;
import me.norbebex.android.papion.activities.contacts.ManageContactsActivity;
import me.norbebex.android.papion.activities.manage.ManageDepartmentsActivity;
import me.norbebex.android.papion.activities.manage.ManageUsersActivity;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.radio.RadioOne;
import me.norbebex.android.papion.activities.support.SupportMeActivity;
import me.norbebex.android.papion.activities.tasks.AttachmentActivity;
import me.norbebex.android.papion.adapter.ItemClickListener;

class DrawerItemClickListener implements ItemClickListener {
    final DashboardActivity activity;

    DrawerItemClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The switch uses the item's own id, so reordering drawer rows does not change which
        // action each row triggers.
        switch (activity.drawerAdapter.getDrawerItems().get(position).getItemId()) {
            case 1: {
                activity.drawerLayout.closeDrawer(Gravity.START);
                // Search needs no new screen: closing the drawer and focusing the search bar keeps
                // the user on the dashboard.
                activity.searchView.setSearchFocused(true);
                break;
            }
            // Ids 14, 15 and 12 open the management screens for departments, users and contacts,
            // each with no extras.
            case 14: {
                activity.drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(activity.getApplicationContext(), ManageDepartmentsActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 15: {
                activity.drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(activity.getApplicationContext(), ManageUsersActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 12: {
                activity.drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(activity.getApplicationContext(), ManageContactsActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 13: {
                activity.drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(activity.getApplicationContext(), AttachmentActivity.class);
                // This is the only case here that uses the extr_view_type key; it passes the value
                // 300.
                intent.putExtra("extr_view_type", 300);
                activity.startActivity(intent);
                break;
            }
            case 11: {
                activity.drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(activity.getApplicationContext(), TaskCalendarActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 6: {
                activity.drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(activity.getApplicationContext(), ArchiveActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 17: {
                activity.drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(activity.getApplicationContext(), RadioOne.class);
                activity.startActivity(intent);
                break;
            }
            case 16: {
                activity.drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(activity.getApplicationContext(), ChatListActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                activity.drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(activity.getApplicationContext(), SupportMeActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 10: {
                activity.drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(activity.getApplicationContext(), ViewProjectActivity.class);
                // The project view is opened with only a dashboard view type and no project name
                // or id, unlike the search path, which passes both.
                intent.putExtra("view_type_of_dashboard", 100);
                activity.startActivity(intent);
                break;
            }
            case 3: {
                activity.drawerLayout.closeDrawer(Gravity.START);
                // The drawer is closed before logout is called on the dashboard.
                activity.logout();
                break;
            }
        }
    }
}
