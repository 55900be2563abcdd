/*
 * Runs one poll each time it is started. If a user id is stored and the network is up, it posts a
 * request to the notification endpoint through the shared Volley queue.
 * NotificationRequestCallback handles the reply via StringResponseListener or
 * ErrorResponseListener. The callback hands the messages and notifications arrays back to
 * parseMessages and parseNotifications, which store unseen items in the database and pass them to
 * NjoftimeClass for display. When the poll is skipped the next alarm is armed here; after a
 * request, the callback arms it.
 */
package me.norbebex.android.papion.background_services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.activities.chat.model.ChatMessage;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.ItemInfo;
import me.norbebex.android.papion.model.callback.RequestInterceptor;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.persistenc.DatabaseHelper;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushNotificationIntentService extends IntentService {
    private int attempts = 0;
    /**
     * Set in onCreate, which runs before onHandleIntent, so sendRequest can add to it.
     */
    private RequestQueue requestQueue;


    public PushNotificationIntentService() {
        super(PushNotificationIntentService.class.getSimpleName());
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        Utils.doNothing("PushNotif", "onHandleIntent()");
        // With no stored user id nothing is requested, but the alarm is still re-armed so a later
        // poll can proceed once a user id exists.
        if (SettingsManager.hasUserId(getApplicationContext())) {
            Utils.doNothing("PushNotif", "isUserLogged() :  true");
            if (Utils.isNetworkAvailable(this)) {
                Utils.doNothing("PushNotif", "isNetworkAvailable() :  true");
                // The request is asynchronous: onHandleIntent returns right after queueing it, and
                // the reply is handled by the callback.
                checkNotifications2(this);
            } else {
                Utils.doNothing("PushNotif", "isNetworkAvailable() :  false");
                // Offline, the next alarm is armed here, and scheduleService picks its longer
                // four-minute delay.
                NjoftimeClass.scheduleService(getApplicationContext());
            }
        } else {
            NjoftimeClass.scheduleService(getApplicationContext());
            Utils.doNothing("PushNotif", "isUserLogged() :  false");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.doNothing("PushNotif", "onCreate()");
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
    }

    private void checkNotifications2(final Context context) {
        Utils.doNothing("PushNotif", "checkNotifications()");

        sendRequest(new NotificationRequestCallback(this, context));

    }

    /**
     * Reads the notifications array from the reply. Every key must be present, but task_id,
     * project_id and project_name may be JSON null.
     */
    void parseNotifications(JSONObject jsonObject) throws Exception {
        JSONArray mskollObjArr = jsonObject.getJSONArray("notifications");
        ArrayList<ItemInfo> colItemInfo = new ArrayList<>();
        for (int i = 0; i < mskollObjArr.length(); i++) {
            JSONObject ob = mskollObjArr.getJSONObject(i);
            ItemInfo taskStatusObj = new ItemInfo();
            taskStatusObj.setContent(ob.getString("content"));
            taskStatusObj.setImage(ob.getString("image"));
            taskStatusObj.setUserName(ob.getString("user_name"));
            taskStatusObj.setNotificationId(ob.getInt("notification_id"));
            // A null task_id becomes -1, which showTaskNotification reads as a project notice; a
            // null project_id also becomes -1, and a null project_name becomes an empty string.
            taskStatusObj.setTaskId((!ob.isNull("task_id")) ? ob.getInt("task_id") : -1);
            taskStatusObj.setProjectId((!ob.isNull("project_id")) ? ob.getInt("project_id") : -1);
            taskStatusObj.setCreatedAt(ob.getString("created_at"));
            taskStatusObj.setProjectName((!ob.isNull("project_name")) ? ob.getString("project_name") : "");
            // Status 1 maps to true; any other number maps to false.
            taskStatusObj.setStatus(ob.getInt("status") == 1);
            // Only notification ids not yet in the database are inserted and shown. A reply with
            // ids 5, 6 and 7, where 6 is already stored, shows 5 and 7.
            if (!DatabaseHelper.notificationExists(Utils.getDatabase(getApplicationContext()), String.valueOf(taskStatusObj.getNotificationId()))) {
                DatabaseHelper.insertNotification(Utils.getDatabase(getApplicationContext()), taskStatusObj);
                colItemInfo.add(taskStatusObj);
            }
        }
        if ((colItemInfo.size() > 0)) {
            Utils.doNothing("PushNotif", "(mTaskStatus.size() > 0)");
            NjoftimeClass.showTaskNotification(colItemInfo, getApplicationContext());
        }
    }

    /**
     * Same pattern for chat messages, deduplicated by chat_id; only messages not yet stored reach
     * showChatNotification, so a poll with none new posts nothing.
     */
    void parseMessages(JSONObject jsonObj) throws Exception {
        JSONArray mskollObjArr = jsonObj.getJSONArray("messages");
        ArrayList<ChatMessage> colItemInfo = new ArrayList<>();
        for (int i = 0; i < mskollObjArr.length(); i++) {
            JSONObject object = mskollObjArr.getJSONObject(i);
            ChatMessage messageObj = new ChatMessage();
            messageObj.setSenderName(object.getString("user_name"));
            messageObj.setSenderId(object.getInt("id_login"));
            messageObj.setChatId(object.getInt("chat_id"));
            messageObj.setContent(object.getString("content"));
            messageObj.setSendDate(object.getString("created_at"));

            if (!DatabaseHelper.chatExists(Utils.getDatabase(getApplicationContext()), String.valueOf(messageObj.getChatId()))) {
                DatabaseHelper.insertChat(Utils.getDatabase(getApplicationContext()), messageObj);
                colItemInfo.add(messageObj);
            }

        }

        if ((colItemInfo.size() > 0)) {
            Utils.doNothing("PushNotif", "(mChats.size() > 0)");
            NjoftimeClass.showChatNotification(colItemInfo, getApplicationContext());
        }
    }

    /**
     * These values are sent as the POST body through getParams.
     */
    Map<String, String> buildRequestParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("nwhat", String.valueOf(700));
        // The token, user id and company id come from SettingsManager; this map is reached through
        // callback.getParams when sendRequest builds the request.
        params.put("token_", SettingsManager.getToken(context));
        params.put("nsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("PushNotif", params.toString());
        return params;
    }

    private void sendRequest(RequestInterceptor callback) {
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            // Both listeners wrap the same callback, so success goes to onResponse2 and failure to
            // onError2; the params are read from the callback once, when the request is built.
            CustomStringRequest request = new CustomStringRequest(Request.Method.POST, Utils.getNotificationUrl(getApplicationContext()), null, new StringResponseListener(this, callback),
                    new ErrorResponseListener(this, callback), callback.getParams(getApplicationContext()));

            Utils.doNothing("PushNotif", "started");
            // The tag lets this poll's requests be picked out in the queue, for example to cancel
            // them by tag.
            request.setTag("request_tag_notifications");
            // The default timeout with one retry and a backoff multiplier of 1.0. The next alarm acts
            // as the retry.
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
            requestQueue.add(request);
        }
    }
}
