package me.norbebex.android.papion.projects;

import static me.norbebex.android.papion.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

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
import me.norbebex.android.papion.activities.projects.activityies.AboutProjectActivity;
import me.norbebex.android.papion.activities.projects.activityies.CreateProjectActivity;
import me.norbebex.android.papion.activities.projects.activityies.ProjectsListActivity;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.model.Project;

/** The projects list and the new-project form against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    @Before
    public void setUp() {
        // Every test here runs as the admin account.
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "admin_arta");
    }

    @Test
    public void listsTheProjectsWithTheirCountsAndOffersANewOne() {
        ProjectsListActivity a = Robolectric.buildActivity(ProjectsListActivity.class,
                new Intent().putExtra("extra_data", 1)).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mProjectsRecyclerView);
        // The seed store holds two projects, so the list settles at two rows.
        assertTrue(StandIn.waitFor(() -> list.getChildCount() == 2));

        assertEquals("Shop website", text(list.getChildAt(0), R.id.project_title));
        // The first project's row shows its task count of 3.
        assertEquals("3", text(list.getChildAt(0), R.id.project_tasks));
        assertEquals("Catalogue", text(list.getChildAt(1), R.id.project_title));
        // The summary line must equal the statistics string formatted with these four counts.
        assertEquals(a.getString(R.string.projects_statistics, 2, 1, 1, 0), text(a, R.id.txt_projects_statistics));
        // The floating button starts CreateProjectActivity.
        a.findViewById(R.id.fab).performClick();
        assertEquals(CreateProjectActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheListOffersARetryThatLoadsItOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored later; a null active network
        // makes the app see no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ProjectsListActivity a = Robolectric.buildActivity(ProjectsListActivity.class,
                new Intent().putExtra("extra_data", 1)).setup().get();
        // With no connection, the no-internet panel is shown when the screen opens.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_no_internet).getVisibility());

        // Once the network is back, the retry button loads the two projects and hides the panel.
        shadowOf(cm).setActiveNetworkInfo(online);
        a.findViewById(R.id.btn_no_internet_event).performClick();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mProjectsRecyclerView);
        assertTrue(StandIn.waitFor(() -> list.getChildCount() == 2));
        assertEquals(View.GONE, a.findViewById(R.id.layout_no_internet).getVisibility());
    }

    @Test
    public void pullToRefreshShowsAProjectCreatedMeanwhile() throws Exception {
        ProjectsListActivity a = Robolectric.buildActivity(ProjectsListActivity.class,
                new Intent().putExtra("extra_data", 1)).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mProjectsRecyclerView);
        assertTrue(StandIn.waitFor(() -> list.getChildCount() == 2));
        // A second activity creates a project while the list still shows the two projects it
        // loaded first.
        CreateProjectActivity create = Robolectric.buildActivity(CreateProjectActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.project_name)).setText("Brand book");
        create.findViewById(R.id.btn_create).performClick();
        assertTrue(StandIn.waitFor(() -> StandIn.row("projects", "title", "Brand book") != null));

        SwipyRefreshLayout pull = (SwipyRefreshLayout) a.findViewById(R.id.swipyrefreshlayout);
        ((SwipyRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh(SwipyRefreshLayoutDirection.TOP);
        // The new project is added as the third row.
        assertTrue(StandIn.waitFor(() -> list.getChildCount() == 3));
        assertEquals("Brand book", text(list.getChildAt(2), R.id.project_title));
    }

    @Test
    public void createsAProjectAndOpensItsBoard() throws Exception {
        CreateProjectActivity a = Robolectric.buildActivity(CreateProjectActivity.class).setup().get();
        Spinner clients = (Spinner) a.findViewById(R.id.spinner_contact);
        // The client spinner is filled from the backend; the test waits for its three entries.
        assertTrue(StandIn.waitFor(() -> clients.getAdapter() != null && clients.getAdapter().getCount() == 3));
        ((EditText) a.findViewById(R.id.project_name)).setText("Brand book");
        ((EditText) a.findViewById(R.id.project_desc)).setText("Logo and colours");
        // The priority row opens a dialog; its high-priority row is saved as priority 1.
        a.findViewById(R.id.project_priority_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.priority_high_view_row).performClick();
        // Selecting spinner position 2 is saved as client 2.
        clients.setSelection(2);
        a.findViewById(R.id.project_deadline).performClick();
        // The month argument is zero-based, so 2 shows as Mar; the field shows day, short month,
        // year, hour and minute.
        StandIn.pickDateAndTime(2027, 2, 15, 9, 30);
        assertEquals("15 Mar 2027 09:30", text(a, R.id.project_deadline));
        a.findViewById(R.id.btn_create).performClick();

        assertTrue(StandIn.waitFor(() -> StandIn.row("projects", "title", "Brand book") != null));
        JSONObject p = StandIn.row("projects", "title", "Brand book");
        assertEquals("Logo and colours", p.getString("description"));
        assertEquals(1, p.getInt("priority"));
        assertEquals(2, p.getInt("client"));
        // The backend receives the deadline as year-month-day with seconds added.
        assertEquals("2027-03-15 09:30:00", p.getString("due"));
        // The form finishes itself after a successful create.
        assertTrue(StandIn.waitFor(a::isFinishing));
        Intent board = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewProjectActivity.class.getName(), board.getComponent().getClassName());
        // The board's intent carries the new project, with the id the store assigned.
        assertEquals(p.getInt("id"), ((Project) board.getParcelableExtra("project_parcable")).getProjectId());
        // its About screen, from the board's menu, shows the deadline
        ViewProjectActivity view = Robolectric.buildActivity(ViewProjectActivity.class, board).setup().get();
        shadowOf(view).clickMenuItem(R.id.action_about);
        AboutProjectActivity about = Robolectric.buildActivity(AboutProjectActivity.class, shadowOf(view).getNextStartedActivity()).setup().get();
        // The expected text is formatted with SimpleDateFormat in the default locale, so the short
        // month name matches what the app shows.
        assertEquals(new SimpleDateFormat("dd MMM yyyy HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2027-03-15 09:30")),
                text(about, R.id.project_deadline));
    }

    @Test
    public void refusesAnEmptyNameAndAsksBeforeLeaving() throws Exception {
        CreateProjectActivity a = Robolectric.buildActivity(CreateProjectActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.project_desc)).setText("No name yet");
        a.findViewById(R.id.btn_create).performClick();
        // Idling the main looper runs any work that the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The empty name field gets an error, and the store still holds its two seed projects.
        assertNotNull(((EditText) a.findViewById(R.id.project_name)).getError());
        assertEquals(2, StandIn.store().getJSONArray("projects").length());
        // Back opens a confirm dialog rather than finishing; only its positive button finishes the
        // form.
        a.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.leave_create_project), text(ask, R.id.title));
        assertFalse(a.isFinishing());
        ask.findViewById(R.id.btn_positive).performClick();
        assertTrue(a.isFinishing());
    }
}
