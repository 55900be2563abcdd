/*
 * RequestReporter for the delete request from AboutProjectActivity. getParams sends the fields
 * from the project's buildDeleteParams. On a JSON reply with response 1000, it marks the project
 * archived, updates the activate and archive menu items at once, and shows an OK-only dialog whose
 * listener leaves for the projects list. Other codes, parse failures and Volley errors all reach
 * onError, which shows a snackbar whose retry calls deleteProject again.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;
import android.view.MenuItem;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

import org.json.JSONObject;

class DeleteProjectCallback implements RequestReporter {
    final AboutProjectActivity activity;

    DeleteProjectCallback(AboutProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            if (result.getInt("response") == 1000) {
                // Unlike the archive flow, which waits for the OK press, this sets the archived
                // flag as soon as the reply succeeds.
                activity.project.setArchived(true);
                MenuItem activeItem = activity.menu.findItem(R.id.action_active);
                MenuItem archiveItem = activity.menu.findItem(R.id.action_archive);
                // If isArchived reports true after the set above, the activate item shows and the
                // archive item hides. SettingsManager.isPrivilegedUser decides the archive item
                // only when isArchived reports false.
                activeItem.setVisible(activity.project.isArchived());
                archiveItem.setVisible(activity.project.isArchived() ? false :
                        SettingsManager.isPrivilegedUser(activity.getApplicationContext()));
                YesNoDialog confirm = YesNoDialog.create(activity);
                confirm.setPositiveButton(R.string.ok, new DeleteProjectConfirmListener(this, confirm));
                // The dialog cannot be cancelled and has no negative button, so OK, which clears
                // the task and opens the list, is its only way out.
                confirm.setCancelable(false);
                confirm.hideNegativeButton();
                confirm.setTitle(R.string.project_is_deleted);
                confirm.show();
            } else { // show retry callbak
                onError(null);
            }
        } catch (Exception e) {
            // An exception from the menu steps also lands here, after setArchived(true) has
            // already run, so the error snackbar can appear with the flag already changed.
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
                activity.getString(R.string.error_delete_project),
                new DeleteProjectRetryListener(this),
                activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        return activity.project.buildDeleteParams(ctx);
    }
}
