/*
 * Signs in as "manager_ben" for every test and drives the three tabs of ViewTaskActivity: comments
 * at 0, activity at 1 and followers at 2. The tab helper selects a tab and takes its RecyclerView
 * from the activity's private "fragments" list. The tests post, reply to and swipe away comments,
 * read the activity feed, and remove and add followers, checking the result in both the adapters
 * and the store. The last test marks a task done and runs PushNotificationIntentService under the
 * assignee's stored id and token, expecting her to get a system notification.
 */
package me.norbebex.android.papion.tasks;

import static me.norbebex.android.papion.StandIn.text;
import static me.norbebex.android.papion.tasks.ViewTaskTest.byId;
import static me.norbebex.android.papion.tasks.ViewTaskTest.dialogView;
import static me.norbebex.android.papion.tasks.ViewTaskTest.option;
import static me.norbebex.android.papion.StandIn.confirm;
import static me.norbebex.android.papion.tasks.ViewTaskTest.field;
import static me.norbebex.android.papion.tasks.ViewTaskTest.has;
import static me.norbebex.android.papion.tasks.ViewTaskTest.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.background_services.PushNotificationIntentService;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.projects.BoardTest;

/** The task screen's tabs: comments, activity and followers; and the notice that a change of the task gives. */
@RunWith(RobolectricTestRunner.class)
public class TaskTabsTest {

