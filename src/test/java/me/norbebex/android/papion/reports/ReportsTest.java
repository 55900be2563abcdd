package me.norbebex.android.papion.reports;

import static me.norbebex.android.papion.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;
import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.reports.ReportGeneralActivity;
import me.norbebex.android.papion.activities.reports.ReportProjectsActivity;
import me.norbebex.android.papion.activities.reports.ReportProjectsFilterAdvanceActivity;
import me.norbebex.android.papion.activities.reports.ReportTasksActivity;
import me.norbebex.android.papion.activities.reports.ReportUsersActivity;
import me.norbebex.android.papion.activities.reports.ReportsMainActivity;
import me.norbebex.android.papion.activities.reports.adapter.NavDrawerAdapterReportsChooseOptionRight;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;

/** The reports screens, opened from the hub's tiles, against the stand-in backend and its seed. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void setUp() {
        // Runs as the manager account unless a test logs in again.
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "manager_ben");
    }

    @Test
    public void generalShowsAProjectsPieAndDoneLine() {
        ReportGeneralActivity a = open(R.id.view_general_reports, ReportGeneralActivity.class).get();
        RecyclerView drawer = a.findViewById(R.id.drawerRecyclerView);
        // Three drawer rows: the search row at 0 and one row for each of the two projects.
        assertTrue(StandIn.waitFor(() -> drawer.getAdapter().getItemCount() == 3));
        // The end drawer is open when the screen first shows.
        assertTrue(((DrawerLayout) a.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.END));
        assertEquals("Catalogue", label(drawer, 2));

        tap(drawer, 0); // the search row takes the focus
        assertTrue(drawer.getLayoutManager().findViewByPosition(0).findViewById(R.id.msearch).hasFocus());
        // Tapping project row 1 loads its charts and puts its name in the toolbar subtitle.
        tap(drawer, 1);
        PieChartView pie = a.findViewById(R.id.chartPie);
        assertTrue(StandIn.waitFor(() -> pie.getVisibility() == View.VISIBLE));
        assertEquals("Shop website", ((Toolbar) a.findViewById(R.id.toolbar)).getSubtitle());
        List<SliceValue> slices = pie.getPieChartData().getValues(); // project 1: one task each in statuses 1-3
        // The project's tasks fill three slices, each with a value of 1.
        assertEquals(3, slices.size());
        assertEquals(1f, slices.get(2).getValue(), 0f);
        // The view tagged 3 is shown and the one tagged 4 is hidden.
        assertEquals(View.VISIBLE, a.getWindow().getDecorView().findViewWithTag("3").getVisibility());
        assertEquals(View.GONE, a.getWindow().getDecorView().findViewWithTag("4").getVisibility());
        // Selecting slice 2 shows its label and its count in the pie's centre.
        pie.getOnValueTouchListener().onValueSelected(2, slices.get(2));
        assertEquals("Done", pie.getPieChartData().getCenterText1());
        assertEquals("1", pie.getPieChartData().getCenterText2());

        Line done = ((LineChartView) a.findViewById(R.id.chartLine)).getLineChartData().getLines().get(0);
        assertEquals(2, done.getValues().size()); // the origin, then task 3 done by its end day
        assertEquals(1f, done.getValues().get(1).getY(), 0f);
    }

    @Test
    public void drawerSearchFiltersAndRestoresTheRowsAndKeepsThemOnComingBack() {
        ActivityController<ReportGeneralActivity> c = open(R.id.view_general_reports, ReportGeneralActivity.class);
        ReportGeneralActivity a = c.get();
        RecyclerView drawer = a.findViewById(R.id.drawerRecyclerView);
        assertTrue(StandIn.waitFor(() -> drawer.getAdapter().getItemCount() == 3));
        // back on the screen: no second load adds the projects again
        c.pause().stop().restart().resume();
        // Volley's private mCurrentRequests set is read by reflection; Volley guards it by locking
        // the set itself, so the test takes the same lock while it scans.
        Set<Request<?>> running = ReflectionHelpers.getField(CustomVolleyRequestQueue.getInstance(a).getRequestQueue(), "mCurrentRequests");
        synchronized (running) {
            assertFalse(running.stream().anyMatch(r -> "request_tag_reposts".equals(r.getTag())));
        }
        // findViewByPosition finds only rows that have been laid out, so the list is laid out
        // first.
        layout(drawer);
        EditText search = drawer.getLayoutManager().findViewByPosition(0).findViewById(R.id.msearch);

        // "CAT" matches the project's title in a different case, leaving the search row and one
        // project, 2 rows in all.
        search.setText("CAT");
        assertEquals(2, drawer.getAdapter().getItemCount());
        assertEquals("Catalogue", ((NavDrawerAdapterReportsChooseOptionRight) drawer.getAdapter()).getItems().get(1).getLabel());
        // An empty query brings back all three rows.
        search.setText("");
        assertEquals(3, drawer.getAdapter().getItemCount());
    }

    @Test
    public void projectsShowsDetailsChartsAndOpensTheFilter() {
        ReportProjectsActivity a = open(R.id.view_projects_reports, ReportProjectsActivity.class).get();
        RecyclerView drawer = a.findViewById(R.id.drawerRecyclerView);
        assertTrue(StandIn.waitFor(() -> drawer.getAdapter().getItemCount() == 3));

        tap(drawer, 1);
        assertTrue(StandIn.waitFor(() -> a.findViewById(R.id.filterChartProjects).getVisibility() == View.VISIBLE));
        // The details panel shows the project's member count, task count, start and end, and
        // overdue count.
        assertEquals("4", text(a, R.id.txt_members_add));
        assertEquals("3", text(a, R.id.txt_tasks_add));
        assertEquals("2026-11-02", text(a, R.id.txt_start_add));
        assertEquals("2027-01-31", text(a, R.id.txt_end_add));
        // The overdue count depends on the current date, so it is computed from the store and not
        // fixed.
        assertEquals(String.valueOf(overdue(1, 2, 3)), text(a, R.id.txt_overdue_add));
        List<Column> columns = ((ColumnChartView) a.findViewById(R.id.chartTasks)).getColumnChartData().getColumns();
        // Three columns in the tasks chart.
        assertEquals(3, columns.size());
        List<Line> lines = ((LineChartView) a.findViewById(R.id.chartEcuria)).getLineChartData().getLines();
        assertEquals(4, lines.size()); // cumulative by creation day: 1 to do, then doing, then done
        assertEquals(1f, lines.get(2).getValues().get(2).getY(), 0f);
        assertEquals(0f, lines.get(2).getValues().get(1).getY(), 0f);

        // The filter opens with the project's id and name as extras.
        a.findViewById(R.id.filterChartProjects).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportProjectsFilterAdvanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("param_project_id", -1));
        assertEquals("Shop website", next.getStringExtra("param_project_name"));
    }

    @Test
    public void filterRedrawsForDatesAndStatusesAndFollowsThePreview() {
        Intent in = new Intent().putExtra("param_project_id", 1).putExtra("param_project_name", "Shop website");
        // The intent is built bare with the extras, so its class is set before the activity is
        // built.
        ReportProjectsFilterAdvanceActivity a = Robolectric.buildActivity(ReportProjectsFilterAdvanceActivity.class,
                in.setClass(RuntimeEnvironment.getApplication(), ReportProjectsFilterAdvanceActivity.class)).setup().get();
        LineChartView chart = a.findViewById(R.id.chart_top);
        assertTrue(StandIn.waitFor(() -> chart.getVisibility() == View.VISIBLE));
        // Before any filter is set, the chart shows four lines.
        assertEquals(4, chart.getLineChartData().getLines().size());

        // The month argument is zero-based, so 10 is November; the field shows the hour and minute
        // without zero padding.
        pick(a, R.id.filter_start_date, 2026, 10, 4, 0, 0);
        assertEquals("4 Nov 2026 0:0", ((TextView) a.findViewById(R.id.filter_start_date)).getText().toString());
        RecyclerView drawer = a.findViewById(R.id.drawerRecyclerView);
        layout(drawer);
        // Clicking the doing checkbox in drawer row 0 and requesting results redraws the chart
        // with one line fewer, 3 in place of 4.
        drawer.getLayoutManager().findViewByPosition(0).findViewById(R.id.chb_doing).performClick();
        a.findViewById(R.id.filter_get_results).performClick();
        assertTrue(StandIn.waitFor(() -> chart.getLineChartData().getLines().size() == 3));
        assertEquals(3, chart.getLineChartData().getLines().get(0).getValues().size()); // 2 days from Nov 4, then 0

        // Viewport takes left, top, right and bottom; the main chart follows the preview's right
        // edge of 1.
        Viewport v = new Viewport(0, 3, 1, 0);
        ((LineChartView) a.findViewById(R.id.chart_preview)).setCurrentViewport(v);
        assertEquals(1f, chart.getCurrentViewport().right, 0.01f);
    }

    @Test
    public void tasksRefusesAMissingDate() {
        ReportTasksActivity a = open(R.id.view_tasks_reports, ReportTasksActivity.class).get();
        // With no dates chosen, the screen shows a snackbar and keeps its loading view hidden.
        a.findViewById(R.id.filter_get_results).performClick();

        StandIn.snackbarShows(a, R.string.task_report_filters_not_set);
        assertEquals(View.GONE, a.findViewById(R.id.mLoadingDetails).getVisibility());
    }

    @Test
    public void tasksReportsTheRange() {
        ReportTasksActivity a = open(R.id.view_tasks_reports, ReportTasksActivity.class).get();
        // The end date is set before the start date; the report needs both.
        pick(a, R.id.filter_end_date, 2026, 11, 31, 23, 59);
        pick(a, R.id.filter_start_date, 2026, 10, 4, 0, 0);
        a.findViewById(R.id.filter_get_results).performClick();

        assertTrue(StandIn.waitFor(() -> a.findViewById(R.id.chartEcuria).getVisibility() == View.VISIBLE));
        assertEquals("3", text(a, R.id.txt_tasks_add)); // tasks 2-4 were created from Nov 4 on
        // Computed from the store against the current date, as in the projects report.
        assertEquals(String.valueOf(overdue(2, 3, 4)), text(a, R.id.txt_overdue_add));
        List<Column> columns = ((ColumnChartView) a.findViewById(R.id.chartTasks)).getColumnChartData().getColumns();
        assertEquals(3, columns.size());
        // The first column's first value is 1, and the first line of the chart has four points.
        assertEquals(1f, columns.get(0).getValues().get(0).getValue(), 0f);
        assertEquals(4, ((LineChartView) a.findViewById(R.id.chartEcuria)).getLineChartData().getLines().get(0).getValues().size());
    }

    @Test
    public void usersShowsAChosenUsersReport() {
        ReportUsersActivity a = open(R.id.view_users_reports, ReportUsersActivity.class).get();
        RecyclerView drawer = a.findViewById(R.id.drawerRecyclerView);
        // The users drawer holds six rows, the search row among them.
        assertTrue(StandIn.waitFor(() -> drawer.getAdapter().getItemCount() == 6));
        assertEquals("Dino Marku", label(drawer, 4));

        tap(drawer, 0);
        tap(drawer, 4);
        PieChartView pie = a.findViewById(R.id.chartPie);
        assertTrue(StandIn.waitFor(() -> pie.getVisibility() == View.VISIBLE));
        assertEquals("2", text(a, R.id.txt_tasks_add)); // tasks 1 and 4
        PieChartData data = pie.getPieChartData();
        // The first slice's value, cast to int, must equal the overdue count of tasks 1 and 4.
        assertEquals(overdue(1, 4), (int) data.getValues().get(0).getValue());
        pie.getOnValueTouchListener().onValueSelected(0, data.getValues().get(0));
        assertEquals("Overdue", data.getCenterText1());
        // A single user's report has one column in its tasks chart.
        assertEquals(1, ((ColumnChartView) a.findViewById(R.id.chartTasks)).getColumnChartData().getColumns().size());
    }

    @Test
    public void aSecondaryRoleUserGetsOnlyTheirOwnReport() {
        // This account's role gets a report of its own user only: the drawer is locked closed, its
        // list keeps its two initial rows, and the toolbar has no sort item.
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_cara");
        ReportUsersActivity a = open(R.id.view_users_reports, ReportUsersActivity.class).get();

        assertTrue(StandIn.waitFor(() -> a.findViewById(R.id.chartPie).getVisibility() == View.VISIBLE));
        assertEquals("Cara Leka", ((Toolbar) a.findViewById(R.id.toolbar)).getSubtitle());
        assertEquals("1", text(a, R.id.txt_tasks_add)); // task 2
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.END));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.drawerRecyclerView)).getAdapter().getItemCount()); // never filled
        assertNull(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_sort));
    }

    @Test
    public void aReportLeftBeforeItsAnswerLoadsOnComingBack() {
        // Created, started and stopped before the first answer arrives; restarting and resuming
        // must still fill the drawer.
        ActivityController<ReportProjectsActivity> projects = open(R.id.view_projects_reports, ReportProjectsActivity.class, false);
        RecyclerView drawer = projects.get().findViewById(R.id.drawerRecyclerView);
        projects.restart().resume();
        assertTrue(StandIn.waitFor(() -> drawer.getAdapter().getItemCount() == 3));

        // The users report is left the same way, and fills its six rows on coming back.
        ActivityController<ReportUsersActivity> users = open(R.id.view_users_reports, ReportUsersActivity.class, false);
        RecyclerView people = users.get().findViewById(R.id.drawerRecyclerView);
        users.restart().resume();
        assertTrue(StandIn.waitFor(() -> people.getAdapter().getItemCount() == 6));
    }

    /** Starts the hub, taps a tile and starts what the hub asked for, with its intent. */
    private static <T extends Activity> ActivityController<T> open(int tile, Class<T> screen) {
        // The screen is shown by default.
        return open(tile, screen, true);
    }

    /** As above; left at once, before its first answer, unless shown. */
    private static <T extends Activity> ActivityController<T> open(int tile, Class<T> screen, boolean shown) {
        ReportsMainActivity hub = Robolectric.buildActivity(ReportsMainActivity.class).setup().get();
        // The hub's sort item is clicked before the tile.
        shadowOf(hub).clickMenuItem(R.id.action_sort); // the hub's fragment has no drawer to toggle
        hub.findViewById(tile).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> screenController = Robolectric.buildActivity(screen, next);
        // setup runs the screen to resumed and visible; otherwise it is created, started and
        // stopped at once.
        return shown ? screenController.setup() : screenController.create().start().stop();
    }

    /** Picks a date, then a time, in the dialogs that the date button opens. */
    private static void pick(Activity a, int button, int year, int month, int day, int hour, int minute) {
        a.findViewById(button).performClick();
        // pickDateAndTime answers the date dialog and then the time dialog that the button opened.
        StandIn.pickDateAndTime(year, month, day, hour, minute);
    }

    /** A single tap on a drawer row, as the row's touch listener sees it. */
    private static void tap(RecyclerView list, int position) {
        Activity a = (Activity) list.getContext();
        // The window's current focus is copied into the shadow activity's record before the tap.
        shadowOf(a).setCurrentFocus(a.getWindow().getCurrentFocus()); // Robolectric keeps its own record
        // The row must be laid out before findViewByPosition can return it.
        layout(list);
        StandIn.tap(list.getLayoutManager().findViewByPosition(position));
    }

    private static void layout(RecyclerView list) {
        // Measured exactly at 560 by 1600 and laid out in that box, so rows are created without a
        // drawn window.
        list.measure(View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 560, 1600);
    }

    private static String label(RecyclerView list, int position) {
        // Reads the label from the adapter's items, so the row need not be laid out.
        return ((NavDrawerAdapterReportsChooseOptionRight) list.getAdapter()).getItems().get(position).getLabel();
    }

    /** How many of these seed tasks are not done and past their deadline today. */
    private static int overdue(int... taskIds) {
        // Today as year-month-day; these fixed-width strings sort in date order, so compareTo
        // below means "earlier than today".
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONArray tasks = StandIn.store().optJSONArray("tasks");
        // Each store task counts once for every time its id appears in taskIds.
        int n = 0;
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject t = tasks.optJSONObject(i);
            for (int id : taskIds) {
                // Status below 3 means not done, because done is status 3. A task with status 1
                // whose deadline is before today counts; a task with status 3 never counts.
                if (t.optInt("id") == id && t.optInt("status") < 3 && t.optString("deadline").compareTo(today) < 0) {
                    n++;
                }
            }
        }
        return n;
    }
}
