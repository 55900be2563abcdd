/*
 * Parses a timeline JSON reply for ProfileActivityFragment and merges its entries into the
 * fragment's list. For request type 106 it builds Dashboard entries with date headers. When
 * counter is 0 it hands a fresh list to setupAdapter, otherwise it appends through updateTimeline,
 * and then it moves counter below the last timeline id for the next page. Any other request type
 * inserts each entry at adapter position 1. The same object supplies request parameters through
 * buildTimelineParams and routes network errors to onRequestFailed, sharing counter, lastQuery,
 * latestId and timelineLoading with the fragment.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Dashboard;
import me.norbebex.android.papion.model.callback.RequestTracker;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

class TimelineResponseListener implements RequestTracker {
    final ProfileActivityFragment fragment;
    /**
     * Picks the parsing path in onResponse and is passed to buildTimelineParams, so the parameters
     * sent and the parsing used match.
     */
    final int requestType;

    TimelineResponseListener(ProfileActivityFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(String response) {
        ArrayList<Dashboard> newDashboardEntries = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);
            // Any response code other than 1000 returns before the final steps, so latestId and the
            // loading indicator are left as they were, and only timelineLoading is cleared.
            if (jsonObject.getInt("response") != 1000) {
                fragment.timelineLoading = false;
                return;
            }
            JSONArray timeLineArray = jsonObject.getJSONArray("timeline");
            if (requestType == 106) {
                Utils.doNothing("DASHBOARD TIMELINE", String.valueOf(timeLineArray.toString()));

                Context activity = fragment.getActivity();
                // A counter of 0 means the first page, with no earlier date to compare against.
                // Later pages resume from lastQuery, the date of the last entry already shown.
                boolean getFromJson = fragment.counter == 0;
                String date = getFromJson ?
                        activity.getResources().getString(R.string.today) : fragment.lastQuery;
                Utils.doNothing("date", date);
                for (int i = 0; i < timeLineArray.length(); i++) {
                    JSONObject act = timeLineArray.getJSONObject(i);

                    String chatDate = Utils.formatDateWithToday(activity, act.getString("time"));

                    // A date header goes before the first entry and before every entry of an earlier day
                    if (getFromJson) {
                        if (date.equals(chatDate)) {
                            String today = Utils.formatDateOrToday(activity, act.getString("time"), "dd MMM yyyy");
                            newDashboardEntries.add(new Dashboard(today, 3));
                        } else {
                            String sentDate = Utils.formatDateOrToday(activity, act.getString("time"), "dd MMM yyyy");
                            newDashboardEntries.add(new Dashboard(sentDate, 3));
                        }
                        getFromJson = false;
                        // From here on, date holds the ISO form of the entry time. Later entries
                        // are checked with a lexical compareTo, and a chatDate that sorts below
                        // date starts a new header.
                        date = Utils.toIsoDate(act.getString("time"));
                    } else {

                        if (date.compareTo(chatDate) > 0) {
                            String nextStartDate = Utils.formatDateOrToday(activity, act.getString("time"), "dd MMM yyyy");
                            date = Utils.toIsoDate(act.getString("time"));
                            newDashboardEntries.add(new Dashboard(nextStartDate, 1));
                        }
                    }

                    Dashboard dashboard = new Dashboard(act, activity);
                    newDashboardEntries.add(dashboard);
                    // lastQuery is updated after every entry, so the next page's first comparison
                    // starts from the last day shown on this one.
                    fragment.lastQuery = date;
                }

                if (fragment.counter == 0) {
                    // An empty first page on the signed-in user's own profile, before any reply
                    // has parsed (latestId still 0), gets a single type-5 placeholder instead of
                    // the view-more control.
                    if (newDashboardEntries.size() == 0 && fragment.userId == SettingsManager.getUserId(fragment.getActivity()) && fragment.latestId == 0) {
                        newDashboardEntries.add(new Dashboard().setType(5));
                    } else {
                        fragment.viewMoreView.setVisibility(View.VISIBLE);
                    }
                    fragment.setupAdapter(newDashboardEntries);
                } else {
                    // On later pages view-more is shown only when this page added entries; it is
                    // never hidden here.
                    if (newDashboardEntries.size() > 0)
                        fragment.viewMoreView.setVisibility(View.VISIBLE);
                    fragment.updateTimeline(newDashboardEntries);
                }

                // The last element built is always a timeline entry, since each loop pass ends by
                // adding one. For example, a last id of 120 sets counter to 119 for the next page.
                if (timeLineArray.length() > 0) {
                    Dashboard lastItem = newDashboardEntries.get(newDashboardEntries.size() - 1);
                    fragment.counter = lastItem.getTimelineId() - 1;
                }

                fragment.loadingIndicator.setVisibility(View.GONE);
            } else {
                Utils.doNothing("DASHBOARD TIMELINE", String.valueOf(timeLineArray.toString()));

                FragmentActivity activity = fragment.getActivity();
                for (int i = 0; i < timeLineArray.length(); i++) {
                    JSONObject act = timeLineArray.getJSONObject(i);
                    Dashboard dashboard = new Dashboard(act, activity);
                    // Each entry is inserted at position 1, so with several entries the last one
                    // in the array ends up first.
                    fragment.adapter.insertDashboard(dashboard, 1);
                }
                fragment.loadingIndicator.setVisibility(View.GONE);
            }

            // latestId counts successfully parsed replies; it also gates the empty-profile
            // placeholder above.
            fragment.latestId++;
        } catch (Exception e) {
            // A JSON error, such as a missing field, reports failure through the fragment and
            // hides the indicator. Entries not yet passed to the adapter are dropped.
            e.printStackTrace();
            fragment.onRequestFailed();
            fragment.loadingIndicator.setVisibility(View.GONE);
        }
        // This runs on success and on a parse failure, and the early return for a non-1000 code
        // clears it itself, so a new request is never blocked.
        fragment.timelineLoading = false;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Network errors forwarded by TimelineErrorListener end here and are reported through the
        // fragment's onRequestFailed.
        volleyError.printStackTrace();
        fragment.onRequestFailed();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The fragment builds the parameters for this listener's request type.
        return fragment.buildTimelineParams(requestType);
    }
}