    @Before
    public void setUp() {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "manager_ben");
    }

    /**
     * The tab is selected first, then its fragment is taken from "fragments" at the same index and
     * its "mRecycler" view is returned.
     */
    static RecyclerView tab(ViewTaskActivity a, int index) {
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(index).select();
        return (RecyclerView) ((List<Fragment>) field(a, "fragments")).get(index).getView().findViewById(R.id.mRecycler);
    }

    static List<Comment> comments(RecyclerView list) {
        // The cast to CommentRecyclerAdapter means this helper only works on the list of tab 0.
        return ((me.norbebex.android.papion.activities.tasks.adapter.CommentRecyclerAdapter) list.getAdapter()).getComments();
    }

    @Test
    @Config(qualifiers = "w1080dp-h800dp") // the board's three columns
    public void postsACommentButNotAnEmptyOneOnATaskOpenedFromItsCard() throws Exception {
        ViewProjectActivity board = BoardTest.openFromList();
        StandIn.tap(BoardTest.holder(board, 1).tasksRecycler.getChildAt(0));
        ViewTaskActivity a = ViewTaskTest.loaded(shadowOf(board).getNextStartedActivity());
        RecyclerView list = tab(a, 0);
        // the comment, its reply and the reply row
        assertEquals(3, list.getAdapter().getItemCount());
        // This first send has an empty field and must be refused.
        a.findViewById(R.id.img_send_comment).performClick();
        // new char[8] gives eight '\0' characters, and each one is replaced by the 19-character
        // phrase, so the text is 152 characters long, enough to be shortened on screen.
        String colours = new String(new char[8]).replace("\0", "Colours are fixed. ");
        ((EditText) a.findViewById(R.id.edt_comment_task)).setText(colours);
        a.findViewById(R.id.img_send_comment).performClick();
        // The post adds two entries to the three before it, and the new comment is at index 3.
        assertTrue(StandIn.waitFor(() -> comments(list).size() == 5));
        assertEquals(colours, comments(list).get(3).getContent());
        // the empty one was not sent
        assertEquals(4, StandIn.store().getJSONArray("comments").length());
        assertEquals(2, StandIn.row("comments", "comment", colours).optInt("task"));

        // a long comment shows its start until "view more", and the time it was posted
        View row = StandIn.rowAt(list, 3);
        // The date must start with a two-digit hour and minute followed by a space, for example
        // "09:41 " and then the rest.
        assertTrue(text(row, R.id.txtCommentDate).matches("\\d\\d:\\d\\d .+"));
        assertTrue(text(row, R.id.txtComment).length() < colours.length());
        // A bare ACTION_DOWN touch is sent instead of a click, and this alone is expected to
        // expand the text.
        row.findViewById(R.id.txt_viewmore).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(colours, text(row, R.id.txtComment));
        assertEquals(a.getString(R.string.viewless), text(row, R.id.txt_viewmore));
    }

    @Test
    public void repliesToAComment() {
        ViewTaskActivity a = byId(2);
        RecyclerView list = tab(a, 0);
        // Row 2 is the reply row under the comment at index 0.
        View replyRow = StandIn.rowAt(list, 2);
        // The first click opens the reply field, and the second click, after typing, sends the
        // text.
        replyRow.findViewById(R.id.reply_comment).performClick();
        ((EditText) replyRow.findViewById(R.id.edt_reply_comment)).setText("And a price column");
        replyRow.findViewById(R.id.reply_comment).performClick();
        assertTrue(StandIn.waitFor(() -> comments(list).size() == 4));
        assertEquals("And a price column", comments(list).get(2).getContent());
        // The reply is stored with parent 1, the comment it answers.
        assertEquals(1, StandIn.row("comments", "comment", "And a price column").optInt("parent"));
        // the reply row is closed again
        assertEquals(View.VISIBLE, replyRow.findViewById(R.id.txt_reply).getVisibility());
    }

    @Test
    public void deletesAnOwnCommentAfterTheUndoWindow() {
        ViewTaskActivity a = byId(2);
        RecyclerView list = tab(a, 0);
        // Swiping the own comment at row 0 removes it from the list at once, taking the count from
        // 3 to 2 before the store changes.
        StandIn.swipe(list, 0, ItemTouchHelper.LEFT);
        assertEquals(2, comments(list).size());
        StandIn.waitFor(() -> a.findViewById(android.support.design.R.id.snackbar_action) != null);
        a.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(3, comments(list).size());
        // Six seconds pass after the undo, and comment 1 must still be in the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotNull(StandIn.row("comments", "id", 1));

        StandIn.swipe(list, 0, ItemTouchHelper.LEFT);
        // This time there is no undo, so after six seconds the comment is deleted from the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(StandIn.waitFor(() -> StandIn.row("comments", "id", 1) == null));
    }

    @Test
    public void showsTheActivity() {
        ViewTaskActivity a = byId(2);
        RecyclerView list = tab(a, 1);
        // The adapter is checked for null inside the wait, so the check does not fail while the
        // tab is still loading.
        assertTrue(StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // The subtitle is compared with its HTML bold markup included, read from the adapter's
        // private "items" list.
        assertEquals("<b>Ben Kola</b> created the task", ((RecyclerItem) ((List) field(list.getAdapter(), "items")).get(0)).getSubtitle());
    }

    @Test
    public void listsAndRemovesFollowers() {
        ViewTaskActivity a = byId(2);
        RecyclerView list = tab(a, 2);
        // Ben and Cara
        assertTrue(StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        ((List<Fragment>) field(a, "fragments")).get(2).getView().findViewById(R.id.edt_edit).performClick();
        ((View) field(list.getChildViewHolder(StandIn.rowAt(list, 1)), "deleteButton")).performClick();
        confirm();
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1));
        // Cara's id is 3, so 3 must have left the subscribers of task 2.
        assertFalse(has(task(2).optJSONArray("subscribers"), 3));
    }

    @Test
    public void addingAllMembersMakesThemFollowers() {
        ViewTaskActivity a = byId(1);
        option(a, R.id.task_subscribe_others_row);
        StandIn.rowAt((RecyclerView) dialogView(R.id.mRecyclerAllMembers), 0);
        // The add-all button must be visible once the members list has shown its rows.
        assertEquals(View.VISIBLE, dialogView(R.id.img_add_all).getVisibility());
        dialogView(R.id.img_add_all).performClick();
        // Member 4 in the subscribers of task 1 shows that the whole group was added.
        assertTrue(StandIn.waitFor(() -> has(task(1).optJSONArray("subscribers"), 4)));
        RecyclerView list = tab(a, 2);
        // Ben, who followed it, and the project's three other members
        assertTrue(StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));
    }

    @Test
    public void aStatusChangeIsNoticedByTheAssigneesNextPoll() {
        ViewTaskActivity a = byId(2);
        option(a, R.id.task_done_view_row);
        // Status 3 is what the store holds for Done.
        assertTrue(StandIn.waitFor(() -> task(2).optInt("status") == 3));
        // none for Ben, who changed it; Cara, its assignee, signs in and polls
        assertNull(StandIn.row("notifications", "user", 2));
        // Cara's id 3 and her token from the "users" table are written to the default preferences
        // before the service runs.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putInt("user_id_q", 3)
                .putString("token_app_papion", StandIn.row("users", "id", 3).optString("token")).commit();
        // handleIntent runs one pass of the service directly on this thread.
        Robolectric.buildIntentService(PushNotificationIntentService.class).create().handleIntent();
        NotificationManager shown = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is matched by its EXTRA_TEXT, which names the one who made the change,
        // the task and its new column.
        assertTrue(StandIn.waitFor(() -> shadowOf(shown).getAllNotifications().stream().anyMatch(n ->
                "Ben Kola moved Product database to Done".equals(String.valueOf(n.extras.get(Notification.EXTRA_TEXT))))));
    }
}
