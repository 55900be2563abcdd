/*
 * Fills the contact-type spinner of EditContactActivity from a server response and preselects the
 * type of the contact being edited. onResponse rebuilds the activity's parallel typeNames and
 * typeIds lists with a placeholder at index 0 and binds them to spinnerType. A bad response code
 * or any parse failure is routed to onError, which shows a generic snackbar. The request params
 * come from the activity's getRequestParams.
 */
package me.norbebex.android.papion.activities.contacts;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.ProjectContact;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

class ContactTypesCallback implements RequestListener {
    final EditContactActivity activity;

    ContactTypesCallback(EditContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        try {
            JSONObject jo = new JSONObject(response);
            // Only a response code of 1000 counts as success; anything else, or a missing key
            // thrown by the JSON getters, ends in onError.
            if (jo.getInt("response") == 1000) {

                // Both lists are replaced rather than appended to, so a repeated response never
                // doubles the entries; index i in one always matches index i in the other.
                activity.typeNames = new ArrayList<>();
                activity.typeIds = new ArrayList<>();

                JSONArray types = jo.getJSONObject("data").getJSONArray("types");
                // Stays -1 when no type matches; if several match, the last one wins.
                int selected = -1;

                activity.typeNames.add(activity.getString(R.string.choose));
                activity.typeIds.add(-1);

                for (int i = 0; i < types.length(); i++) {
                    // Example: types [3, 5, 7] with a contact of type 5 gives selected 1, spinner
                    // position 2, and typeIds.get(2) is 5.
                    if (activity.contact != null && activity.contact.getType() == types.getJSONObject(i).getInt("type")) {
                        selected = i;
                    }
                    activity.typeNames.add(ProjectContact.getTypeLabel(activity.getApplicationContext(), types.getJSONObject(i).getInt("type")));
                    activity.typeIds.add(types.getJSONObject(i).getInt("type"));
                }

                ArrayAdapter<String> adapter2 = new ArrayAdapter<>(
                        activity.getApplicationContext(), R.layout.simple_spinner_item, activity.typeNames);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.spinnerType.setAdapter(adapter2);
                if (activity.contact != null && selected != -1) {
                    // The offset of 1 skips the placeholder.
                    activity.spinnerType.setSelection(selected + 1);
                    Utils.doNothing("Archive", selected);
                }
            } else {
                onError(new VolleyError("Error, no results"));
            }
        } catch (Exception e) {
            onError(new VolleyError(e.getMessage()));
        }
    }

    @Override
    public void onError(VolleyError error) {
        Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.something_went_wrong_default));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return this.activity.getRequestParams();
    }
}
