/*
 * Handles the reply to a project activation request. A reply with response code 1000 removes the
 * project from the archive list, shows a one-button notice dialog, and adds the empty-archive
 * placeholder back if the list is now empty. Any other code, or any exception, ends in onError,
 * which offers a retry snackbar. The request parameters come from the project, not from the
 * activity.
 */
package me.norbebex.android.papion.activities.archive;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.callback.RequestHandler;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

import org.json.JSONObject;

class ActivateProjectResponseHandler implements RequestHandler {

    /**
     * Gives access to the activity, the list position and the project; the dialog and retry
     * listeners reach them through this field.
     */
    final ActivateProjectClickListener clickListener;

    ActivateProjectResponseHandler(ActivateProjectClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.getInt("response") == 1000){
                // REMOVE FROM LIST
                clickListener.activity.adapter.getProjects().remove(clickListener.position);

                // REFRESH
                clickListener.activity.adapter.notifyDataSetChanged();

                // DIALOG TO NOTIFY USER ABOUT THE SUCCESS
                YesNoDialog dialog = YesNoDialog.create(clickListener.activity);
                dialog.setPositiveButton(R.string.ok, new ActivateDialogOkListener(this, dialog));
                // Cancelable is off and the negative button is hidden, so the OK listener, which
                // also clears the archived flag, is the way to close the dialog.
                dialog.setCancelable(false);
                dialog.hideNegativeButton();
                dialog.setTitle(R.string.project_is_active);
                dialog.show();

                // ADD PLACE HOLDER IF EMPTY
                if (clickListener.activity.adapter.getItemCount() == 0){
                    clickListener.activity.adapter.getProjects().add(new Project().setStatus(3)
                            .setTitle(clickListener.activity.getString(R.string.empty_archive)));

                    clickListener.activity.adapter.notifyDataSetChanged();
                }

            } else {
                // onError never reads its argument, so null is passed.
                this.onError(null);
            }
        } catch (Exception e){
            this.onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // The retry action reopens the confirmation dialog for the same project and position
        // rather than resending the request directly.
        Utils.showSnackbarWithAction(clickListener.activity.mCoordinatorLayout,
                clickListener.activity.getString(R.string.error_active_project),
                new ActivateRetryClickListener(this), clickListener.activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // Parameters come from the project, not from buildParams, which is what makes this request
        // an activation.
        return clickListener.project.buildActivateParams(context);
    }
}
