/*
 * Builds the ManageUsersActivity list from the server's users reply. On response code 1000 each
 * entry of the users array becomes a User with row type 1, and one extra User of row type 2 is
 * appended. The list then goes to showUsers before showIntroIfEmpty runs. Any other code, or a
 * parse failure, ends in onError, which only prints the stack trace and leaves the screen
 * unchanged.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

class UsersResponseHandler implements RequestListener {

    final ManageUsersActivity activity;

    UsersResponseHandler(ManageUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject res = new JSONObject(response);
            if (res.getInt("response") == 1000) {
                JSONArray data = res.getJSONArray("users");
                ArrayList<User> users = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject second = data.getJSONObject(i);
                    User user = new User();
                    user.setName(second.getString("name"));
                    // A null department_id is stored as 0; any other missing or mistyped field
                    // throws and abandons the whole list.
                    user.setDepartmentId(second.isNull("department_id") ? 0 : second.getInt("department_id"));
                    user.setPosition(second.getString("dname"));
                    user.setProfession(second.getString("profession"));
                    user.setImage(second.getString("image"));
                    user.setUserId(second.getInt("user_id"));
                    user.setRole(second.getInt("role"));
                    user.setEmail(second.getString("email"));
                    user.setUsername(second.getString("username"));
                    // The active flag is true when the server's active value is 0, and false for
                    // any other value.
                    user.setActive(second.getInt("active") == 0);
                    user.setRowType(1);
                    users.add(user);
                }
                // trailing entry of group 2
                users.add(new User().setRowType(2));
                // The list passed here includes the appended row-type-2 entry, so it holds at
                // least one element even when the reply has no users.
                activity.showUsers(users);
                activity.showIntroIfEmpty();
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
        // The request parameters come from the activity, so every load sends the same parameters.
        return activity.getRequestParams();
    }

}
