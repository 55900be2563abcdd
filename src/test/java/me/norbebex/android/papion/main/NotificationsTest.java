/*
 * Drives the background notification cycle under Robolectric. NjoftimeClass arms an alarm, and the
 * test delivers that alarm's broadcast by hand to the ServiceInBackground receiver. It then runs
 * the PushNotificationIntentService the receiver started and inspects what the NotificationManager
 * shadow holds. alarmFires is the step every test repeats: it needs an alarm already armed, so
 * tests call scheduleService first, and it asserts the poll armed the next one. Which notices
 * appear depends on the user StandIn logs in as and the seeded backend data. One test serves its
 * own Backend on a loopback port by rewriting the base URL preference.
 */
package me.norbebex.android.papion.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.chat.ChatRoomActivity;
import me.norbebex.android.papion.activities.notification.NotificationActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.background_services.NjoftimeClass;
import me.norbebex.android.papion.background_services.PushNotificationIntentService;
import me.norbebex.android.papion.background_services.ServiceInBackground;
import me.norbebex.android.papion.manager.SettingsManager;
import stub.backend.Backend;
import stub.backend.Store;

/** The background loop: the alarm, the receiver, the poll (nwhat 700) and the notifications it shows. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Application used as the Context for every call; setUp takes it fresh for each test.
     */
    private Application app;
    /**
     * System NotificationManager, read through its shadow to count posted notifications and fetch
     * them by id.
     */
    private NotificationManager notifications;
    /**
     * Shadow of AlarmManager, which records alarms instead of firing them, so tests take the
     * PendingIntent out and deliver it themselves.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The armed alarm fires: its broadcast reaches the receiver, whose service then polls once. */
    private void alarmFires() {
        // getNextScheduledAlarm removes the alarm from the shadow's list. The peek at the end of
        // this method therefore only succeeds if the poll scheduled a fresh one.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The saved Intent inside the alarm's PendingIntent is the broadcast it would send.
        // Checking its component proves the alarm targets the receiver.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ServiceInBackground.class.getName(), broadcast.getComponent().getClassName());
        // Calls onReceive directly to deliver the broadcast. The receiver is expected to start the
        // intent service, which the shadow application records but does not run.
        new ServiceInBackground().onReceive(app, broadcast);
        // getNextStartedService also consumes the recorded start, so a later call only sees
        // services started after this point.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushNotificationIntentService.class.getName(), service.getComponent().getClassName());
        // create().handleIntent() runs the service's work synchronously on the test thread with
        // the recorded intent, so the poll happens here.
        Robolectric.buildIntentService(PushNotificationIntentService.class, service).create().handleIntent();
        // Waits for the re-armed alarm because the poll's network work can finish after
        // handleIntent returns. This also leaves an alarm in place for the next alarmFires call.
        assertTrue(StandIn.waitFor(() -> alarms.peekNextScheduledAlarm() != null));
    }

    /**
     * Reads the notification's content PendingIntent, asserts it launches the given activity, and
     * returns the intent so the caller can check its extras.
     */
    private static Intent opens(Notification n, Class<?> screen) {
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aPollShowsANewCommentOnceAndArmsTheNextAlarm() {
        // This seeded user has one unseen comment notice waiting on the backend.
        StandIn.loginAs(app, "user_cara");
        NjoftimeClass.scheduleService(app);
        alarmFires();

        // Ben's comment on task 2 (notice 2): one notification, under the task's id.
        assertEquals(1, shadowOf(notifications).size());
        // The comment notification opens the task screen. Its extras carry the task id and type id
        // as ints and the type as a String, so the type has to be read with getStringExtra.
        Intent comment = opens(shadowOf(notifications).getNotification(2), ViewTaskActivity.class);
        assertEquals(2, comment.getIntExtra("id_task_notif_extra", 0));
        assertEquals("1", comment.getStringExtra("id_task_type_extra"));
        assertEquals(2, comment.getIntExtra("id_task_type_id_extra", 0));

        // The ids are stored: the next poll shows nothing again.
        notifications.cancelAll();
        alarmFires();
        assertEquals(0, shadowOf(notifications).size());

        // Switched off in the settings, the alarm starts no poll.
        SettingsManager.setTakeNotifications(app, false);
        // A plain intent to the receiver is enough here. The start recorded by the earlier polls
        // was already consumed inside alarmFires, so null means this call started no service.
        new ServiceInBackground().onReceive(app, new Intent(app, ServiceInBackground.class));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anEarlierCommentNoticeStillOpensItsTaskAfterAnotherTasksNotice() throws Exception {
        // A stand-in of its own, whose store takes a second comment notice between two polls.
        Store store = new Store(Backend.seedFile());
        Backend own = new Backend(store, "notices");
        StandIn.loginAs(app, "user_cara");
        // Points the app at the backend just started: the value returned by start becomes the port
        // in the base URL, with /api/v1 appended.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("base_url_tag", "http://127.0.0.1:" + own.start("127.0.0.1", 0) + "/api/v1").commit();
        // The finally block stops the backend even when an assertion fails, so it does not keep
        // running into later tests.
        try {
            NjoftimeClass.scheduleService(app);
            alarmFires();
            // Keeps the first notification's PendingIntent so the test can check afterwards that
            // posting the second notice left it usable.
            PendingIntent first = shadowOf(notifications).getNotification(2).contentIntent;
            // Adds one unseen comment notice for task 1 between the two polls, so the second poll
            // has exactly this notice to show.
            store.add("notifications", Store.obj("company", 1, "user", 3, "from", 2, "content", "Ben commented",
                    "task", 1, "project", 1, "created_at", "2026-12-06 15:00:00", "status", 0, "comment", 3));
            alarmFires();
            // The new notice is posted under id 1, its task's id, and its intent carries task id
            // 1.
            assertEquals(1, opens(shadowOf(notifications).getNotification(1), ViewTaskActivity.class).getIntExtra("id_task_notif_extra", 0));
            // Both content intents target ViewTaskActivity with different extras. isCanceled stays
            // false only if building the second PendingIntent did not invalidate the first.
            assertFalse(shadowOf(first).isCanceled());
        } finally {
            own.stop();
        }
    }

    @Test
    public void aChatMessageOpensItsRoomAndManyNoticesTheNotificationList() {
        // This seeded manager's waiting notice is a chat message from user 3.
        StandIn.loginAs(app, "manager_ben");
        NjoftimeClass.scheduleService(app);
        alarmFires();
        // Posted under id 3, the sender's user id in this data, it opens the chat room with the
        // sender id and display name as extras.
        Intent chat = opens(shadowOf(notifications).getNotification(3), ChatRoomActivity.class);
        assertEquals(3, chat.getIntExtra("qsender", 0));
        assertEquals("Cara Leka", chat.getStringExtra("s_name"));

        // Logs in as another user without rescheduling, relying on the alarm the previous poll
        // re-armed.
        StandIn.loginAs(app, "user_dino");
        alarmFires();
        // This user has several unseen notices, and they are shown as one notification under the
        // fixed id 10000000 that opens the notification list.
        opens(shadowOf(notifications).getNotification(10000000), NotificationActivity.class);
    }
}
