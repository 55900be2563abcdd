/*
 * Fills the department and role spinners of EditUserActivity from the server's form-data reply. On
 * response code 1000 it rebuilds four index-aligned lists on the activity: names and ids for
 * departments, and names and ids for roles. Each name list is bound to its spinner through an
 * ArrayAdapter. When the activity holds an existing user, that user's department and role are
 * preselected. Other codes and parse errors show one generic error snackbar. Request parameters
 * come from the activity.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

class EditUserDataCallback implements RequestListener {

    final EditUserActivity activity;

    EditUserDataCallback(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {

            JSONObject mainObject = new JSONObject(response);

            if (mainObject.getInt("response") == 1000) {

                // Both selections stay at -1 when there is no user or when the user's id is not
                // found in the reply.
                int initialDepSelection = -1;
                int initialRoleSelection = -1;
                // Fresh lists are created on every reply. Names and ids stay index-aligned, so a
                // spinner position maps straight to an id through the matching ids list.
                activity.departmentNames = new ArrayList<>();
                activity.departmentIds = new ArrayList<>();
                activity.roleNames = new ArrayList<>();
                activity.roleIds = new ArrayList<>();
                JSONArray departmentsArray =
                        mainObject.getJSONObject("data").getJSONArray("departments");

                // The placeholder sits at index 0 with id -1, so every department is shifted one
                // place from its JSON array index.
                activity.departmentNames.add(activity.getString(R.string.choose));
                activity.departmentIds.add(-1);
                for (int i = 0; i < departmentsArray.length(); i++) {
                    if (activity.user != null &&
                            activity.user.getDepartmentId() ==
                                    departmentsArray.getJSONObject(i).getInt("department_id")) {
                        // i is the JSON array index, not the spinner position. Example:
                        // departments [id 7, id 9] with a user in 9 give i = 1, then spinner
                        // position 2, which is the second department after the placeholder.
                        initialDepSelection = i;
                    }
                    activity.departmentNames.add(departmentsArray.getJSONObject(i).getString("name"));
                    activity.departmentIds.add(departmentsArray.getJSONObject(i).getInt("department_id"));
                }

                ArrayAdapter<String> adapterDepartments = new ArrayAdapter<>(activity.getApplicationContext(),
                        R.layout.simple_spinner_item, activity.departmentNames);
                adapterDepartments.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.spinnerDepartments.setAdapter(adapterDepartments);
                if (activity.user != null && initialDepSelection != -1) {
                    // the first spinner entry is the "choose" placeholder
                    activity.spinnerDepartments.setSelection(initialDepSelection + 1);
                    Utils.doNothing("EDIT_USER", initialDepSelection);
                }


                JSONArray roleArray =
                        mainObject.getJSONObject("data").getJSONArray("roles");

                //*************************************************** roles
                for (int i = 0; i < roleArray.length(); i++) {
                    // Roles arrive as a plain array of integer ids with no placeholder, so spinner
                    // position equals array index.
                    int roleId = roleArray.getInt(i);
                    if (activity.user != null && roleId == activity.user.getRole()) {
                        initialRoleSelection = i;
                    }
                    // Only id 3 gets the manager label; every other id is labelled as a user.
                    if (roleId == 3) {
                        activity.roleNames.add(activity.getString(R.string.manager));
                    } else {
                        activity.roleNames.add(activity.getString(R.string.user));
                    }

                    activity.roleIds.add(roleId);
                }
                ArrayAdapter<String> adapterRoles = new ArrayAdapter<>(activity.getApplicationContext(),
                        R.layout.simple_spinner_item, activity.roleNames);
                adapterRoles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.spinnerRoles.setAdapter(adapterRoles);
                if (activity.user != null) {
                    activity.spinnerRoles.setSelection(initialRoleSelection);
                    Utils.doNothing("EDIT_USER", initialRoleSelection);
                } else {
                    // For a new user, the first role in the reply is preselected.
                    activity.spinnerRoles.setSelection(0);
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
        // The error detail is ignored; every failure shows the same message.
        Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.something_went_wrong_default));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.getRequestParams();
    }
}
