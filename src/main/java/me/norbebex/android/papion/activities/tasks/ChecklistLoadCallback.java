/*
 * Loads the task's checklists. getParams builds the request from the task. A reply with response
 * code 1000 has its "checklist" array parsed by the task and handed to activity.setChecklistItems.
 * Any other code, a JSON error or a network error shows a snackbar whose retry calls
 * activity.loadChecklists again.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.view.View;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class ChecklistLoadCallback implements RequestReporter {
  final ViewTaskActivity activity;

  ChecklistLoadCallback(ViewTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(String response) {
    try {
      JSONObject json = new JSONObject(response);
      if (json.getInt("response") == 1000) {
        // getJSONArray throws if the key is missing or not an array, and the catch routes that to
        // onError.
        activity.setChecklistItems(activity.task.parseChecklists(json.getJSONArray("checklist")));
      } else {
        onError(null);
      }
    } catch (Exception e) {
      e.printStackTrace();
      onError(null);
    }
  }

  @Override
  public void onError(com.android.volley.VolleyError error) {
    // The retry listener holds this callback so that it can reach the activity.
    Utils.showSnackbarWithAction(activity.mCoordinatorLayout, activity.getString(R.string.error_loading_checklist),
        new ChecklistRetryListener(this), activity.getString(R.string.retry));
    // On success setChecklistItems hides the spinner.
    activity.mLoadingChecklists.setVisibility(View.GONE);
  }

  @Override
  public Map<String, String> getParams(Context context) {
    return activity.task.buildChecklistParams(context);
  }
}
