/*
 * Reacts to the dashboard's navigation drawer. When the drawer opens, the search bar's left menu
 * is set to closed; sliding, closing and state changes are ignored.
 */
package me.norbebex.android.papion.activities;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DashboardDrawerListener implements DrawerLayout.DrawerListener {
    final DashboardActivity activity;

    DashboardDrawerListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.searchView.setLeftMenuOpen(false);
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
