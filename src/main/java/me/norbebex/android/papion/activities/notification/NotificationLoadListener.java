/*
 * Callback for the full load sent through NotificationActivity.requestNotifications, with
 * buildParams as the request body. onResponse2 reads both arrays, then builds and shows the
 * comments page before the notifications page, and deletes seen rows from the local database as it
 * goes. It holds the activity and reads its fragments and tabLayout fields directly, so it relies
 * on setupTabs having run. onError2 shows the offline view with this same listener as the retry.
 */
package me.norbebex.android.papion.activities.notification;

import android.content.Context;
import android.graphics.PorterDuff;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.notification.fragments.NotificationHistoryFragment;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.ItemInfo;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.RequestInterceptor;
import me.norbebex.android.papion.persistenc.DatabaseHelper;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the full load. It rebuilds the comments tab and the notifications tab with showItems,
 * marks tabs that have unseen rows, and offers a retry when the request fails.
 */
class NotificationLoadListener implements RequestInterceptor {
    final NotificationActivity activity;

    NotificationLoadListener(
            NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse2(String response) {
        Utils.doNothing("PushNotif", "onResponse()");
        // Wrap response
        try {
            JSONObject jsonResponse = new JSONObject(response);

            // Any response code other than 1000 returns before any page or local row is touched.
            if (jsonResponse.getInt("response") != 1000)
                return;
            Utils.doNothing("PushNotif", "success()");

            /** Load comments first */
            JSONArray comments = jsonResponse.getJSONArray("comments");
            // Both arrays are read up front, so a response missing 'notifications' throws before
            // the comments page is filled.
            JSONArray notifications = jsonResponse.getJSONArray("notifications");

            boolean isFirst = true;
            ArrayList<RecyclerItem> myItems = new ArrayList<>();
            int unclearedComments = 0;
            // Starting value for the header comparison. The first row always takes the isFirst
            // branch and replaces it.
            String previousDate = activity.getApplicationContext().getResources().getString(R.string.today);
            for (int i = 0; i < comments.length(); i++) {
                JSONObject object = comments.getJSONObject(i);

                // Test date
                String date = Utils.formatDateWithToday(
                        activity.getApplicationContext(), object.getString("ccd"));

                // The first row gets a type 503 header whose title is its 'ccd' day through
                // formatDateOrToday with dd MMM yyyy. Later rows get a type 502 header only when
                // the stored ISO date compares greater, as a String, than the row's formatted
                // date.
                if (isFirst) {
                    String afterDate = Utils.toIsoDate(object.getString("ccd"));
                    myItems.add(new RecyclerItem(503, null)
                            .setTitle(Utils.formatDateOrToday(
                                    activity.getApplicationContext(), object.getString("ccd"), "dd MMM yyyy")));
                    previousDate = afterDate;
                    isFirst = false;

                } else if (previousDate.compareTo(date) > 0) {
                    String afterDate = Utils.toIsoDate(object.getString("ccd"));
                    myItems.add(new RecyclerItem(502, null)
                            .setTitle(Utils.formatDateOrToday(
                                    activity.getApplicationContext(), object.getString("ccd"), "dd MMM yyyy")));
                    previousDate = afterDate;
                }

                // Add normal recycler item
                Comment comment = new Comment();
                comment.setContent(object.getString("comment"));
                User user = new User();
                user.setName(object.getString("uname"));
                user.setImage(object.getString("image"));
                comment.setMember(user);
                Task task = new Task();
                task.setName(object.getString("tname"));
                task.setTaskId(object.getInt("task_id"));
                comment.setTask(task);
                comment.setCommentId(object.getInt("comment_id"));
                comment.setDate(object.getString("created_at"));
                // depth holds notification_id, which buildItemParams sends as nlast_id if this row
                // is later passed to loadHistory.
                comment.setDepth(object.getInt("notification_id"));
                comment.setExpanded(object.getInt("status") == 1);
                // Counts rows whose status is not 1, for the tab icon below.
                unclearedComments += comment.isExpanded() ? 0 : 1;
                myItems.add(new RecyclerItem(400, comment));
                // Drop already seen ones from the local database
                if (comment.isExpanded()) DatabaseHelper.deleteComment(
                        Utils.getDatabase(activity.getApplicationContext()),
                        "" + comment.getCommentId());
            }

            /** Setup comments icon */
            if (unclearedComments > 0 && activity.tabLayout != null) {
                activity.tabLayout.getTabAt(0).setIcon(R.mipmap.ic_comment_more);
                activity.tabLayout.getTabAt(0).getIcon().setColorFilter(
                        activity.getResources().getColor(R.color.colorPrimary),
                        PorterDuff.Mode.SRC_ATOP);
            }

            /** Show it */
            ((NotificationHistoryFragment) activity.fragments.get(0)).showItems(myItems);

            /** Load notifications now */
            isFirst = true;
            myItems = new ArrayList<>();
            int unclearedNotifications = 0;
            // List, counter and starting value are reset so notifications are built independently
            // of comments.
            previousDate = activity.getApplicationContext().getResources().getString(R.string.today);
            for (int i = 0; i < notifications.length(); i++) {
                JSONObject object = notifications.getJSONObject(i);

                // Test date
                String date = Utils.formatDateWithToday(
                        activity.getApplicationContext(),
                        object.getString("date"));

                if (isFirst) {
                    myItems.add(new RecyclerItem(503, null)
                            .setTitle(Utils.formatDateOrToday(
                                    activity.getApplicationContext(), object.getString("date"), "dd MMM yyyy")));
                    previousDate = Utils.toIsoDate(object.getString("date"));
                    isFirst = false;

                } else if (previousDate.compareTo(date) > 0) {
                    myItems.add(new RecyclerItem(502, null)
                            .setTitle(Utils.formatDateOrToday(
                                    activity.getApplicationContext(), object.getString("date"), "dd MMM yyyy")));
                    previousDate = Utils.toIsoDate(object.getString("date"));
                }

                // Add normal recycler item
                ItemInfo info = new ItemInfo();
                info.setComment(object.getString("content"));
                info.setDescription(object.getString("image"));
                info.setItemId(object.getInt("notification_id"));
                // A null task_id or project_id becomes -1 and a null project_name becomes an empty
                // string, as in populateNotifications.
                info.setOwnerId(!object.isNull("task_id") ? object.getInt("task_id") : -1);
                info.setStatusId(!object.isNull("project_id") ? object.getInt("project_id") : -1);
                info.setDueDate(!object.isNull("project_name") ? object.getString("project_name") : "");
                info.setPriority(object.getString("created_at"));
                info.setDone(object.getInt("status") == 1);
                unclearedNotifications += info.isDone() ? 0 : 1;
                myItems.add(new RecyclerItem(401, info));
                // Drop already seen ones from the local database
                if (info.isDone()) DatabaseHelper.deleteNotification(
                        Utils.getDatabase(activity.getApplicationContext()),
                        "" + info.getItemId());
            }

            // Setup notification icon
            if (unclearedNotifications > 0 && activity.tabLayout != null) {
                // The old icon's filter is cleared before ic_bell_more replaces it. Unlike tab 0,
                // the new icon gets no color here.
                activity.tabLayout.getTabAt(1).getIcon().clearColorFilter();
                activity.tabLayout.getTabAt(1).setIcon(R.mipmap.ic_bell_more);
            }

            // Show notifications now
            ((NotificationHistoryFragment) activity.fragments.get(1)).showItems(myItems);

            /** Notifications is done */
            activity.getApplicationContext().getResources().getString(R.string.today);
        } catch (Exception ignored) {
            // Any parse or lookup failure ends here. Work done before it stays, such as local
            // deletes or a comments page already shown.
            ignored.printStackTrace();
        }
    }

    @Override
    public void onError2(VolleyError error) {
        Utils.doNothing("PushNotif", "onError()");
        // The no-internet view offers the same load again.
        activity.showNoInternet(new NoInternetRetryListener(activity, this));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        Utils.doNothing("PushNotif", "getParams()");
        // Full-load body with request code 701, rebuilt on each call.
        return activity.buildParams(context);
    }
}
