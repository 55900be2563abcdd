/*
 * Handles taps on rows of the report fragment's right drawer. A tap on the search row focuses the
 * search field and opens the keyboard. A tap on an option row clears the current charts, closes
 * the drawer, shows the option's label as the toolbar subtitle and loads that report.
 */
package me.norbebex.android.papion.activities.reports.fragments;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.norbebex.android.papion.activities.reports.ReportsMainActivity;
import me.norbebex.android.papion.adapter.ItemClickListener;
import me.norbebex.android.papion.model.DrawerReportsItemOptionsRight;

class OptionClickListener implements ItemClickListener {
    final ReportFragment fragment;

    OptionClickListener(ReportFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // pos indexes the adapter's current list; taps on loading or advanced filter rows match
        // neither branch and do nothing.
        DrawerReportsItemOptionsRight selectedReportOption = fragment.drawerAdapter.getItems().get(pos);
        if (selectedReportOption.getValue() == 101) {
            // searchInput is set when the search row is bound, and a row that can be tapped has
            // been bound.
            fragment.drawerAdapter.searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment.drawerAdapter.searchInput, InputMethodManager.SHOW_IMPLICIT);
        } else if (selectedReportOption.getValue() == 102) {
            fragment.lineChart.setVisibility(View.GONE);
            fragment.pieChart.setVisibility(View.GONE);
            fragment.pieLegend.setVisibility(View.GONE);
            fragment.hideStatusBadges();
            if (fragment.drawerLayout.isDrawerOpen(Gravity.END)) {
                fragment.drawerLayout.closeDrawer(Gravity.END);
            }
            ReportsMainActivity mainActivity = ((ReportsMainActivity) fragment.getActivity());
            mainActivity.toolbar.setSubtitle(selectedReportOption.getLabel());
            // The report is chosen by the item's own stored position, not by the row index pos, so
            // filtering the list does not change which report loads.
            fragment.loadReportByType(selectedReportOption.getPosition());
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = fragment.getActivity().getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
