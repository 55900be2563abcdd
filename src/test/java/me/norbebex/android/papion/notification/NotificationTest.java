package me.norbebex.android.papion.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.notification.NotificationActivity;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.profile.ProfileTest;

/** The notification history (NotificationActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * As the dashboard's menu item opens it (no extras); waits for the full load. The tabs exist
     * after the pager's first layout, which under Robolectric may come after the answer to the
     * load of onStart, so the test loads once more, as the retry does.
     */
    static NotificationActivity open(String username) {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), username);
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)).setup().get();
        assertTrue(ProfileTest.await(() -> a.getSupportFragmentManager().getFragments().size() == 2));
        a.loadNotifications();
        assertTrue(ProfileTest.await(() -> list(a, 0).getAdapter().getItemCount() + list(a, 1).getAdapter().getItemCount() > 0));
        return a;
    }

    static RecyclerView list(NotificationActivity a, int index) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(index);
        return (RecyclerView) f.getView().findViewById(R.id.mRecyclerView);
    }

    /** Lays the list out tall enough to hold every row. */
    static RecyclerView all(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 8000);
        return rv;
    }

    static void tap(RecyclerView rv, int position) {
        View row = all(rv).getLayoutManager().findViewByPosition(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** What the list's ItemTouchHelper does once a row has been swiped far enough. */
    static void swipe(RecyclerView rv, int position, int direction) throws Exception {
        ItemTouchHelper helper = (ItemTouchHelper) rv.getItemDecorationAt(0);
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) f.get(helper);
        RecyclerView.ViewHolder holder = all(rv).findViewHolderForAdapterPosition(position);
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, direction), callback.getMovementFlags(rv, holder));
        callback.onSwiped(holder, direction);
    }

    static int unreadMarker(RecyclerView rv, int position) {
        return all(rv).getLayoutManager().findViewByPosition(position).findViewById(R.id.notif_status).getVisibility();
    }

    @Test
    public void fullLoadFillsTheTwoTabsWithADateHeaderPerDay() {
        NotificationActivity a = open("user_dino");
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tabs);
        // three titles and icons, two fragments: comments and notifications
        assertEquals(2, tabs.getTabCount());
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        assertEquals(a.getString(R.string.commentshistory), toolbar.getSubtitle());
        tabs.getTabAt(1).select();
        assertEquals(a.getString(R.string.notification_history), toolbar.getSubtitle());

        assertEquals(0, list(a, 0).getAdapter().getItemCount());
        // the newest 20 of Dino's 22 notifications, on 7 days
        RecyclerView notifications = list(a, 1);
        assertEquals(27, notifications.getAdapter().getItemCount());
        assertEquals("Ben updated the project Catalogue (21)",
                ((TextView) all(notifications).getLayoutManager().findViewByPosition(1).findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheOlderPage() {
        NotificationActivity a = open("user_dino");
        RecyclerView notifications = list(a, 1);
        notifications.scrollToPosition(26);
        // ids 2 and 1: a header for each of their two days
        assertTrue(ProfileTest.await(() -> notifications.getAdapter().getItemCount() == 31));
        // the older page shows each row's time as the first did
        assertEquals("09:01", ((TextView) all(notifications).getLayoutManager().findViewByPosition(30)
                .findViewById(R.id.txt_date)).getText().toString());
    }

    @Test
    public void aRowOpensItsProjectOrItsTask() {
        NotificationActivity a = open("user_dino");
        tap(list(a, 1), 1);
        Intent project = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewProjectActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(2, project.getIntExtra("extra_project_id", -1));
        assertEquals("2", project.getStringExtra("id_task_type_extra"));
        assertEquals(23, project.getIntExtra("id_task_type_id_extra", -1));

        a = open("user_cara");
        tap(list(a, 0), 1);
        Intent task = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(2, task.getIntExtra("id_task_notif_extra", -1));
        assertEquals("1", task.getStringExtra("id_task_type_extra"));
    }

    @Test
    public void swipingACommentMarksItReadThenUnread() throws Exception {
        NotificationActivity a = open("user_cara");
        RecyclerView comments = list(a, 0);
        assertEquals(View.VISIBLE, unreadMarker(comments, 1));
        swipe(comments, 1, ItemTouchHelper.LEFT);
        assertTrue(ProfileTest.await(() -> StandIn.row("notifications", "id", 2).optInt("status") == 1));
        assertTrue(ProfileTest.await(() -> unreadMarker(comments, 1) == View.INVISIBLE));

        swipe(comments, 1, ItemTouchHelper.RIGHT);
        assertTrue(ProfileTest.await(() -> StandIn.row("notifications", "id", 2).optInt("status") == 0));

        // refused (the session is gone): the row turns back
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("token_app_papion", "gone").commit();
        swipe(comments, 1, ItemTouchHelper.LEFT);
        assertEquals(View.INVISIBLE, unreadMarker(comments, 1));
        assertTrue(ProfileTest.await(() -> unreadMarker(comments, 1) == View.VISIBLE));
        assertEquals(0, StandIn.row("notifications", "id", 2).optInt("status"));
    }
}
