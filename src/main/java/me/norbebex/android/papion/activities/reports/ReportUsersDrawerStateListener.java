package me.norbebex.android.papion.activities.reports;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer listener for the users report screen; the drawer's events need no work.
 */
class ReportUsersDrawerStateListener implements DrawerLayout.DrawerListener {
    final ReportUsersActivity activity;

    ReportUsersDrawerStateListener(ReportUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
