/*
 * Schedules background polling and posts the system notifications that polling produces.
 * scheduleService arms a one-shot alarm that wakes ServiceInBackground, which starts
 * PushNotificationIntentService; once a request finishes, its callback calls scheduleService
 * again, so the alarm chain repeats. The three show methods turn freshly stored chat messages,
 * comments and task or project notices into one notification per call. A list with more than one
 * item gets a summary that opens a list screen, and a list with exactly one item gets a detailed
 * notification that opens the matching chat, task or project. The notification id each method
 * picks decides which earlier notification a new one replaces, and cancelNotification removes one
 * by that id.
 */
package me.norbebex.android.papion.background_services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.chat.ChatListActivity;
import me.norbebex.android.papion.activities.chat.ChatRoomActivity;
import me.norbebex.android.papion.activities.chat.model.ChatMessage;
import me.norbebex.android.papion.activities.notification.NotificationActivity;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.ItemInfo;
import me.norbebex.android.papion.utility.Utils;

public class NjoftimeClass {

    public static void scheduleService(Context mContext) {
        int SERVICE_DELAY;
        // Online, the next poll comes after 30000 ms, that is 30 seconds; with no network the next
        // try waits 240000 ms, four minutes.
        if (Utils.isNetworkAvailable(mContext)) {
            SERVICE_DELAY = 30000;
        } else {
            SERVICE_DELAY = 240000;
        }

        SettingsManager.setStartService(mContext);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, ServiceInBackground.class);
        // Request code 0 and an intent without extras yield the same PendingIntent on every call,
        // so AlarmManager replaces an alarm still pending instead of adding a second one;
        // FLAG_UPDATE_CURRENT reuses the existing instance.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Below API 19 set() is exact. From 19 set() may be batched, so setExact is used. From 23
        // setExactAndAllowWhileIdle lets the alarm fire during Doze. RTC_WAKEUP wakes the device
        // at wall-clock now plus the delay.
        if (Build.VERSION.SDK_INT < 23) {
            if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + SERVICE_DELAY, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + SERVICE_DELAY, pendingIntent);
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + SERVICE_DELAY, pendingIntent);

        }
        Utils.doNothing("SErvice on background", "has started again");
    }


    /**
     * Callers pass only non-empty lists of messages they just stored; with an empty list get(0)
     * would throw, the catch below would print it, and nothing would be posted.
     */
    public static void showChatNotification(ArrayList<ChatMessage> chatNotif, Context mContext) {
        try {
            Notification notification;
            String notificationText = "";
            String title;
            title = mContext.getString(R.string.app_name);
            int id = 0;
            PendingIntent pIntent;
            Spanned msg;
            // More than one message gets a single summary that opens the chat list under the fixed
            // id 10110101, so each new summary replaces the previous one rather than stacking.
            if (chatNotif.size() > 1) {
                Intent resultIntent = new Intent(mContext, ChatListActivity.class);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pIntent = PendingIntent.getActivity(mContext, 0, resultIntent, 0);
                int i = 0;
                notificationText = mContext.getString(R.string.new_messages);
                // At most five messages are listed
                for (ChatMessage comment : chatNotif) {
                    // Each message adds an HTML line with the sender in bold and then the content.
                    // With seven new messages, the header is followed by the first five lines
                    // only.
                    notificationText += "<br><b>" + comment.getSenderName() + ": </b> " + comment.getContent() + "";

                    i++;
                    if (i == 5) {
                        break;
                    }
                }
                // Html.fromHtml renders the br and b tags, so the notification shows line breaks
                // and bold names rather than raw markup.
                msg = Html.fromHtml(notificationText);
                title = mContext.getString(R.string.messages) + " | " + title;
                id = 10110101;


            } else {


                notificationText = "<b>" + chatNotif.get(0).getSenderName() + ": </b> " + chatNotif.get(0).getContent() + "";
                msg = Html.fromHtml(notificationText);
                // A single message is posted under the sender's id, so a later message from the
                // same sender replaces that sender's notification while other senders keep theirs.
                id = chatNotif.get(0).getSenderId();
                title = mContext.getString(R.string.messages) + " | " + title;
                Intent resultIntent = new Intent(mContext, ChatRoomActivity.class);
                resultIntent.putExtra("qsender", chatNotif.get(0).getSenderId());
                resultIntent.putExtra("s_name", chatNotif.get(0).getSenderName());
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The sender id is the request code, so each sender keeps its own PendingIntent.
                // FLAG_CANCEL_CURRENT replaces that sender's older one, which would keep stale
                // qsender and s_name extras.
                pIntent = PendingIntent.getActivity(mContext, chatNotif.get(0).getSenderId(), resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            }

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // Expanded notifications start at API 16, so older devices get a plain notification
            // built with getNotification. From 16, BigTextStyle shows the full multi-line text
            // when expanded, with high priority, the default notification sound and the app color.
            if (Build.VERSION.SDK_INT < 16) {
                notification = new NotificationCompat.Builder(mContext).
                        setContentTitle(title).
                        setContentText(msg).
                        setSmallIcon(R.mipmap.ic_comments).
                        setAutoCancel(false).
                        setOngoing(false).
                        setStyle(inboxStyle).
                        setContentIntent(pIntent).
                        getNotification();
            } else {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                        .bigText(msg);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // Neither builder auto-cancels, so a tapped notification stays until it is
                // replaced, swiped away or cancelled through cancelNotification with the same id.
                notification = new NotificationCompat.Builder(mContext).
                        setContentTitle(title).
                        setContentText(msg).
                        setSmallIcon(R.mipmap.ic_comments).
                        setAutoCancel(false).
                        setStyle(bigTextStyle).
                        setContentIntent(pIntent).
                        setPriority(Notification.PRIORITY_HIGH).
                        setColor(mContext.getResources().getColor(R.color.color_1)).
                        setOngoing(false).
                        setSound(defaultSoundUri).
                        build();
            }
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under an id that is already showing updates that notification in place
            // instead of adding another.
            notificationManager.notify(id, notification);
        } catch (Exception e) {

            // Any failure, such as an empty list or a missing resource, is printed and dropped, so
            // the calling poll carries on.
            e.printStackTrace();
        }
    }

    /**
     * id_comment must be the id the notification was posted with: the task id for a single
     * comment, the sender id for a single chat message, or 10000000 plus the notification id for a
     * single task notice. Cancelling an id that is not showing has no effect.
     */
    public static void cancelNotification(Context ctx, int id_comment) {
        try {

            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
            nMgr.cancel(id_comment);
        } catch (Exception ex) {
            // Failures go to Utils.doNothing with the exception text instead of being thrown.
            Utils.doNothing("error remove notification ", ex.toString());
        }
    }

    /**
     * Same contract as showChatNotification: the list holds only comments just inserted into the
     * database and must not be empty.
     */
    public static void showCommentNotification(ArrayList<Comment> commentNotif, Context mContext) {
        try {
            int id = 0;
            String title;
            String notificationText = "";
            PendingIntent pIntent;
            Spanned msg;

            // Several comments share one summary that opens NotificationActivity; id stays 0, so
            // each new summary replaces the last one.
            if (commentNotif.size() > 1) {
                Intent resultIntent = new Intent(mContext, NotificationActivity.class);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pIntent = PendingIntent.getActivity(mContext, 0, resultIntent, 0);
                int i = 0;
                notificationText = mContext.getString(R.string.notif_has_some_comments);
                // At most five comments are listed
                for (Comment comment : commentNotif) {

                    // Each line shows the author in bold, the comment in italics and the task name
                    // underlined; as with chats, only the first five comments are listed.
                    notificationText += "<br><b>" + comment.getMember().getName() + "</b> : <i>" + comment.getContent() + "</i> | <u>" + comment.getTask().getName() + "</u>";
                    i++;
                    if (i == 5) {
                        break;
                    }
                }
                msg = Html.fromHtml(notificationText);
                title = mContext.getString(R.string.app_name);
            } else {

                notificationText = "<b>" + commentNotif.get(0).getTask().getName() + "</b> <br> " + commentNotif.get(0).getContent();
                msg = Html.fromHtml(notificationText);
                // A single comment is keyed by its task id, used both as notification id and as
                // PendingIntent request code, so a newer comment on the same task replaces the
                // older notification and its intent. The type extra is "1" here and "2" in
                // showTaskNotification, and the comment id travels with it.
                id = commentNotif.get(0).getTask().getTaskId();
                title = commentNotif.get(0).getMember().getName() + " " + mContext.getString(R.string.on) + " " + mContext.getString(R.string.app_name);

                Intent resultIntent = new Intent(mContext, ViewTaskActivity.class);
                resultIntent.putExtra("id_task_notif_extra", commentNotif.get(0).getTask().getTaskId());
                resultIntent.putExtra("id_task_type_extra", "1");
                resultIntent.putExtra("id_task_type_id_extra", commentNotif.get(0).getCommentId());
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pIntent = PendingIntent.getActivity(mContext, id, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            }

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

            if (Build.VERSION.SDK_INT < 16) {
                Notification notification = new NotificationCompat.Builder(mContext).
                        setContentTitle(title).
                        setContentText(msg).
                        setSmallIcon(R.mipmap.ic_launcher_not).
                        setAutoCancel(false).
                        setOngoing(false).
                        setStyle(inboxStyle).
                        setContentIntent(pIntent).
                        getNotification();
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify(id, notification);
            } else {

                NotificationCompat.BigTextStyle bigTextStyle;
                NotificationCompat.Builder nc;

                nc = new NotificationCompat.Builder(mContext);
                // DEFAULT_ALL asks for the default sound, vibration and lights. The ticker always
                // uses the first comment's task name, even when several comments are summarised.
                nc.setAutoCancel(false)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setContentIntent(pIntent)
                        .setSmallIcon(R.mipmap.ic_launcher_not)
                        .setTicker(commentNotif.get(0).getTask().getName())
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setColor(mContext.getResources().getColor(R.color.color_2));


                // The style is bound to nc, so bigTextStyle.bigText(msg).build() builds nc's
                // notification with the expanded text attached.
                bigTextStyle = new NotificationCompat.BigTextStyle(nc);
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(id, bigTextStyle.bigText(msg).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTaskNotification(ArrayList<ItemInfo> taskStatus, Context mContext) {
        // The summary keeps 10000000 as its id, and a single notice adds its notification id to
        // it. Notification id 42 gives 10000042, used both as PendingIntent request code and as
        // notification id.
        int id = 10000000;
        try {
            Notification notification;
            // Typed as CharSequence because the summary is a plain string resource while a single
            // notice is HTML rendered by Html.fromHtml.
            CharSequence notificationText = "";
            String title;
            PendingIntent pIntent;
            // The summary opens NotificationActivity with generic text; unlike the other two
            // methods it lists no item content.
            if (taskStatus.size() > 1) {
                Intent resultIntent = new Intent(mContext, NotificationActivity.class);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pIntent = PendingIntent.getActivity(mContext, 0, resultIntent, 0);
                notificationText = mContext.getString(R.string.you_have_some_notifications);
                title = mContext.getString(R.string.app_name);

            } else {
                notificationText = Html.fromHtml(taskStatus.get(0).getContent());
                // Without a task id the notification belongs to a project
                if (taskStatus.get(0).getTaskId() == -1) {
                    // Task id -1, which parseNotifications sets when task_id is null, sends the
                    // tap to the project screen with the project's name and id; any other task id
                    // opens the task.
                    Intent resultIntent = new Intent(mContext, ViewProjectActivity.class);
                    resultIntent.putExtra("extra_project_name", taskStatus.get(0).getProjectName());
                    resultIntent.putExtra("extra_project_id", taskStatus.get(0).getProjectId());
                    resultIntent.putExtra("id_task_type_extra", "2");
                    resultIntent.putExtra("id_task_type_id_extra", taskStatus.get(0).getNotificationId());
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pIntent = PendingIntent.getActivity(mContext, id + taskStatus.get(0).getNotificationId(), resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                } else {
                    // Both targets get type extra "2" with the notification id, the counterpart of
                    // "1" and the comment id in showCommentNotification.
                    Intent resultIntent = new Intent(mContext, ViewTaskActivity.class);
                    resultIntent.putExtra("id_task_notif_extra", taskStatus.get(0).getTaskId());
                    resultIntent.putExtra("id_task_type_extra", "2");
                    resultIntent.putExtra("id_task_type_id_extra", taskStatus.get(0).getNotificationId());
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pIntent = PendingIntent.getActivity(mContext, id + taskStatus.get(0).getNotificationId(), resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                }
                // id is raised only after both request codes have used id plus the notification
                // id, so the request code and the notification id end up equal.
                id += taskStatus.get(0).getNotificationId();
                // The title reads the user name, a dash, then the app name.
                title = taskStatus.get(0).getUserName() + " - " + mContext.getString(R.string.app_name);
            }

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            if (Build.VERSION.SDK_INT < 16) {
                notification = new NotificationCompat.Builder(mContext).
                        setContentTitle(title).
                        setContentText(notificationText).
                        setSmallIcon(R.mipmap.ic_launcher_not).
                        setAutoCancel(false).
                        setOngoing(false).
                        setStyle(inboxStyle).
                        setContentIntent(pIntent).
                        getNotification();

                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify(id, notification);
            } else {
                NotificationCompat.Builder nc;
                NotificationCompat.BigTextStyle bigTextStyle;


                nc = new NotificationCompat.Builder(mContext);
                // Same settings as the comment notice, except that the ticker is a fixed string
                // and the color resource differs.
                nc.setAutoCancel(false)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentTitle(title)
                        .setContentText(notificationText)
                        .setContentIntent(pIntent)
                        .setSmallIcon(R.mipmap.ic_launcher_not)
                        .setTicker("notifications.example")
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setColor(mContext.getResources().getColor(R.color.color_4));

                bigTextStyle = new NotificationCompat.BigTextStyle(nc);
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // bigText gets notificationText unchanged, so a single notice keeps its HTML
                // formatting when expanded.
                notificationManager.notify(id, bigTextStyle.bigText(notificationText).build());


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
