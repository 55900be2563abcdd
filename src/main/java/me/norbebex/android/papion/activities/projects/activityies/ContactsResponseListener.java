/*
 * Handles the contacts request for a project screen and fills the activity's contact spinner from
 * the JSON reply. On a reply whose "response" code is 1000, it rebuilds the activity's parallel
 * lists of display names and contact ids, records the project's "id_client" through setFlags, and
 * preselects the matching contact. Any other code, and any exception while parsing, is sent to
 * onError instead. The request parameters come from the activity's buildStatusParams.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONArray;
import org.json.JSONObject;

class ContactsResponseListener implements RequestReporter {

    final AboutProjectActivity activity;

    ContactsResponseListener(AboutProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        try {
            // form response
            JSONObject rootJsonObject = new JSONObject(response);

            // check main response
            if(rootJsonObject.getInt("response") == 1000){
                // Fresh lists replace the old ones on each successful reply, so entries never pile
                // up across repeated requests.
                activity.priorityContactIds = new ArrayList<>();
                activity.contactNames = new ArrayList<>();

                // form data object
                JSONArray contacts = rootJsonObject.getJSONObject("data").getJSONArray("contacts");
                // "project" may be JSON null, in which case the project's stored flags are left as
                // they were and are still used to pick the default contact below.
                JSONObject project = rootJsonObject.getJSONObject("data").isNull("project") ? null : rootJsonObject.getJSONObject("data").getJSONObject("project");

                // Index 0 of both lists is a placeholder (the "choose" text with id -1), so
                // contact i sits at list index i + 1 and the two lists stay aligned by index.
                activity.contactNames.add(activity.getString(R.string.choose));
                activity.priorityContactIds.add(-1);

                int defaultContactPriority = -1;

                if(project != null){
                    // A null "id_client" is stored as 0.
                    activity.project.setFlags(project.isNull("id_client") ? 0 : project.getInt("id_client"));
                }

                for(int i = 0; i<contacts.length(); i++){
                    // Contact type 1 is labelled as partner and every other type as client, for
                    // example "Jane (client)".
                    String type = (contacts.getJSONObject(i).getInt("type") == 1) ? activity.getString(R.string.partner) : activity.getString(R.string.client);
                    activity.contactNames.add(contacts.getJSONObject(i).getString("name") + " (" + type + ")");
                    activity.priorityContactIds.add(contacts.getJSONObject(i).getInt("id"));

                    // If several contacts share the id, the last match wins because the loop keeps
                    // overwriting the index.
                    if(activity.project.getFlags() == contacts.getJSONObject(i).getInt("id")){
                        defaultContactPriority = i;
                    }
                }

                // The adapter wraps the activity's name list itself, so it shows the names exactly
                // as built above.
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                        activity.getApplicationContext(),
                        R.layout.simple_spinner_item,
                        activity.contactNames);

                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.spinnerContacts.setAdapter(dataAdapter);

                // the first spinner entry is the "choose" placeholder
                if(defaultContactPriority != -1){
                    // For example, a match at loop index 2 selects spinner position 3, skipping
                    // the placeholder; with no match the spinner stays on the placeholder.
                    activity.spinnerContacts.setSelection(defaultContactPriority+1);
                }
            }else {
                // error
                onError(new VolleyError("Error, no results"));
            }
        }catch (Exception e){
            // error
            onError(new VolleyError(e.getMessage()));
            // An exception partway through the loop leaves the lists partly filled and the spinner
            // adapter unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Errors are received here with no handling.
     */
    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The same parameters built by the activity are sent as request parameters.
        return activity.buildStatusParams();
    }
}
