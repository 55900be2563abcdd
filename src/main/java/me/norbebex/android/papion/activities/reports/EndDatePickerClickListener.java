/*
 * Click handler for the end-date control that asks the filter activity to show its date picker,
 * with a new EndDateSetListener receiving the chosen date and time.
 */
package me.norbebex.android.papion.activities.reports;

class EndDatePickerClickListener implements android.view.View.OnClickListener {

    final ReportProjectsFilterAdvanceActivity activity;

    EndDatePickerClickListener(ReportProjectsFilterAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.showDatePicker(new EndDateSetListener(this));
    }
}
