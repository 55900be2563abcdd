/*
 * Turns the contact-list response into ProjectContact objects and hands them to
 * ManageContactsActivity. Each entry of data.contacts becomes one contact marked with position 1,
 * and one empty contact marked with position 2 is appended after them, so the list given to
 * showContacts always holds one more item than the response. A bad response code or a parse error
 * goes to onError, which only prints the stack trace. The params come from buildContactsParams.
 */
package me.norbebex.android.papion.activities.contacts;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.model.ProjectContact;
import me.norbebex.android.papion.model.callback.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadContactsCallback implements RequestListener {
    final ManageContactsActivity activity;

    LoadContactsCallback(ManageContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        try {
            JSONObject jo = new JSONObject(response);
            if (jo.getInt("response") == 1000) {
                JSONArray cast = jo.getJSONObject("data").getJSONArray("contacts");

                ArrayList<ProjectContact> items = new ArrayList<>();

                for (int i = 0; i < cast.length(); i++) {
                    JSONObject tmpObj = cast.getJSONObject(i);

                    ProjectContact contact = new ProjectContact();
                    contact.setName(tmpObj.getString("name"));
                    // A JSON null for client_id or type becomes 0, while name, description, email,
                    // nipt and phone must be present, or getString throws and the whole list is
                    // dropped.
                    contact.setId(tmpObj.isNull("client_id") ? 0 : tmpObj.getInt("client_id"));
                    contact.setType(tmpObj.isNull("type") ? 0 : tmpObj.getInt("type"));
                    contact.setDescription(tmpObj.getString("description"));
                    contact.setEmail(tmpObj.getString("email"));
                    contact.setTaxId(tmpObj.getString("nipt"));
                    contact.setPhone(tmpObj.getString("phone"));

                    contact.setPosition(1);

                    items.add(contact);
                }

                ProjectContact emptyContact = new ProjectContact().setPosition(2);
                items.add(emptyContact);

                this.activity.showContacts(items);
                // Runs after showContacts, since it reads the new adapter's item count.
                this.activity.updateIntroVisibility();
            } else {
                onError(new VolleyError("Error, no results"));
            }

        } catch (Exception e) {
            onError(new VolleyError(e.getMessage()));
        }
    }

    @Override
    public void onError(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return this.activity.buildContactsParams();
    }
}
