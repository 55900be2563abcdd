/*
 * Handles taps on the users report drawer, acting on the value code of the item at the tapped
 * position. The search item focuses the adapter's search field and shows the keyboard. A user item
 * hides the tagged views, closes the drawer, names the user in the toolbar subtitle, loads that
 * user's reports, marks only that item as selected and hides the keyboard.
 */
package me.norbebex.android.papion.activities.reports;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.norbebex.android.papion.adapter.ItemClickListener;
import me.norbebex.android.papion.model.DrawerReportsItemOptionsRight;

/**
 * Defines listener for the drawer
 */

class ReportUsersDrawerListener implements ItemClickListener {

    final ReportUsersActivity activity;

    ReportUsersDrawerListener(ReportUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        DrawerReportsItemOptionsRight model = activity.navAdapter.getItems().get(position);
        // 101 marks the search field item, 102 a user item
        if (model.getValue() == 101) {
            activity.navAdapter.searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.navAdapter.searchInput, InputMethodManager.SHOW_IMPLICIT);
        } else if (model.getValue() == 102) {
            activity.hideTaggedViews();

            if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
                activity.drawerLayout.closeDrawer(Gravity.END);
            }

            activity.toolbar.setSubtitle(model.getLabel());
            // The item's position field carries the user id set when the list was filled, not the
            // item's index in the list.
            activity.loadReports(model.getPosition());

            // Clearing every selection first keeps at most one item marked; notifyDataSetChanged
            // redraws the list so the old highlight disappears.
            activity.navAdapter.deselectAll();
            activity.navAdapter.getItems().get(position).setSelected(true);
            activity.navAdapter.notifyDataSetChanged();

            InputMethodManager inputManager = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The current focus may be null, in which case getWindowToken would throw.
            View focused = activity.getCurrentFocus();
            if (focused != null) {
                inputManager.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
