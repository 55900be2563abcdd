/*
 * Exercises AboutProjectActivity, ProjectsListActivity and ArchiveActivity under Robolectric with
 * a large-screen qualifier. setUp logs in the manager account before each test. openAbout reaches
 * About from the board that BoardTest.openFromList opens, through its about menu item, then idles
 * the main looper. Tests edit and save project 1, follow the new-contact and attachment actions,
 * move the project between status 1 and status 2 from About and from the archive, and have an
 * admin delete it. Prompts are answered with StandIn.confirm, and result dialogs are recognised by
 * their title text.
 */
package me.norbebex.android.papion.projects;

import static me.norbebex.android.papion.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.archive.ArchiveActivity;
import me.norbebex.android.papion.activities.contacts.EditContactActivity;
import me.norbebex.android.papion.activities.projects.activityies.AboutProjectActivity;
import me.norbebex.android.papion.activities.projects.activityies.ProjectsListActivity;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.tasks.AttachmentActivity;
import me.norbebex.android.papion.model.Project;

/** About project (opened from the board) and the archive against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h800dp")
public class AboutAndArchiveTest {

    @Before
    public void setUp() {
        // The admin test logs in again over this, before it opens About.
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "manager_ben");
    }

    @Test
    public void editsAndSavesTheProject() throws Exception {
        AboutProjectActivity a = openAbout();
        Spinner clients = (Spinner) a.findViewById(R.id.spinner_contact);
        // The client spinner fills asynchronously, so the wait lasts until its adapter is set and
        // position 1 is selected.
        assertTrue(StandIn.waitFor(() -> clients.getAdapter() != null && clients.getSelectedItemPosition() == 1));
        assertEquals("Alba Trade (Client)", clients.getSelectedItem());

        // The fab is clicked before and after the edits, and the saved title is polled only after
        // the second click.
        a.findViewById(R.id.fab).performClick();
        ((EditText) a.findViewById(R.id.project_name)).setText("Shop website v2");
        // The priority sheet opens again after its first showing.
        a.findViewById(R.id.project_priority_txt).performClick();
        // Choosing medium, dismissing, then opening the sheet again from the colour view shows
        // that it reopens. The last choice, low, is the one saved, as priority 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.priority_medium_view_row).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.project_priority_color).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.priority_low_view_row).performClick();
        // Spinner position 2 is saved as client 2.
        clients.setSelection(2);
        a.findViewById(R.id.project_deadline).performClick();
        // The month argument 2 is saved as month 03, so it is zero-based as in Calendar. The time
        // gains seconds of 00.
        StandIn.pickDateAndTime(2027, 2, 15, 9, 30);
        a.findViewById(R.id.fab).performClick();

        // The save is asynchronous, so the row is polled by its title before the other fields are
        // read.
        assertTrue(StandIn.waitFor(() -> "Shop website v2".equals(StandIn.row("projects", "id", 1).optString("title"))));
        JSONObject p = StandIn.row("projects", "id", 1);
        assertEquals(3, p.getInt("priority"));
        assertEquals(2, p.getInt("client"));
        assertEquals("2027-03-15 09:30:00", p.getString("due"));
    }

    @Test
    public void opensTheAttachmentsAndTheNewClientForm() {
        AboutProjectActivity a = openAbout();
        a.findViewById(R.id.txt_create_contact).performClick();
        assertEquals(EditContactActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(a).clickMenuItem(R.id.action_attach);
        Intent attach = shadowOf(a).getNextStartedActivity();
        assertEquals(AttachmentActivity.class.getName(), attach.getComponent().getClassName());
        // The attachment screen gets view type 200 and the Project parcelable whose id is 1.
        assertEquals(200, attach.getIntExtra("extr_view_type", 0));
        assertEquals(1, ((Project) attach.getParcelableExtra("view_project_parcable_extra")).getProjectId());
    }

    @Test
    public void anArchivedProjectLeavesTheListAndIsActivatedFromTheArchive() throws Exception {
        AboutProjectActivity a = openAbout();
        shadowOf(a).clickMenuItem(R.id.action_archive);
        // After the confirmation, status 2 is polled and the project_is_archive result dialog is
        // confirmed as well.
        StandIn.confirm();
        assertTrue(StandIn.waitFor(() -> StandIn.row("projects", "id", 1).optInt("status") == 2));
        assertTrue(StandIn.waitFor(() -> title(ShadowDialog.getLatestDialog()).equals(a.getString(R.string.project_is_archive))));
        StandIn.confirm();
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        // Once the project is archived, the toolbar shows the action_active item.
        assertTrue(menu.findItem(R.id.action_active).isVisible());
        // About activates it again, and archives it once more.
        shadowOf(a).clickMenuItem(R.id.action_active);
        StandIn.confirm();
        // Reactivation sets status 1 and shows a project_is_active dialog, after which the archive
        // item is visible again.
        assertTrue(StandIn.waitFor(() -> StandIn.row("projects", "id", 1).optInt("status") == 1));
        assertTrue(StandIn.waitFor(() -> title(ShadowDialog.getLatestDialog()).equals(a.getString(R.string.project_is_active))));
        StandIn.confirm();
        assertTrue(menu.findItem(R.id.action_archive).isVisible());
        shadowOf(a).clickMenuItem(R.id.action_archive);
        StandIn.confirm();
        assertTrue(StandIn.waitFor(() -> StandIn.row("projects", "id", 1).optInt("status") == 2));

        ProjectsListActivity list = Robolectric.buildActivity(ProjectsListActivity.class,
                new Intent().putExtra("extra_data", 1)).setup().get();
        RecyclerView projects = (RecyclerView) list.findViewById(R.id.mProjectsRecyclerView);
        // The list opened with extra_data 1 ends with one row, the other project, so the archived
        // one has left it.
        assertTrue(StandIn.waitFor(() -> projects.getChildCount() == 1));
        assertEquals("Catalogue", text(projects.getChildAt(0), R.id.project_title));

        ArchiveActivity archive = Robolectric.buildActivity(ArchiveActivity.class).setup().get();
        RecyclerView archived = (RecyclerView) archive.findViewById(R.id.mArchiveRecyclerView);
        assertTrue(StandIn.waitFor(() -> archived.getChildCount() == 1));
        assertEquals("Shop website", text(archived.getChildAt(0), R.id.project_title));
        assertEquals("4", text(archived.getChildAt(0), R.id.txt_task_member));
        // The archive row's view button opens the board with project 1 under extra_project_id.
        archived.getChildAt(0).findViewById(R.id.img_view_project).performClick();
        Intent board = shadowOf(archive).getNextStartedActivity();
        assertEquals(ViewProjectActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(1, board.getIntExtra("extra_project_id", 0));

        // The activate button, after its confirm, sets status 1 in the row.
        archived.getChildAt(0).findViewById(R.id.img_active_project).performClick();
        StandIn.confirm();
        assertTrue(StandIn.waitFor(() -> StandIn.row("projects", "id", 1).optInt("status") == 1));
        // the project's row gives way to the empty archive's
        assertTrue(StandIn.waitFor(() -> archived.getChildCount() == 1 && archived.getChildAt(0).findViewById(R.id.title) != null));
        // The remaining row is the empty-archive row, showing the empty_archive text.
        assertEquals(a.getString(R.string.empty_archive), text(archived.getChildAt(0), R.id.title));
    }

    @Test
    public void anAdminDeletesTheProjectAfterTheConfirm() throws Exception {
        // This login replaces the one from setUp, because openAbout runs after it.
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "admin_arta");
        AboutProjectActivity a = openAbout();
        shadowOf(a).clickMenuItem(R.id.action_delete);
        StandIn.confirm();

        // StandIn.row returns null once the row is gone, which ends the wait.
        assertTrue(StandIn.waitFor(() -> StandIn.row("projects", "id", 1) == null));
        assertTrue(StandIn.waitFor(() -> title(ShadowDialog.getLatestDialog()).equals(a.getString(R.string.project_is_deleted))));
        StandIn.confirm();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProjectsListActivity.class.getName(), next.getComponent().getClassName());
        // After the deleted dialog is confirmed, the projects list starts with NEW_TASK and
        // CLEAR_TASK. The flags are compared exactly, so any extra flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    /** About as the board's menu opens it. */
    static AboutProjectActivity openAbout() {
        ViewProjectActivity board = BoardTest.openFromList();
        shadowOf(board).clickMenuItem(R.id.action_about);
        // The intent the board's menu produces is used to build About, so it carries whatever
        // extras the board put in.
        Intent about = shadowOf(board).getNextStartedActivity();
        assertEquals(AboutProjectActivity.class.getName(), about.getComponent().getClassName());
        AboutProjectActivity a = Robolectric.buildActivity(AboutProjectActivity.class, about).setup().get();
        // Idling the main looper runs the tasks already posted, before tests read the views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static String title(Dialog d) {
        // Result dialogs are told apart by the text of their view with id title.
        return text(d, R.id.title);
    }
}
