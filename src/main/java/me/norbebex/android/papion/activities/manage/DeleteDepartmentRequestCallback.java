/*
 * Reads the server's reply to a department delete and updates the screen from the numeric response
 * field. The request runs through ManageDepartmentsActivity.loadDepartments. Its reply reaches
 * here after DepartmentResponseListener has hidden the spinner, and it uses the dialog, position
 * and department held by the DeleteDepartmentClickListener that created it.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

import org.json.JSONObject;

/**
 * Handles the delete reply. Its parameters carry the department id and the typed password.
 */
class DeleteDepartmentRequestCallback implements RequestListener {
    final DeleteDepartmentClickListener parent;

    DeleteDepartmentRequestCallback(DeleteDepartmentClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        try{
            JSONObject jsonObject = new JSONObject(response);
            // With 1000 the dialog closes, the row at the stored position leaves the adapter's
            // list in place, and the intro appears if the list now counts as empty. Only then does
            // the OK-only result dialog open.
            if (jsonObject.getInt("response") == 1000){
                parent.input.dismiss();
                parent.activity.adapter.getDepartments().remove(parent.position);
                parent.activity.adapter.notifyDataSetChanged();
                parent.activity.showIntroIfEmpty();
                final YesNoDialog yesNoDialog= YesNoDialog.create(parent.activity);
                yesNoDialog.setPositiveButton(R.string.ok, new DeleteResultOkClickListener(this,yesNoDialog));
                yesNoDialog.setCancelable(false);
                yesNoDialog.hideNegativeButton();
                yesNoDialog.setTitle(R.string.department_is_deleted);
                yesNoDialog.show();
            }else if (jsonObject.getInt("response") == 1008){
                // The password dialog stays open with this error, so the user can type again and
                // press delete once more.
                parent.input.showError(R.string.error_password);
            }
            else
                parent.input.showError(R.string.error_delete_department);
        }catch (Exception e){
            // A body that is not JSON, or has no integer "response" field, is treated like a
            // network failure and shows the retry snackbar.
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Utils.showSnackbarWithAction(parent.activity.mCoordinatorLayout, parent.activity.getString(R.string.error_delete_department), new DeleteRetryClickListener(this), parent.activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // Runs when loadDepartments builds the request, so it sends the text typed at the moment
        // delete was pressed.
        return parent.department.buildPasswordParams(context, parent.department.getDepartmentId(), parent.input.getInputText().toString());
    }
}
