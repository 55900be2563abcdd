/*
 * Handles the reply to a create-contact request sent for the ProjectContact given at construction.
 * A 1000 response clears the form fields, confirms with a snackbar and sets resultChanged. Any
 * other code or a parse failure shows an error snackbar whose retry action calls createContact on
 * the activity again. The request params are built from the captured contact.
 */
package me.norbebex.android.papion.activities.contacts;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.ProjectContact;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class CreateContactCallback implements RequestListener {
    final ProjectContact contact;
    final EditContactActivity activity;

    CreateContactCallback(EditContactActivity activity, ProjectContact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (new JSONObject(response).getInt("response") == 1000) {
                this.activity.edtName.setText("");
                this.activity.edtDescription.setText("");
                this.activity.edtEmail.setText("");
                this.activity.edtEmail.setText("");
                this.activity.edtNipt.setText("");
                this.activity.edtPhone.setText("");
                Utils.showSimpleSnackbar(this.activity.mCoordinatorLayout, this.activity.getString(R.string.contact_created_successfull));
                this.activity.resultChanged = true;
            } else {
                onError(null);
            }
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // The retry goes through the activity instead of resending this callback, so the next
        // attempt is whatever createContact builds, not a replay of this contact.
        Utils.showSnackbarWithAction(this.activity.mCoordinatorLayout, this.activity.getString(R.string.error_create_contact), new CreateRetryListener(this), this.activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return this.contact.buildCreateContactParams(context);
    }
}
