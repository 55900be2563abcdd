/*
 * Robolectric tests of NotificationActivity's two lists, comments in the first fragment and
 * notifications in the second, for user_dino and user_cara. open builds the screen as the
 * dashboard's menu does and returns once the full load has filled at least one list. list reads a
 * fragment's RecyclerView, and unreadMarker reads a row's unread dot. The tests cover paging, the
 * retry after a failed load, opening a row's project or task, and marking a comment read or unread
 * with a swipe.
 */
package me.norbebex.android.papion.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.notification.NotificationActivity;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;

/** The notification history (NotificationActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * As the dashboard's menu item opens it (no extras); waits for the full load of onStart, which
     * may come before the pager has made the tabs, until no answer is still on its way.
     */
    static NotificationActivity open(String username) {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), username);
        // the app's one request queue, which may still hold requests of earlier tests that never end
        Set<?> running = ReflectionHelpers.getField(CustomVolleyRequestQueue.getInstance(
                RuntimeEnvironment.getApplication()).getRequestQueue(), "mCurrentRequests");
        // A snapshot of the requests that were running before this screen is built; the wait below
        // treats only requests outside it as this screen's own.
        Set<Object> earlier = new HashSet<>(running);
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)).setup().get();
        // The fragments may be added after setup returns, and list() needs both of them, so the
        // count is awaited first.
        assertTrue(StandIn.waitFor(() -> a.getSupportFragmentManager().getFragments().size() == 2));
        // Done when every request still running was already running before, so all of this
        // screen's requests have ended, and the two lists hold rows between them. The sum is used
        // because a user may have rows in only one tab, as Dino has no comments.
        assertTrue(StandIn.waitFor(() -> {
            synchronized (running) { // as Volley guards it
                return earlier.containsAll(running)
                        && list(a, 0).getAdapter().getItemCount() + list(a, 1).getAdapter().getItemCount() > 0;
            }
        }));
        return a;
    }

    static RecyclerView list(NotificationActivity a, int index) {
        // Index 0 is the comments fragment and index 1 the notifications fragment, in the order
        // the fragment manager holds them.
        Fragment f = a.getSupportFragmentManager().getFragments().get(index);
        return (RecyclerView) f.getView().findViewById(R.id.mRecyclerView);
    }

    static int unreadMarker(RecyclerView rv, int position) {
        // VISIBLE while the item is unread and INVISIBLE once it is read, as the swipe test
        // expects.
        return StandIn.rowAt(rv, position).findViewById(R.id.notif_status).getVisibility();
    }

    @Test
    public void fullLoadFillsTheTwoTabsWithADateHeaderPerDay() {
        NotificationActivity a = open("user_dino");
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tabs);
        // three titles and icons, two fragments: comments and notifications
        assertEquals(2, tabs.getTabCount());
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        // The subtitle follows the selected tab: comments history at first, notification history
        // after the second tab is selected.
        assertEquals(a.getString(R.string.commentshistory), toolbar.getSubtitle());
        tabs.getTabAt(1).select();
        assertEquals(a.getString(R.string.notification_history), toolbar.getSubtitle());

        // Dino has no comments.
        assertEquals(0, list(a, 0).getAdapter().getItemCount());
        // the newest 20 of Dino's 22 notifications, on 7 days
        RecyclerView notifications = list(a, 1);
        // 27 rows: 20 notifications plus one date header for each of the 7 days.
        assertEquals(27, notifications.getAdapter().getItemCount());
        // Row 0 is the newest day's header, so row 1 is the newest notification.
        assertEquals("Ben updated the project Catalogue (21)",
                ((TextView) StandIn.rowAt(notifications, 1).findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void aFailedLoadOffersARetry() {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_dino");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String base = prefs.getString("base_url_tag", "");
        // Appending a path the server does not answer makes the full load fail and show the
        // no-internet layout.
        prefs.edit().putString("base_url_tag", base + "/gone").commit();
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)).setup().get();
        assertTrue(StandIn.waitFor(() -> a.findViewById(R.id.layout_no_internet).getVisibility() == View.VISIBLE));
        // The working address is restored before the retry, so the retry's load succeeds and fills
        // the 27 rows.
        prefs.edit().putString("base_url_tag", base).commit();
        a.findViewById(R.id.btn_no_internet_event).performClick();
        assertTrue(StandIn.waitFor(() -> list(a, 1).getAdapter().getItemCount() == 27));
    }

    @Test
    public void scrollingToTheEndLoadsTheOlderPage() {
        NotificationActivity a = open("user_dino");
        RecyclerView notifications = list(a, 1);
        // Scrolling to the last row, index 26, starts the load of the older page. That page adds 2
        // notifications and 2 headers, for 31 rows.
        notifications.scrollToPosition(26);
        // ids 2 and 1: a header for each of their two days
        assertTrue(StandIn.waitFor(() -> notifications.getAdapter().getItemCount() == 31));
        // the older page shows each row's time as the first did
        assertEquals("09:01", ((TextView) StandIn.rowAt(notifications, 30).findViewById(R.id.txt_date)).getText().toString());
    }

    @Test
    public void aRowOpensItsProjectOrItsTask() {
        NotificationActivity a = open("user_dino");
        // Row 1 of Dino's notifications is a project update, so the started intent carries project
        // id 2, the string type "2" and id_task_type_id_extra 23.
        StandIn.tap(StandIn.rowAt(list(a, 1), 1));
        Intent project = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewProjectActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(2, project.getIntExtra("extra_project_id", -1));
        assertEquals("2", project.getStringExtra("id_task_type_extra"));
        assertEquals(23, project.getIntExtra("id_task_type_id_extra", -1));

        // A second screen, opened as Cara, whose first comment opens a task. Its type is the
        // string "1", while the project row above sent "2".
        a = open("user_cara");
        StandIn.tap(StandIn.rowAt(list(a, 0), 1));
        Intent task = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(2, task.getIntExtra("id_task_notif_extra", -1));
        assertEquals("1", task.getStringExtra("id_task_type_extra"));
    }

    @Test
    public void swipingACommentMarksItReadThenUnread() {
        NotificationActivity a = open("user_cara");
        RecyclerView comments = list(a, 0);
        assertEquals(View.VISIBLE, unreadMarker(comments, 1));
        // A left swipe marks the comment read: the stored status becomes 1 and the row's marker
        // hides.
        StandIn.swipe(comments, 1, ItemTouchHelper.LEFT);
        assertTrue(StandIn.waitFor(() -> StandIn.row("notifications", "id", 2).optInt("status") == 1));
        assertTrue(StandIn.waitFor(() -> unreadMarker(comments, 1) == View.INVISIBLE));

        // A right swipe sets the comment back to unread, status 0.
        StandIn.swipe(comments, 1, ItemTouchHelper.RIGHT);
        assertTrue(StandIn.waitFor(() -> StandIn.row("notifications", "id", 2).optInt("status") == 0));

        // refused (the session is gone): the row turns back
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("token_app_papion", "gone").commit();
        // With a refused token the marker still hides at once, before the answer arrives, and
        // shows again once the refusal comes back.
        StandIn.swipe(comments, 1, ItemTouchHelper.LEFT);
        assertEquals(View.INVISIBLE, unreadMarker(comments, 1));
        assertTrue(StandIn.waitFor(() -> unreadMarker(comments, 1) == View.VISIBLE));
    }
}
