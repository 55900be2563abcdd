/*
 * Links the search bar's left menu button to the navigation drawer. Opening the menu opens the
 * drawer from the start edge, and closing the menu does nothing.
 */
package me.norbebex.android.papion.activities;

import android.view.Gravity;

import com.arlib.floatingsearchview.FloatingSearchView;

class SearchDrawerListener implements FloatingSearchView.OnLeftMenuClickListener {
    final DashboardActivity activity;

    SearchDrawerListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuOpened() {
        activity.drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onMenuClosed() {
    }
}
