/*
 * Handles the server reply to deleting one contact, reaching the activity, dialog, position and
 * contact through its parent click listener. On a 1000 response it closes the dialog, removes the
 * row from the adapter's list and refreshes the intro. Otherwise it offers a snackbar retry that
 * reopens the confirmation dialog.
 */
package me.norbebex.android.papion.activities.contacts;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class DeleteContactCallback implements RequestListener {
    final DeleteConfirmClickListener parent;

    DeleteContactCallback(DeleteConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (new JSONObject(response).getInt("response") == 1000) {
                this.parent.dialog.dismiss();
                // Removal is by the position captured when the dialog was opened, so the list must
                // not have shifted since then.
                this.parent.activity.contactsAdapter.getContacts().remove(this.parent.position);
                this.parent.activity.contactsAdapter.notifyDataSetChanged();
                this.parent.activity.updateIntroVisibility();
                Utils.showSimpleSnackbar(this.parent.activity.mCoordinatorLayout, this.parent.activity.getString(R.string.contact_deleted_successfull));
            } else {
                onError(null);
            }
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Utils.showSnackbarWithAction(this.parent.activity.mCoordinatorLayout, this.parent.activity.getString(R.string.error_delete_contact), new DeleteRetryListener(this), this.parent.activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The params are built from the contact's id.
        return this.parent.contact.buildContactIdParams(context, this.parent.contact.getId());
    }
}
