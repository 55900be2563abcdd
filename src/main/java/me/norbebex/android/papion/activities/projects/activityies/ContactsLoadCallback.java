/*
 * Fills the contact spinner on the create-project screen from a server reply whose parameters come
 * from activity.buildContactsParams. On a "response" of 1000 it rebuilds two index-aligned lists,
 * names for display and ids for lookup, and attaches the names to the spinner through an
 * ArrayAdapter. Other codes and parse failures go to onError, which does nothing.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestReporter;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

class ContactsLoadCallback implements RequestReporter {
    final CreateProjectActivity activity;

    ContactsLoadCallback(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);

            // On success both lists are replaced, not appended to, so reloading never duplicates
            // entries; they are replaced before the contacts are parsed, so a failure partway
            // leaves them partly filled while the spinner keeps its previous adapter.
            if (json.getInt("response") == 1000) {
                //init array lists
                activity.contactIds = new ArrayList<>();
                activity.contactNames = new ArrayList<>();
                //Members list
                JSONArray members = json.getJSONObject("data").getJSONArray("contacts");
                //Place the choose hint first
                activity.contactNames.add(activity.getString(R.string.choose));
                // Position 0 is the choose hint with id -1, so spinner position n maps to
                // contactIds.get(n); for one contact with name "Ana", type 1 and id 7 the lists
                // become [hint, "Ana (partner label)"] and [-1, 7].
                activity.contactIds.add(-1);
                for (int i = 0; i < members.length(); i++) {
                    // Type 1 gets the partner label, and every other type, such as 0 or 2, gets
                    // the client label.
                    activity.contactNames.add(members.getJSONObject(i).getString("name") + " (" +
                            activity.getString((members.getJSONObject(i).getInt("type") == 1 ? R.string.partner : R.string.client)) + ")");
                    activity.contactIds.add(members.getJSONObject(i).getInt("id"));
                }

                ArrayAdapter<String> contactAdapter =
                        new ArrayAdapter<>(activity.getApplicationContext(), R.layout.simple_spinner_item, activity.contactNames);
                contactAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.spinnerContacts.setAdapter(contactAdapter);
            } else {
                onError(new VolleyError("Error, no results"));
            }
        } catch  (Exception e) {
            onError(new VolleyError(e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.buildContactsParams();
    }
}
