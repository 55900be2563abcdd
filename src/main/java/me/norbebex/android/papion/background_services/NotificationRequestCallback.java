/*
 * Handles the reply to one notification poll. On a success code it has the service parse chat
 * messages, parses comments itself and then has the service parse notifications, storing only
 * unseen items and showing them. Whatever the outcome, including errors, it arms the next alarm so
 * polling goes on.
 */
package me.norbebex.android.papion.background_services;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.RequestInterceptor;
import me.norbebex.android.papion.persistenc.DatabaseHelper;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

class NotificationRequestCallback implements RequestInterceptor {
    final PushNotificationIntentService service;
    final Context context;

    NotificationRequestCallback(PushNotificationIntentService service, Context context) {
        this.service = service;
        this.context = context;
    }


    @Override
    public void onResponse2(String s) {
        Utils.doNothing("PushNotif", "onResponse()");
        try {

            JSONObject object = new JSONObject(s);

            // Only response code 1000 leads to parsing; any other code skips straight to
            // rescheduling.
            if (object.getInt("response") == 1000) {
                // Order matters: a JSON error in one section throws out of the try and skips the
                // sections after it, while earlier sections are already stored and shown.
                service.parseMessages(object);
                Utils.doNothing("PushNotif", "success()");
                JSONArray mskollObjArr = object.getJSONArray("comments");
                ArrayList<Comment> colItemInfo = new ArrayList<>();
                for (int i = 0; i < mskollObjArr.length(); i++) {
                    JSONObject commentObject = mskollObjArr.getJSONObject(i);
                    Comment comment = new Comment();
                    comment.setContent(commentObject.getString("comment"));
                    comment.setCommentId(commentObject.getInt("notification_id"));
                    comment.setMember(new User().setName(commentObject.getString("uname")));
                    comment.setTask(new Task().setName(commentObject.getString("tname")).
                            setTaskId(commentObject.getInt("task_id")));
                    // Comments are deduplicated by notification_id. One already in the database is
                    // neither stored again nor shown, so items the server repeats on later polls
                    // notify only once.
                    if (!DatabaseHelper.commentExists(Utils.getDatabase(service.getApplicationContext()), String.valueOf(comment.getCommentId()))) {
                        DatabaseHelper.insertComment(Utils.getDatabase(context), comment);
                        colItemInfo.add(comment);
                    }
                }
                if ((colItemInfo.size() > 0)) {
                    NjoftimeClass.showCommentNotification(colItemInfo, context);
                }
                service.parseNotifications(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after success, a non-1000 code or a parse failure alike, keeping the alarm chain
        // alive; onError2 does the same for network errors.
        NjoftimeClass.scheduleService(service.getApplicationContext());

    }

    @Override
    public void onError2(VolleyError volleyError) {
        Utils.doNothing("PushNotif", "onError()");
        NjoftimeClass.scheduleService(service.getApplicationContext());

    }

    @Override
    public Map<String, String> getParams(Context context) {
        Utils.doNothing("PushNotif", "getParams()");
        return service.buildRequestParams(context);
    }


}
