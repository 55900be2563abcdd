/*
 * Parses a timeline reply, a JSON object with a "timeline" array, according to the request code
 * the handler was created with. Code 103 turns entries into rows with date header rows between
 * them, then either builds the fragment's adapter or appends to it. Any other code inserts entries
 * below the list's first row. Paging state lives on the fragment, so successive handlers share
 * lastId, lastDate and loadCount.
 */
package me.norbebex.android.papion.activities.main.fragments;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Dashboard;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

class TimelineResponseHandler implements RequestReporter {
    final TimelineFragment fragment;
    final int what;

    TimelineResponseHandler(TimelineFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("DASHBOARD TIMELINE", String.valueOf(response));
        ArrayList<Dashboard> dashboard = new ArrayList<>();

        try {
            JSONObject object = new JSONObject(response);

            JSONArray timelineArray = object.getJSONArray("timeline");

            if (what == 103) {
                Utils.doNothing("DASHBOARD TIMELINE", timelineArray.toString());
                Context activity = fragment.getActivity();
                boolean isTodaySet = false;
                String date = "";
                String dateToday = "";

                // On the first page the run starts with the today label and a pending first
                // header; later pages resume from the date stored by the previous page.
                if (fragment.lastId == 0) {
                    isTodaySet = true;
                    date = activity.getResources().getString(R.string.today);
                } else {
                    date = fragment.lastDate;
                }

                Utils.doNothing("date", date);

                for (int i = 0; i < timelineArray.length(); i++) {
                    JSONObject obj = timelineArray.getJSONObject(i);
                    dateToday = Utils.formatDateWithToday(activity, obj.getString("time"));

                    // Both branches add a type-3 header, so the first entry of the first page
                    // always gets one, and that entry's ISO date becomes the current date.
                    if (isTodaySet) {
                        if (date.equals(dateToday)) {
                            dashboard.add(new Dashboard(Utils.formatDateOrToday(activity, obj.getString("time"), "dd MMM yyyy"), 3));
                        } else {
                            dashboard.add(new Dashboard(Utils.formatDateOrToday(activity, obj.getString("time"), "dd MMM yyyy"), 3));
                        }

                        date = Utils.toIsoDate(obj.getString("time"));

                        isTodaySet = false;
                    } else {
                        // Later entries get a type-1 header only when the current date string
                        // sorts after the entry's formatted date; the current date then moves to
                        // that entry's ISO date.
                        if (date.compareTo(dateToday) > 0) {
                            dashboard.add(new Dashboard(Utils.formatDateOrToday(activity, obj.getString("time"), "dd MMM yyyy"), 1));

                            date = Utils.toIsoDate(obj.getString("time"));
                        }

                    }

                    dashboard.add(new Dashboard(obj, activity));

                    fragment.lastDate = date;
                }

                if (fragment.lastId == 0) {
                    // An empty first page still gets one type-5 row, so the adapter is built with
                    // something to show.
                    if (dashboard.size() == 0) {
                        dashboard.add(new Dashboard().setType(5));
                    }

                    fragment.setupAdapter(dashboard);
                } else {
                    fragment.updateList(dashboard);
                }

                if (timelineArray.length() > 0) {
                    // Each pass ends by adding an entry, so the last row is an entry; a last entry
                    // with timeline id 57 sets lastId to 56. Only non-empty pages change it, so
                    // after an empty first page the next 103 reply builds the adapter again.
                    fragment.lastId = dashboard.get(dashboard.size() - 1).getTimelineId() - 1;
                }
            } else {
                Utils.doNothing("DASHBOARD TIMELINE", timelineArray.toString());
                FragmentActivity activity = fragment.getActivity();

                // insert the new entries right below the first item of the list
                for (int i = 0; i < timelineArray.length(); i++) {
                    JSONObject obj = timelineArray.getJSONObject(i);
                    fragment.adapter.insertDashboard(new Dashboard(obj, activity), 1);
                }

                fragment.loadingIndicator.hide();
            }

            // Reached only when parsing succeeds, so a failed reply leaves loadCount unchanged.
            fragment.loadCount++;
        } catch (Exception e) {
            fragment.onLoadFailed();
            fragment.loadingIndicator.hide();
        }
    }

    @Override
    public void onError(VolleyError error) {
        fragment.onLoadFailed();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return fragment.buildParams(what);
    }
}
