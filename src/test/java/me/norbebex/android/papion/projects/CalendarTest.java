package me.norbebex.android.papion.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;

import com.github.tibolte.agendacalendarview.AgendaCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.calendar.TaskCalendarActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;

/** The task calendar, opened from the dashboard's drawer, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Before
    public void setUp() {
        // Every test runs as the same account, whose tasks fill the agenda.
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_dino");
    }

    /** The calendar as the drawer opens it; waits for its agenda: two days, each with one event (user 4's tasks by creation day). */
    private static TaskCalendarActivity open() {
        // Built without an intent, the way the drawer starts it.
        TaskCalendarActivity a = Robolectric.buildActivity(TaskCalendarActivity.class).setup().get();
        AgendaCalendarView agenda = (AgendaCalendarView) a.findViewById(R.id.agenda_calendar_view);
        assertTrue(StandIn.waitFor(() -> agenda.getAdapter().getCount() == 4));
        return a;
    }

    @Test
    public void showsTheUsersTasksAndAnEventOpensItsTask() {
        TaskCalendarActivity a = open();
        ((AgendaCalendarView) a.findViewById(R.id.agenda_calendar_view)).performItemClick(null, 3, 3);
        Intent task = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(4, task.getIntExtra("id_task_parcable_extra", 0));
    }

    @Test
    public void syncCopiesTheTasksIntoTheDeviceCalendarOnceAllowed() {
        TaskCalendarActivity a = open();
        // Sync first asks for confirmation, which StandIn.confirm gives.
        shadowOf(a).clickMenuItem(R.id.action_sync);
        StandIn.confirm();

        // The shadow only records the permission request, so the test grants both permissions and
        // delivers the result itself with request code 100.
        List<String> asked = Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.WRITE_CALENDAR));
        assertTrue(asked.contains(Manifest.permission.READ_CALENDAR));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // The shadow content resolver records each insert; there are two, one for each of the
        // user's tasks.
        List<ShadowContentResolver.InsertStatement> events = shadowOf(a.getContentResolver()).getInsertStatements();
        assertEquals(2, events.size());
        ContentValues first = events.get(0).getContentValues();
        assertEquals("Sketch the home page", first.getAsString(CalendarContract.Events.TITLE));
        // Each event is inserted into the calendar provider's events table.
        assertEquals("content://com.android.calendar/events", events.get(0).getUri().toString());
        // A toast reports that the sync succeeded.
        assertEquals(a.getString(R.string.synced_successfully), ShadowToast.getTextOfLatestToast());
    }
}
