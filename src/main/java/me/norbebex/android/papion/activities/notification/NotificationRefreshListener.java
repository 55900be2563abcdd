/*
 * Callback for a load keyed on one row. getParams asks buildItemParams for the body built from
 * item. A response with code 1000 goes to the populate method for the item's type (400 comments,
 * 401 notifications, 402 tasks), which appends rows. Other types are ignored, and exceptions are
 * caught without any output. onError2 shows no offline view, unlike NotificationLoadListener.
 */
package me.norbebex.android.papion.activities.notification;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.callback.RequestInterceptor;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class NotificationRefreshListener implements RequestInterceptor {
    final NotificationActivity activity;
    final RecyclerItem item;

    NotificationRefreshListener(
            NotificationActivity activity,
            final RecyclerItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onResponse2(String response) {
        Utils.doNothing("PushNotif", "onResponse()");
        // Wrap response
        try {
            JSONObject jsonResponse = new JSONObject(response);

            if (jsonResponse.getInt("response") != 1000)
                return;
            Utils.doNothing("PushNotif", "success()");

            // The same item drives both the request body and this dispatch, so the populate method
            // reads the data that buildItemParams cast by the same type.
            switch (item.getType()) {
                case 400:
                    activity.populateComments(jsonResponse, item);
                    break;

                case 401:
                    activity.populateNotifications(jsonResponse, item);
                    break;

                case 402:
                    activity.populateTasks(jsonResponse, item);
                    break;
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onError2(VolleyError error) {
        Utils.doNothing("PushNotif", "onError()");
    }

    @Override
    public Map<String, String> getParams(Context context) {
        Utils.doNothing("PushNotif", "getParams()");
        return activity.buildItemParams(context, item);
    }
}
