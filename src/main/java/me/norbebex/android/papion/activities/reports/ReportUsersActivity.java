/*
 * Shows a user task report as a column chart of status totals, a stacked-area line chart of daily
 * counts with a preview strip, a pie of overdue versus active tasks, and two summary numbers.
 * onStart fetches the shared Volley queue. Unless something has been loaded, a secondary-role
 * user's own report is requested through loadReports, and any other user gets report info through
 * requestReportInfo. Both paths go through sendRequest, which posts to the reports URL and hands
 * the answer to listener objects built with this activity and a RequestMonitor.
 * populateColumnChart, populateLineChart and showProjectDetails each take part of the JSON answer,
 * fill their section and hide its loading indicator. onStop cancels every request tagged by this
 * screen.
 */
package me.norbebex.android.papion.activities.reports;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;
import lecho.lib.hellocharts.view.PreviewLineChartView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.reports.adapter.NavDrawerAdapterReportsChooseOptionRight;
import me.norbebex.android.papion.adapter.OnClickListenerRecyclerView;
import me.norbebex.android.papion.design.ResizeWidthAnimation;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.DrawerReportsItemOptionsRight;
import me.norbebex.android.papion.model.callback.RequestMonitor;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportUsersActivity extends AppCompatActivity {

    /**
     * Every request sendRequest queues carries this tag, so onStop can drop all of them with one
     * cancelAll call.
     */
    private static String requestTag = "request_tag_reposts_users";
    int[] statusColors = {
            R.color.todo,
            R.color.doing,
            R.color.done,
            R.color.approve
    };
    /**
     * Indexed like statusColors with status - 1, so a status outside 1..4 throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] statusLabels = {
            R.string.todo,
            R.string.doing,
            R.string.done,
            R.string.approved_report
    };
    int[] statusCounts = new int[4];
    @BindView(R.id.txt_tasks_info)
    TextView txtTaskInfo;
    @BindView(R.id.txt_overdue_info)
    TextView txtOverdueInfo;
    @BindView(R.id.txt_tasks_add)
    TextView txtTaskAdd;
    @BindView(R.id.txt_overdue_add)
    TextView txtOverdueAdd;
    @BindView(R.id.view_project_details_r)
    View viewProjectDetails;
    @BindView(R.id.projectPerformance)
    View projectPerformance;

    @BindView(R.id.txtTasksHeader)
    TextView txtTasksHeader;
    @BindView(R.id.txtEcuriaHeader)
    TextView txtEcuriaHeader;
    @BindView(R.id.txtOverdueHeader)
    TextView txtOverdueHeader;
    @BindView(R.id.txtDetailsHeader)
    TextView txtDetailsHeader;

    /**
     * loadReports shows all four loading indicators. Each is hidden by the method that fills its
     * section: the cumulative one by populateLineChart, details by showProjectDetails, tasks by
     * populateColumnChart and pie by populatePieChart.
     */
    @BindView(R.id.mLoadingCumolative)
    AVLoadingIndicatorView mLoadingCumolative;
    @BindView(R.id.mLoadingDetails)
    AVLoadingIndicatorView mLoadingDetails;
    @BindView(R.id.mLoadingReportTasks)
    AVLoadingIndicatorView mLoadingReportTasks;
    @BindView(R.id.mLoadingReportPie)
    AVLoadingIndicatorView mLoadingReportPie;


    Toolbar toolbar;
    NavDrawerAdapterReportsChooseOptionRight navAdapter;
    RecyclerView drawerRecyclerView;
    DrawerLayout drawerLayout;
    private CoordinatorLayout coordinatorLayout;
    ColumnChartView tasksChart;
    LineChartView ecuriaChart;
    PieChartView pieChart;
    private Typeface mediumTypeface;
    private Typeface boldTypeface;
    /**
     * A second chart holding a copy of the line data. setPreviewViewport chooses the part of it
     * that is visible.
     */
    private PreviewLineChartView previewChart;
    private LineChartData previewData;

    /**
     * Width in pixels, read once in initViews. populateColumnChart sizes the projectPerformance
     * bar as a fraction of it.
     */
    private int screenWidth = 0;
    /**
     * The window's root view. The tag lookups in hideTaggedViews, showTaggedViews and
     * populatePieChart search under it.
     */
    private View rootView;


    /**
     * Within this class it is only read, in onStart. While it is false, each onStart sends a
     * report request again.
     */
    boolean loaded = false;

    /**
     * Null until the first onStart. sendRequest adds to it directly, so a request can only be sent
     * after onStart has run.
     */
    private RequestQueue requestQueue;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before the layout is inflated and before any string resource is
        // read.
        Lang.applyLocale(getApplicationContext());
        setContentView(R.layout.activity_report_users);

        // Binding needs the layout inflated first, and it must run before initViews, which sets
        // typefaces on the bound TextViews.
        ButterKnife.bind(this);

        initViews();
        // Must follow initViews, because the drawer adapter takes mediumTypeface, which initViews
        // creates.
        setupDrawer();
    }

    private void initViews() {

        rootView = getWindow().getDecorView().getRootView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here, because the toolbar has just been installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tasksChart = (ColumnChartView) findViewById(R.id.chartTasks);
        ecuriaChart = (LineChartView) findViewById(R.id.chartEcuria);
        previewChart = (PreviewLineChartView) findViewById(R.id.chart_preview);
        pieChart = (PieChartView) findViewById(R.id.chartPie);
        // Touches on pie slices go to ReportUsersPieListener, which receives this activity.
        pieChart.setOnValueTouchListener(new ReportUsersPieListener(this));

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mCoordinatorLayout);

        mediumTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Raleway-Bold.ttf");

        txtTaskInfo.setTypeface(boldTypeface);
        txtOverdueInfo.setTypeface(boldTypeface);
        txtTasksHeader.setTypeface(boldTypeface);
        txtEcuriaHeader.setTypeface(boldTypeface);
        txtOverdueHeader.setTypeface(boldTypeface);
        txtDetailsHeader.setTypeface(boldTypeface);

        txtTaskAdd.setTypeface(mediumTypeface);
        txtOverdueAdd.setTypeface(mediumTypeface);

        // Display width in pixels at creation time. It is not updated later.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();


    }

    private void setupDrawer() {


        ArrayList<DrawerReportsItemOptionsRight> stuff = new ArrayList<>();
        // The drawer lists two options, built with the values 101 and 103.
        stuff.add(new DrawerReportsItemOptionsRight().setValue(101));
        stuff.add(new DrawerReportsItemOptionsRight().setValue(103));
        navAdapter = new NavDrawerAdapterReportsChooseOptionRight(stuff, mediumTypeface);

        drawerRecyclerView = (RecyclerView) findViewById(R.id.drawerRecyclerView);
        drawerRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        drawerRecyclerView.setLayoutManager(llm);
        drawerRecyclerView.setAdapter(navAdapter);
        // OnClickListenerRecyclerView detects row taps and forwards them to
        // ReportUsersDrawerListener, which receives this activity.
        drawerRecyclerView.addOnItemTouchListener(new OnClickListenerRecyclerView(getApplicationContext(), new ReportUsersDrawerListener(this)));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new ReportUsersDrawerStateListener(this));

        // Secondary-role users cannot swipe the drawer open. onCreateOptionsMenu also leaves out
        // the sort action for them, so the drawer stays shut.
        if (SettingsManager.isSecondaryRole(getApplicationContext()))
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


    }

    /**
     * The drawer sits at Gravity.END. This closes it when it is open and opens it otherwise, and
     * it is called from the sort menu item.
     */
    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
        else drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Used by onStart for users without the secondary role. The body posted comes from
     * ReportUsersRequestCallback.getParams.
     */
    private void requestReportInfo() {
        ReportUsersRequestCallback requestCallback = new ReportUsersRequestCallback(this);
        sendRequest(requestCallback);
    }

    /**
     * The RequestMonitor supplies the POST parameters, and the same monitor is passed to both the
     * success and the error listener, so one callback object follows the request from start to
     * answer.
     */
    private void sendRequest(RequestMonitor requestMonitor) {

        // Without a network connection nothing is queued. Any loading indicators that loadReports
        // has already shown stay visible, and only the snackbar reports the problem.
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            Utils.showSimpleSnackbar(coordinatorLayout, getResources().getString(R.string.nointernet));
            return;
        }

        CustomStringRequest stringRequest = new CustomStringRequest(Request.Method.POST, Utils.getReportsUrl(getApplicationContext()), null,
                new ReportUsersResponseListener(this, requestMonitor),
                new ReportUsersErrorListener(this, requestMonitor), requestMonitor.getParams(getApplicationContext()));

        Utils.doNothing("ReportFragment", "started");
        stringRequest.setTag(requestTag);
        // DefaultRetryPolicy arguments in order: an initial timeout of 0 ms, at most 1 retry, and
        // a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));

        // Relies on onStart having set requestQueue.
        requestQueue.add(stringRequest);
    }


    @Override
    public void onStop() {
        super.onStop();

        if (requestQueue != null) {
            // Volley does not deliver answers for cancelled requests, so no listener of this
            // screen runs after onStop for requests that were still pending.
            requestQueue.cancelAll(requestTag);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The queue is fetched on each start, before the request below that needs it.
        this.requestQueue = CustomVolleyRequestQueue
                .getInstance(this.getApplicationContext())
                .getRequestQueue();

        // Reports are loaded on onStart until an answer has been shown, so coming back after
        // onStop, which cancelled any pending request, sends it again.
        if (!loaded) {
            // Secondary-role users go straight to their own report, using the stored user id, and
            // their name is shown as the toolbar subtitle.
            if (SettingsManager.isSecondaryRole(getApplicationContext())) {
                int userId = SettingsManager.getUserId(getApplicationContext());
                loadReports(userId);
                toolbar.setSubtitle(SettingsManager.getUserName(getApplicationContext()));
            } else {
                requestReportInfo();
            }
        }
    }

    /**
     * Shows all four loading indicators first, then sends a ReportUsersProjectCallback for the
     * given user id.
     */
    void loadReports(int id) {

        mLoadingReportTasks.setVisibility(View.VISIBLE);
        mLoadingCumolative.setVisibility(View.VISIBLE);
        mLoadingDetails.setVisibility(View.VISIBLE);
        mLoadingReportPie.setVisibility(View.VISIBLE);

        ReportUsersProjectCallback requestCallback = new ReportUsersProjectCallback(this, id);
        sendRequest(requestCallback);
    }


    /**
     * "tasks" and "overdue" are read as text for the labels and again as ints for the pie. The
     * labels and the details view are set before getInt runs, so a non-integer value still shows
     * the text and then throws JSONException before the pie is drawn. The loading indicator is
     * also hidden before that throw.
     */
    void showProjectDetails(JSONObject details) throws Exception {
        txtTaskAdd.setText(details.getString("tasks"));
        txtOverdueAdd.setText(details.getString("overdue"));
        viewProjectDetails.setVisibility(View.VISIBLE);
        mLoadingDetails.setVisibility(View.INVISIBLE);
        populatePieChart(details.getInt("overdue"), details.getInt("tasks"));

    }

    /**
     * The layout must contain views tagged "1" to "4". Otherwise findViewWithTag returns null and
     * the call throws NullPointerException.
     */
    final void hideTaggedViews() {
        rootView.findViewWithTag("1").setVisibility(View.GONE);
        rootView.findViewWithTag("2").setVisibility(View.GONE);
        rootView.findViewWithTag("3").setVisibility(View.GONE);
        rootView.findViewWithTag("4").setVisibility(View.GONE);

    }

    /**
     * Reverses hideTaggedViews for the same four tags, and has the same need for them to exist.
     * populateLineChart calls it once the line chart is filled.
     */
    private void showTaggedViews() {
        rootView.findViewWithTag("1").setVisibility(View.VISIBLE);
        rootView.findViewWithTag("2").setVisibility(View.VISIBLE);
        rootView.findViewWithTag("3").setVisibility(View.VISIBLE);
        rootView.findViewWithTag("4").setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Users with the secondary role get no menu, so the sort action cannot open the locked
        // drawer.
        if (!SettingsManager.isSecondaryRole(getApplicationContext())) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.general_reports_main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        Utils.doNothing("ReportFragment", "clickeddd");
        switch (id) {
            case R.id.action_sort:
                toggleDrawer();
                break;

            default:
                // The home arrow goes through onBackPressed, so an open drawer is closed first
                // instead of leaving the screen.
                if (android.R.id.home == id) {
                    onBackPressed();
                } else {
                    return super.onOptionsItemSelected(item);
                }
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the END drawer if it is open. Only when the drawer is closed does the
        // screen leave.
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
        else super.onBackPressed();
    }

    void populateLineChart(JSONArray days) throws Exception {
        int maxTasks = 0;

        List<Line> lines = new ArrayList<Line>();
        LineChartData lineData = new LineChartData();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        String[] statuses = {
                "todo",
                "doing",
                "done",
                "approve"
        };

        List<PointValue> todo = new ArrayList<>();
        List<PointValue> doing = new ArrayList<PointValue>();
        List<PointValue> done = new ArrayList<PointValue>();
        List<PointValue> approve = new ArrayList<PointValue>();
        for (int i = 0; i < days.length(); i++) {

            JSONObject temp = days.getJSONObject(i);

            // The sum of all four statuses for a day. Only the largest of these sums is kept in
            // maxTasks, which sizes the vertical axis.
            int dayTotal = temp.getInt("approvetask") +
                    temp.getInt("donetask") +
                    temp.getInt("doingtask") +
                    temp.getInt("todotask");
            if (dayTotal > maxTasks) {
                maxTasks = dayTotal;
            }


            approve.add(new PointValue(i, temp.getInt("approvetask")));
            done.add(new PointValue(i, (temp.getInt("donetask"))));
            doing.add(new PointValue(i, (temp.getInt("doingtask"))));
            todo.add(new PointValue(i, (temp.getInt("todotask"))));
            // Each x position gets the day's creation date formatted as "dd MMM yyy" as its label.
            axisValues.add(new AxisValue(i).setLabel(String.valueOf(Utils.formatDateTime(temp.getString("created_at"), "dd MMM yyy"))));
        }
        // A zero point is added one step past the last day, so each filled area drops back to 0 at
        // the right edge. For 3 days the points are at x = 0, 1 and 2 with counts, plus (3, 0),
        // which has no date label. With no days, each series is just (0, 0).
        approve.add(new PointValue(days.length(), 0));
        done.add(new PointValue(days.length(), 0));
        doing.add(new PointValue(days.length(), 0));
        todo.add(new PointValue(days.length(), 0));

        Line line = new Line(todo);
        line.setColor(getResources().getColor(statusColors[0]));
        line.setHasPoints(false);
        line.setFilled(true);
        line.setStrokeWidth(2);
        lines.add(line);

        line = new Line(doing);
        line.setColor(getResources().getColor(statusColors[1]));
        line.setHasPoints(false);
        line.setFilled(true);
        line.setStrokeWidth(2);
        lines.add(line);


        line = new Line(done);
        line.setColor(getResources().getColor(statusColors[2]));
        line.setHasPoints(false);
        line.setFilled(true);
        line.setStrokeWidth(2);
        lines.add(line);

        line = new Line(approve);
        line.setColor(getResources().getColor(statusColors[3]));
        line.setHasPoints(false);
        line.setFilled(true);
        line.setStrokeWidth(2);
        lines.add(line);

        float temp = 200f * (15f / 300f) / 2f;

        Utils.doNothing("ReportFragment", maxTasks);


        lineData.setLines(lines);

        Axis axisX = new Axis(axisValues);
        axisX.setName(getString(R.string.date));
        // X labels are limited to 8 characters and drawn tilted so that dates fit.
        axisX.setMaxLabelChars(8);
        axisX.setTextSize(8);
        axisX.setHasLines(true);
        axisX.setHasTiltedLabels(true);
        lineData.setAxisXBottom(axisX);

        Axis axisY = new Axis().setHasLines(true);
        // Y labels are limited to 3 characters and carry no appended text.
        axisY.setName(getResources().getString(R.string.task)).setHasLines(true).setMaxLabelChars(3).setFormatter(new SimpleAxisValueFormatter().setAppendedText("".toCharArray()));
        lineData.setAxisYLeft(axisY);
        ecuriaChart.setLineChartData(lineData);

        // Fix the vertical range of the visible area to 0..15, or 0..maxTasks when that is larger
        Viewport v = ecuriaChart.getMaximumViewport();
        // Only the top and bottom are changed, while left and right stay as the chart computed
        // them.
        v.set(v.left, Math.max(15f, maxTasks), v.right, 0f);
        // For example, a busiest day of 9 tasks gives a top of 15, and a busiest day of 22 gives
        // 22. The same viewport is set as both the maximum and the current one, so the chart
        // starts fully zoomed out.
        ecuriaChart.setMaximumViewport(v);
        ecuriaChart.setCurrentViewport(v);


        // The preview is built from a copy of lineData, so it shows the same four series.
        // ReportUsersViewportListener receives this activity and handles viewport changes on the
        // preview.
        previewData = new LineChartData(lineData);
        previewChart.setLineChartData(previewData);

        previewChart.setViewportChangeListener(new ReportUsersViewportListener(this));
        previewChart.setVisibility(View.VISIBLE);

        setPreviewViewport(true);

        showTaggedViews();
        ecuriaChart.setVisibility(View.VISIBLE);
        mLoadingCumolative.setVisibility(View.INVISIBLE);
        showTaggedViews();


    }


    /**
     * Shows the middle half of the full range. If the maximum viewport spans 0 to 10, a quarter of
     * the width is cut from each side, leaving 2.5 to 7.5. Top and bottom are unchanged.
     */
    public void setPreviewViewport(boolean animate) {
        Viewport tempViewport = new Viewport(ecuriaChart.getMaximumViewport());
        tempViewport.inset(tempViewport.width() / 4, 0f);
        if (animate) {
            previewChart.setCurrentViewportWithAnimation(tempViewport);
        } else {
            previewChart.setCurrentViewport(tempViewport);
        }
        // Only horizontal zoom is allowed, so the fixed vertical range cannot be changed.
        previewChart.setZoomType(ZoomType.HORIZONTAL);
    }


    /**
     * Each element has "status", which must be 1 to 4, and "nr", the task count for that status.
     * Each element becomes one column, with its x label at its index.
     */
    void populateColumnChart(JSONArray statusTotals) throws Exception {

        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();

        // With one subcolumn, each column is a single bar whose value is nr, coloured by status.
        int numberOfSubcolumns = 1;
        int max = 0;
        int total = 0;
        int finished = 0;

        for (int i = 0; i < statusTotals.length(); i++) {
            List<SubcolumnValue> values = new ArrayList<>();
            for (int j = 0; j < numberOfSubcolumns; ++j) {
                values.add(new SubcolumnValue(statusTotals.getJSONObject(i).getInt("nr"), getResources().getColor(statusColors[statusTotals.getJSONObject(i).getInt("status") - 1])));
            }

            axisXValues.add(new AxisValue(i).setLabel(getString(statusLabels[statusTotals.getJSONObject(i).getInt("status") - 1])));

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);

            columns.add(column);

            if (statusTotals.getJSONObject(i).getInt("nr") > max)
                max = statusTotals.getJSONObject(i).getInt("nr");

            // Statuses 3 and 4, which are done and approved, count as finished.
            if (statusTotals.getJSONObject(i).getInt("status") > 2)
                finished += statusTotals.getJSONObject(i).getInt("nr");

            total += statusTotals.getJSONObject(i).getInt("nr");

        }
        ColumnChartData data = new ColumnChartData(columns);
        Axis axisX = new Axis(axisXValues).setMaxLabelChars(3);
        // Y labels run in steps of 5 from 0 up to max + 5. For a max of 12, the labels are 0, 5,
        // 10 and 15.
        Axis axisY = Axis.generateAxisFromRange(0, max + 5, 5).setHasLines(true);


        axisX.setName(getString(R.string.tasks_status));
        axisY.setName(getString(R.string.number_of_tasks));
        axisY.setTypeface(mediumTypeface);
        axisX.setTypeface(mediumTypeface);
        axisX.setMaxLabelChars(10);
        axisX.setFormatter(new SimpleAxisValueFormatter().setAppendedText("".toCharArray()));
        axisX.setHasLines(true);
        axisX.setHasTiltedLabels(true);

        data.setAxisXBottom(axisX);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);


        // Zoom is off, so the whole status chart is always visible.
        tasksChart.setZoomEnabled(false);
        tasksChart.setColumnChartData(data);
        tasksChart.setVisibility(View.VISIBLE);

        float percentage = 0;
        // With no tasks the share stays 0 rather than 0/0, which in float would give NaN.
        if (total > 0) {
            percentage = ((float) finished / (float) total);
        }
        Utils.doNothing("ReportFragment", percentage);

        // The bar is animated to finished/total of the screen width. For example, 30 finished out
        // of 40 on a 1080 px screen gives 0.75 × 1080 = 810 px.
        ResizeWidthAnimation anim = new ResizeWidthAnimation(projectPerformance, (int) (percentage * screenWidth));
        anim.setDuration(500);
        projectPerformance.startAnimation(anim);

        mLoadingReportTasks.setVisibility(View.INVISIBLE);
    }

    /**
     * Two slices: overdue tasks in red and active tasks in light green. Their sizes are relative,
     * so the sum does not matter.
     */
    private void populatePieChart(int overdue, int activeTasks) throws Exception {

        List<SliceValue> values = new ArrayList<SliceValue>();

        values.add(new SliceValue(overdue, getResources().getColor(R.color.red)));
        values.add(new SliceValue(activeTasks, getResources().getColor(R.color.light_green)));

        // The layout must contain views tagged "due1" and "due2". Otherwise findViewWithTag
        // returns null and this throws.
        rootView.findViewWithTag("due1").setVisibility(View.VISIBLE);
        rootView.findViewWithTag("due2").setVisibility(View.VISIBLE);


        PieChartData data = new PieChartData(values);


        data.setHasLabelsOutside(true);
        data.setHasCenterCircle(true);
        data.setSlicesSpacing(12);


        // The centre text sizes are given as 62 and 60 pixels and converted to sp with the
        // screen's scaled density.
        data.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, 62));
        data.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, 60));

        pieChart.setPieChartData(data);
        pieChart.setChartRotationEnabled(true);
        pieChart.startDataAnimation();

        mLoadingReportPie.setVisibility(View.GONE);
        pieChart.setVisibility(View.VISIBLE);


    }


}
