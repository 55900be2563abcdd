package me.norbebex.android.papion.activities.reports;

import android.support.v4.widget.DrawerLayout;

/**
 * Drawer listener for the users report screen; the drawer's events need no work.
 */
class ReportUsersDrawerStateListener extends DrawerLayout.SimpleDrawerListener {

    /**
     * The activity is taken but not kept, and no drawer callback is overridden.
     */
    ReportUsersDrawerStateListener(ReportUsersActivity activity) {
    }
}
