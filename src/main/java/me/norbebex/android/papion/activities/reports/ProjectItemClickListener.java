/*
 * Handles clicks in the report drawer list according to the clicked item's value. The search entry
 * focuses the search box and opens the keyboard. A project entry closes the drawer, shows the
 * project's name as the subtitle, stores its id and name, loads its details, marks only that row
 * as selected and hides the keyboard. Items with any other value are ignored.
 */
package me.norbebex.android.papion.activities.reports;

class ProjectItemClickListener implements me.norbebex.android.papion.adapter.ItemClickListener {

    final ReportProjectsActivity activity;

    ProjectItemClickListener(ReportProjectsActivity activity) {
        this.activity = activity;
    }

     @Override
     public void onItemClick(android.view.View view, int position) {
         // position indexes the adapter's current item list, so it must match what the list is
         // showing.
         me.norbebex.android.papion.model.DrawerReportsItemOptionsRight option = activity.drawerAdapter.getItems().get(position);
         // 101 is the search entry, 102 a project entry
         if(option.getValue() == 101) {
             activity.drawerAdapter.searchInput.requestFocus();
             android.view.inputmethod.InputMethodManager imgr = (android.view.inputmethod.InputMethodManager)activity.getApplicationContext().getSystemService(activity.getApplicationContext().INPUT_METHOD_SERVICE);
             // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
             imgr.showSoftInput(activity.drawerAdapter.searchInput, 1);
         } else if(option.getValue() == 102) {
             activity.hideChartLabels();
             // Close the drawer
             if(activity.drawerLayout.isDrawerOpen(android.view.Gravity.END)) {
                 activity.drawerLayout.closeDrawer(android.view.Gravity.END);
             }

             activity.toolbar.setSubtitle(option.getLabel());
             // For project entries, the position field holds the project id, which
             // ProjectsResponseHandler copies from the server's id.
             activity.selectedOption = option.getPosition();
             activity.pendingFilter = option.getLabel();
             activity.loadProjectDetails(option.getPosition());

             // Clearing every flag before setting one leaves exactly one row marked as selected.
             activity.drawerAdapter.deselectAll();
             activity.drawerAdapter.getItems().get(position).setSelected(true);
             activity.drawerAdapter.notifyDataSetChanged();
             // close keyboard
             android.view.inputmethod.InputMethodManager imgr = (android.view.inputmethod.InputMethodManager) activity.getApplicationContext().getSystemService(activity.getApplicationContext().INPUT_METHOD_SERVICE);
             android.view.View focused = activity.getCurrentFocus();
             // With no focused view there is no window token to hide the keyboard from, so that
             // step is skipped.
             if (focused != null) {
                 imgr.hideSoftInputFromWindow(focused.getWindowToken(), android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS);
             }

         }
     }
 }
