/*
 * Turns the profile-info response into bottom-sheet content. onResponse hands Volley's string to
 * info, which parses it and writes the project count, task count, progress, name and profession
 * into the sheet's views. It then stores the first user object on sheet.user and starts loading
 * the profile image. Request parameters come from the sheet's buildParams. A response code other
 * than 1000, or any parse failure, is routed to onError(null).
 */
package me.norbebex.android.papion.activities.profile;

import android.content.Context;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.callback.RequestTracker;

import org.json.JSONObject;

/**
 * Callback that gets triggered
 * when we receive a response for the call to get the profile info of this user
 * (Loads the specific details about us
 * progress
 * tasks nr
 * projects nr
 */
class ProfileInfoCallback implements RequestTracker {
    final ProfileUserBottomSheet sheet;

    ProfileInfoCallback(ProfileUserBottomSheet sheet) {
        this.sheet = sheet;
    }

    private void info(String responseObject) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseObject);
            // Only code 1000 counts as success; any other code skips every view update.
            if (jsonObject.getInt("response") == 1000) {
                JSONObject details = jsonObject.getJSONObject("details");
                // bind the corresponding values
                sheet.txtInfoProject.setText(details.getString("projects_nr"));
                sheet.txtInfoTasks.setText(details.getString("tasks_nr"));
                // Progress is shown as text with a suffix, so "75" from the server becomes "75 %".
                sheet.txtInfoProgress.setText(details.getString("progress") + " %");
                // load the user details
                sheet.user = details.getJSONArray("user").getJSONObject(0);
                // Role 1 shows the name alone with a fixed "Admin" label; other roles show name
                // plus surname and their own profession.
                if(SettingsManager.getUserRole(sheet.context) == 1) {
                    sheet.txtName.setText(String.valueOf(sheet.user.getString("name")));
                    sheet.txtProfession.setText("Admin");
                } else {
                    sheet.txtName.setText(String.valueOf(sheet.user.getString("name") + " " + sheet.user.getString("surname")));
                    sheet.txtProfession.setText(String.valueOf(sheet.user.getString("profession")));
                }
                // finally, load the profile image
                String userImagePath = String.format("http://www.images.example/storage/data/images/%s/", SettingsManager.getCompanyId(sheet.context)) + sheet.user.getString("image");
                // The gray user icon stands in while loading and on failure, and
                // ProfileImageCallback receives this object so it can reach the sheet when either
                // outcome fires.
                Picasso.with(sheet.context).load(userImagePath).placeholder(R.mipmap.ic_user_gray).error(R.mipmap.ic_user_gray).into(sheet.mImage, new ProfileImageCallback(this));
            } else onError(null);

        } catch (Exception exception) {
            exception.printStackTrace();
            onError(null);
        }
    }

    @Override
    public void onResponse(String s) {
        info(s);
    }

    @Override
    public void onError(VolleyError volleyError) {

    }

    @Override
    public Map<String, String> getParams(Context context) {
        return sheet.buildParams();
    }
}
