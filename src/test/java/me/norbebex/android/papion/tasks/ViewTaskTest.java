/*
 * Drives the task screen through Robolectric against the StandIn backend: each test logs in a
 * user, opens ViewTaskActivity by task id or by a parcelled Task, acts on its views, menus and
 * dialogs, then polls the backend rows and the screen until the change shows. The static helpers
 * carry that flow: byId builds the Intent, loaded creates the activity and blocks until the task
 * and its comments have loaded, field reads private state by reflection, and dialogView and option
 * reach into the most recently shown dialog. Because dialogView reads only the latest dialog, each
 * lookup must follow the click that opened that dialog.
 */
package me.norbebex.android.papion.tasks;

import static me.norbebex.android.papion.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.activities.tasks.AttachmentActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.activities.tasks.adapter.TaskMemberRecyclerAdpater;
import me.norbebex.android.papion.activities.util.ViewDetailsActivity;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.Task;

/** The task screen (ViewTaskActivity), its options sheet and its members sheet, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ViewTaskTest {

    @Before
    public void setUp() {
        // Every test starts with this login; tests needing another role log in again before
        // building the activity they check.
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "manager_ben");
    }

    /** Opened by id, as the search, the timeline and the calendar do; waits for the task and its comments. */
    static ViewTaskActivity byId(int id) {
        // The id travels as an int extra, and loaded does the waiting, so callers get an activity
        // whose task and comments are already on screen.
        return loaded(new Intent(RuntimeEnvironment.getApplication(), ViewTaskActivity.class).putExtra("id_task_parcable_extra", id));
    }

    static ViewTaskActivity loaded(Intent i) {
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // before the wait below reads them.
        ViewTaskActivity a = Robolectric.buildActivity(ViewTaskActivity.class, i).setup().get();
        // Both conditions are needed: the details flag could be set while the comment list still
        // loads, and tests count comment rows right after. If the wait gives up, assertTrue fails
        // here instead of letting a later assertion fail on half-loaded state.
        assertTrue(StandIn.waitFor(() -> (boolean) field(a, "isDetailsLoaded") && a.findViewById(R.id.loading_comments).getVisibility() == View.GONE));
        return a;
    }

    static <T> T field(Object o, String name) {
        // T is inferred from the caller's expected type, so a wrong type shows up as a
        // ClassCastException where the result is used rather than here.
        return ReflectionHelpers.getField(o, name);
    }

    static View dialogView(int id) {
        // An id missing from the newest dialog gives null, and the caller's performClick or cast
        // then fails.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The options sheet (menu action_options), then one of its rows. */
    static void option(ViewTaskActivity a, int row) {
        shadowOf(a).clickMenuItem(R.id.action_options);
        // The sheet opened by the menu click has become the latest dialog, which is why the row
        // lookup has to come after that click.
        dialogView(row).performClick();
    }

    static JSONObject task(int id) {
        // A missing row comes back as null, which the delete test uses to prove the row is gone.
        return StandIn.row("tasks", "id", id);
    }

    static boolean has(JSONArray ids, int id) {
        // Matches the id as a whole number in the array's JSON text: for id 3, [1,3] matches while
        // [13] and [31] do not, because \b needs a word boundary on each side. A null array counts
        // as not containing the id.
        return ids != null && ids.toString().matches(".*\\b" + id + "\\b.*");
    }

    @Test
    public void opensByIdWithAssigneeCommentsAndChecklists() {
        // Task 2 is used because it has a comment with a reply and a checklist; the checklist
        // adapter is polled because it fills after the details arrive.
        ViewTaskActivity a = byId(2);
        assertEquals("Product database", text(a, R.id.task_name_appbar));
        assertEquals("Assigned to Cara Leka", text(a, R.id.txtAssignUser));
        // the comment, its reply and the reply row
        assertEquals(3, ((RecyclerView) ((java.util.List<android.support.v4.app.Fragment>) field(a, "fragments")).get(0).getView().findViewById(R.id.mRecycler)).getAdapter().getItemCount());
        // the checklist's head and its two items
        assertTrue(StandIn.waitFor(() -> ((RecyclerView) a.findViewById(R.id.mRecyclerChecklist)).getAdapter().getItemCount() == 3));
    }

    @Test
    public void opensFromTheBoardsTaskParcel() throws Exception {
        // Built from JSON in the form the board sends and passed as a parcel with no id extra, so
        // this path covers opening from a Task object instead of an id.
        Task t = new Task(1, new JSONObject("{name:'Sketch the home page',description:'Layout and colours',priority:1,task_id:1,"
                + "assigned:{image:'u4.png',id_login:4},status:1,due:'2026-12-20 00:00:00',id_project:1,creator:2}"));
        // A Project carrying only its id goes along with the task.
        Project p = new Project();
        p.setProjectId(1);
        ViewTaskActivity a = loaded(new Intent(RuntimeEnvironment.getApplication(), ViewTaskActivity.class)
                .putExtra("view_task_parcable_extra", t).putExtra("project_parcable", p));
        assertEquals("Sketch the home page", text(a, R.id.task_name_appbar));
        // The expected text uses the default locale and time zone, so it holds wherever the test
        // runs; a due value with no time shows as 00:00.
        assertEquals(new SimpleDateFormat("dd MMM yyyy HH:mm").format(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-20")),
                text(a, R.id.task_due_txt));
        assertEquals("Assigned to Dino Marku", text(a, R.id.txtAssignUser));
    }

    @Test
    public void acknowledgesTheNotificationItWasOpenedFrom() {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_dino");
        // Two notification openings: type "2" with id 1 is expected to mark notification 1 read,
        // and type "3" with id 4 to set the task's assign_seen flag. The type goes as a string and
        // the ids as ints.
        loaded(new Intent(RuntimeEnvironment.getApplication(), ViewTaskActivity.class).putExtra("id_task_notif_extra", 1)
                .putExtra("id_task_type_extra", "2").putExtra("id_task_type_id_extra", 1));
        assertTrue(StandIn.waitFor(() -> StandIn.row("notifications", "id", 1).optInt("status") == 1));
        loaded(new Intent(RuntimeEnvironment.getApplication(), ViewTaskActivity.class).putExtra("id_task_notif_extra", 4)
                .putExtra("id_task_type_extra", "3").putExtra("id_task_type_id_extra", 4));
        assertTrue(StandIn.waitFor(() -> task(4).optInt("assign_seen") == 1));
    }

    @Test
    public void refusesATaskOfAnotherProjectAndAGoneOne() {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_cara");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ViewTaskActivity.class).putExtra("id_task_parcable_extra", 4);
        // loaded is not used here because a refused task never finishes loading, and its wait
        // would fail the test.
        ViewTaskActivity a = Robolectric.buildActivity(ViewTaskActivity.class, i).setup().get();
        StandIn.snackbarShows(a, R.string.no_rights_to_view_task);
        // The same Intent is reused; putExtra replaces the id with 99, which the backend does not
        // hold, so the deleted-task message is expected instead of the no-rights one.
        ViewTaskActivity b = Robolectric.buildActivity(ViewTaskActivity.class, i.putExtra("id_task_parcable_extra", 99)).setup().get();
        StandIn.snackbarShows(b, R.string.no_rights_task_is_deleted);
    }

    @Test
    public void optionsSheetFollowsTheRole() {
        shadowOf(byId(1)).clickMenuItem(R.id.action_options);
        assertEquals(View.VISIBLE, dialogView(R.id.task_archive_view_row).getVisibility());
        assertEquals(View.VISIBLE, dialogView(R.id.task_doing_view_row).getVisibility());
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_cara");
        // A fresh activity is opened after the login switch, so the sheet is built for the
        // member's role, not the manager's.
        shadowOf(byId(1)).clickMenuItem(R.id.action_options);
        assertEquals(View.GONE, dialogView(R.id.task_archive_view_row).getVisibility());
        assertEquals(View.GONE, dialogView(R.id.task_doing_view_row).getVisibility());
        assertEquals(View.VISIBLE, dialogView(R.id.task_subscribe_row).getVisibility());
    }

    @Test
    public void archivesBehindItsConfirm() {
        ViewTaskActivity a = byId(1);
        option(a, R.id.task_archive_view_row);
        // The confirm text embeds the task's name and is read from the latest dialog's message
        // view.
        assertEquals("Archive the task Sketch the home page?", text(ShadowDialog.getLatestDialog(), R.id.message));
        StandIn.confirm();
        // The archive write is expected only after the confirm and is polled because it is
        // asynchronous.
        assertTrue(StandIn.waitFor(() -> task(1).optInt("archived") == 1));
        StandIn.snackbarShows(a, R.string.success_archive_task);
    }

    @Test
    public void deletesBehindItsConfirm() {
        ViewTaskActivity a = byId(3);
        option(a, R.id.task_delete_view_row);
        StandIn.confirm();
        // Deletion closes the screen; the row check comes after so it runs once the activity has
        // begun finishing.
        assertTrue(StandIn.waitFor(a::isFinishing));
        assertNull(task(3));
    }

    @Test
    public void subscribesAndUnsubscribesSelf() {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_cara");
        ViewTaskActivity a = byId(1);
        option(a, R.id.task_subscribe_row);
        // The sheet is kept from the first shown dialog, because the confirm dialog becomes the
        // latest and dialogView would no longer reach the sheet's rows.
        Dialog sheet = ShadowDialog.getShownDialogs().get(0);
        StandIn.confirm();
        // The unsubscribe row appears only after the server answers, so it is polled; 3 is the
        // logged-in member's id in the subscribers array.
        assertTrue(StandIn.waitFor(() -> sheet.findViewById(R.id.task_unsubscribe_row).getVisibility() == View.VISIBLE));
        assertTrue(has(task(1).optJSONArray("subscribers"), 3));
        sheet.findViewById(R.id.task_unsubscribe_row).performClick();
        StandIn.confirm();
        assertTrue(StandIn.waitFor(() -> !has(task(1).optJSONArray("subscribers"), 3)));
    }

    @Test
    public void subscribesAnotherMember() {
        ViewTaskActivity a = byId(1);
        option(a, R.id.task_subscribe_others_row);
        assertEquals(a.getString(R.string.add_subscribe), text(ShadowDialog.getLatestDialog(), R.id.bottom_title));
        // Arta, Ben (subscribed), Cara, Dino
        StandIn.rowAt((RecyclerView) dialogView(R.id.mRecyclerAllMembers), 2).findViewById(R.id.member_add_remove).performClick();
        // Index 2 is the member whose add button was clicked; both the adapter's subscribed flag
        // and the backend row must reflect it.
        assertTrue(StandIn.waitFor(() -> ((TaskMemberRecyclerAdpater) field(a, "memberAdapter")).getMembers().get(2).isSubscribed()));
        assertTrue(has(task(1).optJSONArray("subscribers"), 3));
    }

    @Test
    public void assignsAMemberAndSearchesTheList() {
        ViewTaskActivity a = byId(1);
        // The assign picker reuses the member list, and clicking a member's button assigns them;
        // the backend stores the assignee as the plain user id.
        a.findViewById(R.id.edit_assign_user).performClick();
        RecyclerView list = (RecyclerView) dialogView(R.id.mRecyclerAllMembers);
        StandIn.rowAt(list, 2).findViewById(R.id.member_add_remove).performClick();
        assertTrue(StandIn.waitFor(() -> text(a, R.id.txtAssignUser).equals("Assigned to Cara Leka")));
        assertEquals(3, task(1).optInt("assigned"));

        SearchView search = (SearchView) dialogView(R.id.searchMember);
        // The search view is expanded before the query is set, and the list is expected to filter
        // as the text changes.
        search.setIconified(false);
        search.setQuery("dino", false);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("", false);
        // Clearing the query brings back all four members.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void opensTheAssigneesProfile() {
        ViewTaskActivity a = byId(1);
        a.findViewById(R.id.assign_user).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileUserActivtiy.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing user id extra fail the check instead of matching by
        // chance.
        assertEquals(4, next.getIntExtra("user_id_to_view", -1));
    }

    @Test
    public void editsNameAndDescription() {
        ViewTaskActivity a = byId(1);
        a.findViewById(R.id.edit_task_details).performClick();
        Toolbar bar = (Toolbar) dialogView(R.id.mToolbarEditDetails);
        // The edit action is pressed before typing and save after it, and both fields are expected
        // to reach the backend.
        bar.getMenu().performIdentifierAction(R.id.action_edit, 0);
        ((EditText) dialogView(R.id.task_name_edit)).setText("Sketch the shop page");
        ((EditText) dialogView(R.id.task_desc_edit)).setText("Only the shop");
        bar.getMenu().performIdentifierAction(R.id.action_save, 0);
        assertTrue(StandIn.waitFor(() -> text(a, R.id.task_name_appbar).equals("Sketch the shop page")));
        assertEquals("Sketch the shop page", task(1).optString("name"));
        assertEquals("Only the shop", task(1).optString("description"));
    }

    @Test
    public void changesTheStatus() {
        ViewTaskActivity a = byId(1);
        option(a, R.id.task_doing_view_row);
        assertTrue(StandIn.waitFor(() -> text(a, R.id.task_name_appbar_status).equals(a.getString(R.string.doing))));
        // Choosing the doing row stores status 2, and the header label shows the doing string.
        assertEquals(2, task(1).optInt("status"));
    }

    @Test
    public void changesThePriority() {
        ViewTaskActivity a = byId(1);
        // The priority control works as a toggle: one click opens the picker, a row is chosen, and
        // a second click saves; low is stored as 3.
        a.findViewById(R.id.edit_task_priority).performClick();
        dialogView(R.id.task_priority_low_view_row).performClick();
        a.findViewById(R.id.edit_task_priority).performClick();
        // saved, and the answer has reached the screen
        assertTrue(StandIn.waitFor(() -> task(1).optInt("priority") == 3 && a.task.getPriority() == 3));
        assertEquals(a.getString(R.string.priority_low), text(a, R.id.project_priority_txt));

        // refused (the session is gone): the label shows the saved priority again, and the next
        // pick is sent once the session is back
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        String token = prefs.getString("token_app_papion", "");
        // Replacing the saved token with an invalid value makes the next save be refused by the
        // backend.
        prefs.edit().putString("token_app_papion", "gone").commit();
        a.findViewById(R.id.edit_task_priority).performClick();
        dialogView(R.id.task_priority_high_view_row).performClick();
        a.findViewById(R.id.edit_task_priority).performClick();
        StandIn.snackbarShows(a, R.string.task_update_error);
        // After the refusal the label shows the last saved priority again, not the refused pick.
        assertEquals(a.getString(R.string.priority_low), text(a, R.id.project_priority_txt));
        // With the token restored the same pick goes through, and high is stored as 1.
        prefs.edit().putString("token_app_papion", token).commit();
        a.findViewById(R.id.edit_task_priority).performClick();
        dialogView(R.id.task_priority_high_view_row).performClick();
        a.findViewById(R.id.edit_task_priority).performClick();
        assertTrue(StandIn.waitFor(() -> task(1).optInt("priority") == 1));
    }

    @Test
    public void changesTheDeadline() {
        ViewTaskActivity a = byId(1);
        // a cancelled picker leaves the deadline as it was: Save sends nothing
        a.findViewById(R.id.edit_task_due).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the cancel, the first click acts as Save with nothing changed and the second opens
        // the picker again.
        a.findViewById(R.id.edit_task_due).performClick();
        a.findViewById(R.id.edit_task_due).performClick();
        // The month argument is zero-based as in Calendar, so 0 is the first month, and the label
        // takes the dd MMM yyyy HH:mm form.
        StandIn.pickDateAndTime(2027, 0, 15, 7, 5);
        assertEquals("15 Jan 2027 07:05", text(a, R.id.task_due_txt));
        // This click saves, and the backend row gets the deadline in the yyyy-MM-dd HH:mm:ss form.
        a.findViewById(R.id.edit_task_due).performClick();
        assertTrue(StandIn.waitFor(() -> "2027-01-15 07:05:00".equals(task(1).optString("deadline"))));
        // the task keeps it in the form of its other dates
        assertTrue(StandIn.waitFor(() -> "2027-01-15 07:05:00".equals(a.task.getDeadline())));
        // No error snackbar shows, so the save was not refused.
        assertFalse(StandIn.showsSnackbar(a, R.string.task_update_error));
    }

    @Test
    public void showsTheFullDescription() throws Exception {
        // Thirty repeats of a 20-character sentence give 600 characters, long enough for the
        // screen to cut the description and end it with the " [...]" marker.
        String longText = new String(new char[30]).replace("\0", "Layout and colours. ");
        Task t = new Task(1, new JSONObject("{name:'Sketch',priority:1,task_id:1,assigned:{image:'',id_login:4},status:1,id_project:1,creator:2}")
                .put("description", longText));
        ViewTaskActivity a = loaded(new Intent(RuntimeEnvironment.getApplication(), ViewTaskActivity.class).putExtra("view_task_parcable_extra", t));
        Spanned desc = (Spanned) ((TextView) a.findViewById(R.id.task_desc_appbar)).getText();
        assertTrue(desc.toString().endsWith(" [...]"));
        // The first clickable span is taken as the marker, and calling onClick directly stands in
        // for a tap.
        desc.getSpans(0, desc.length(), ClickableSpan.class)[0].onClick(a.findViewById(R.id.task_desc_appbar));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The full text, not the shortened one, reaches the details screen both as the extra and
        // in its view.
        assertEquals(longText, next.getStringExtra("extra_content"));
        assertEquals(longText, text(Robolectric.buildActivity(ViewDetailsActivity.class, next).setup().get(), R.id.txt_details_content));
    }

    @Test
    public void opensTheTaskLinkAndTheAttachments() {
        ViewTaskActivity a = byId(2);
        // This row is expected to fire an ACTION_VIEW Intent for the task's web address, built
        // from its project id and task id.
        option(a, R.id.copy_toclipboard);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://www.taskboard.example/dashboard/project/1?task=2", next.getDataString());
        shadowOf(a).clickMenuItem(R.id.action_attach);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(AttachmentActivity.class.getName(), next.getComponent().getClassName());
        // The attachment screen gets the view type 100 and the Task itself as a parcel, checked by
        // its task id.
        assertEquals(100, next.getIntExtra("extr_view_type", 0));
        assertEquals(2, ((Task) next.getParcelableExtra("view_task_parcable_extra")).getTaskId());
    }
}
