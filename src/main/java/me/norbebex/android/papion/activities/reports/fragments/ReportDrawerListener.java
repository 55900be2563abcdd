package me.norbebex.android.papion.activities.reports.fragments;

import android.support.v4.widget.DrawerLayout;

/**
 * Drawer listener for the report fragment; the drawer's events need no work.
 */
class ReportDrawerListener extends DrawerLayout.SimpleDrawerListener {

    /**
     * The fragment is taken but not kept, and no drawer callback is overridden.
     */
    ReportDrawerListener(ReportFragment fragment) {
    }
}
