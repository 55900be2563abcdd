package me.norbebex.android.papion.activities.reports.fragments;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer listener for the report fragment; the drawer's events need no work.
 */
class ReportDrawerListener implements DrawerLayout.DrawerListener {
    final ReportFragment fragment;

    ReportDrawerListener(ReportFragment fragment) {
        this.fragment = fragment;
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
