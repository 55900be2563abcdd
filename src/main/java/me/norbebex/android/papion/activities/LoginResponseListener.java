/*
 * Parses the login server's JSON reply. On code 1000 it builds a User from "details", stores the
 * token from "data" and hands off to onLoginSuccess. Any other code, or any parse failure, ends in
 * showLoginError.
 */
package me.norbebex.android.papion.activities;

import com.android.volley.Response;

import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<String> {
    final LoginActivity activity;

    LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        /*let's convert response*/
        Utils.doNothing(LoginActivity.TAG, String.valueOf(response));
        try {
            JSONObject responseObject = new JSONObject(response);
            // 1000 is the only success code.
            if (responseObject.getInt("response") == 1000) {
                /*everything went fine*/
                JSONObject dataObject = responseObject.getJSONObject("details");
                // Any missing key or wrong type throws and is caught below, so a partial reply
                // counts as a failed login.
                User user = new User(dataObject.getInt("uid"),
                        dataObject.getString("uimg"),
                        dataObject.getString("uname"));
                user.setRole(dataObject.getInt("urol"));
                user.setAccessLevel(dataObject.getInt("id_company"));

                // Role 1 gets the fixed profession "Admin", so "uprofession" is read only for
                // other roles.
                if (user.getRole() == 1)
                    user.setProfession("Admin");
                else
                    user.setProfession(dataObject.getString("uprofession"));

                /**
                 * Need to save token and persist it.
                 */
                SettingsManager.setToken(activity.getApplicationContext(), responseObject.getString("data"));
                // The token is saved first, so it is stored before the dashboard opens.
                activity.onLoginSuccess(user);
                // Returning here keeps a successful login from also falling through to the error
                // path.
                return;
            }
            /*login rejected by server*/
            activity.showLoginError();
        } catch (Exception e) {
            /*error parsing response*/
            activity.showLoginError();
        }
    }
}
