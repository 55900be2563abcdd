/*
 * Click handler for the start-date control that asks the filter activity to show its date picker,
 * with a new StartDateSetListener receiving the chosen date and time.
 */
package me.norbebex.android.papion.activities.reports;

class StartDatePickerClickListener implements android.view.View.OnClickListener {

    final ReportProjectsFilterAdvanceActivity activity;

    StartDatePickerClickListener(ReportProjectsFilterAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.showDatePicker(new StartDateSetListener(this));
    }
}
