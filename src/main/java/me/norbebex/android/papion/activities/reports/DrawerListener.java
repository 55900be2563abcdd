package me.norbebex.android.papion.activities.reports;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

/**
 * Drawer listener for the general and projects report screens; the drawer's events need no work.
 */
class DrawerListener extends DrawerLayout.SimpleDrawerListener {

    /**
     * The activity is taken but not kept, and no drawer callback is overridden.
     */
    DrawerListener(AppCompatActivity activity) {
    }
}
