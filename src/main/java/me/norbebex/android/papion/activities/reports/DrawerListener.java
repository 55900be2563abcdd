package me.norbebex.android.papion.activities.reports;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Drawer listener for the general and projects report screens; the drawer's events need no work.
 */
class DrawerListener implements DrawerLayout.DrawerListener {
    final AppCompatActivity activity;

    DrawerListener(AppCompatActivity activity) {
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
