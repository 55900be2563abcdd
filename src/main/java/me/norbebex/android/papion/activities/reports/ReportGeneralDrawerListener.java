/*
 * Handles taps on the general report drawer, acting on the value code of the item found at the
 * tapped position in the adapter list. The search item focuses the drawer's search field and asks
 * the input method to show the keyboard. A project item clears the current charts, closes the
 * drawer, names the project in the toolbar subtitle, starts loading that project's report and then
 * hides the keyboard. Items with any other value do nothing.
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
class ReportGeneralDrawerListener implements ItemClickListener {

    final ReportGeneralActivity activity;

    ReportGeneralDrawerListener(ReportGeneralActivity reportGeneralActivity) {
        this.activity = reportGeneralActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        DrawerReportsItemOptionsRight model = activity.drawerAdapter.getItems().get(position);
        // 101 marks the search field item, 102 a project item
        if (model.getValue() == 101) {
            activity.drawerAdapter.searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.drawerAdapter.searchInput, InputMethodManager.SHOW_IMPLICIT);
        } else if (model.getValue() == 102) {
            // Charts, legend and status badges are hidden before loading so that the previously
            // chosen project's data is not shown while the new one loads.
            activity.lineChart.setVisibility(View.GONE);
            activity.pieChart.setVisibility(View.GONE);

            activity.pieChartLegend.setVisibility(View.GONE);

            activity.hideStatusBadges();

            if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
                activity.drawerLayout.closeDrawer(Gravity.END);
            }

            activity.toolbar.setSubtitle(model.getLabel());

            // The item's position field holds the project id set when the drawer list was filled,
            // not the item's index in the list.
            activity.showLoading(model.getPosition());

            InputMethodManager inputManager = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The current focus may be null when no view in the window holds it.
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
