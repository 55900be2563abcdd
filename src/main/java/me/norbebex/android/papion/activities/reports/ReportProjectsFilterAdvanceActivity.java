/*
 * Shows one project's task counts per date as a line chart, with a smaller preview chart that
 * drives the zoomed view. onCreate binds the views, reads the project id and name from the intent
 * extras, builds the right-hand drawer and sets the click listeners. Each onStart takes the shared
 * Volley queue and posts a report request for the project, whose body comes from a
 * FilterDataResponseHandler. onStop cancels those requests by their shared tag. renderChart turns
 * a JSON array of per-date counts into up to four filled lines, copies that data into the preview
 * chart and zooms it to the horizontal middle half.
 */
package me.norbebex.android.papion.activities.reports;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PreviewLineChartView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.reports.adapter.NavDrawerAdapterReportsChooseOptionRight;
import me.norbebex.android.papion.model.DateModel;
import me.norbebex.android.papion.model.DrawerReportsItemOptionsRight;
import me.norbebex.android.papion.model.callback.LayoutMetrics;
import me.norbebex.android.papion.model.callback.RequestMonitor;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportProjectsFilterAdvanceActivity extends AppCompatActivity {

    int[] taskColors = {
            R.color.todo,
            R.color.doing,
            R.color.done,
            R.color.approve
    };

    /**
     * String labels in the same order as taskColors.
     */
    int[] taskLabels = {
            R.string.todo,
            R.string.doing,
            R.string.done,
            R.string.approved_report
    };

    /**
     * One counter per status, in the same order as taskColors, all starting at zero.
     */
    int[] taskCounts = new int[]{0, 0, 0, 0};


    public final static String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public final static String[] dayNames = {"Mon", "Tue", "Wen", "Thu", "Fri", "Sat", "Sun"};

    /**
     * visible the task by date chart
     */
    public int todoEnabled = 1;
    public int doingEnabled = 1;
    public int doneEnabled = 1;
    public int approveEnabled = 1;


    /**
     * Every request built in loadReport carries this tag, so onStop can cancel all of them with
     * one cancelAll call.
     */
    private static String requestTag = "request_tag_reposts_project_advance_filter";
    private Toolbar toolbar;
    @BindView(R.id.filter_start_date)
    Button filterStartDate;
    public ReportProjectsFilterAdvanceActivity activity;

    @BindView(R.id.filter_end_date)
    Button filterEndDate;
    @BindView(R.id.filter_get_results)
    ImageView filterGetResults;

    @BindView(R.id.mLoadingDetails)
    AVLoadingIndicatorView mLoadingDetails;

    RecyclerView drawerRecyclerView;
    private DrawerLayout drawerLayout;
    private NavDrawerAdapterReportsChooseOptionRight drawerAdapter;
    private View rootView;
    private CoordinatorLayout coordinatorLayout;
    private Typeface mediumTypeface;
    private Typeface boldTypeface;
    private RequestQueue requestQueue;
    private int screenWidth = 0;
    /**
     * The selected date and time fields start at -1, the same value showDatePicker treats as not
     * set.
     */
    int selectedHour = -1;
    int selectedMinute = -1;
    int selectedYear = -1;
    int selectedMonth = -1;
    int selectedDay = -1;
    /**
     * Stays -1 unless the intent has extras; onStart sends whatever value this holds.
     */
    int projectId = -1;
    DateModel startDate;
    DateModel endDate;



    LineChartView chartView;
    private PreviewLineChartView previewChart;
    private LineChartData chartData;
    private LineChartData previewData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_report_projects_filter_advance);

        // Must run before initViews, which sets typefaces on the bound filter buttons; otherwise
        // those fields are still null.
        ButterKnife.bind(this);
        activity = this;

        // initViews creates mediumTypeface before setupDrawer passes it to the drawer adapter, so
        // swapping these calls would hand the adapter a null typeface.
        initViews();

        setupDrawer();

        // The listeners receive the activity field, which is assigned just above.
        setClickListeners();


    }

    private void setClickListeners() {
        filterStartDate.setOnClickListener(new StartDatePickerClickListener(activity));
        filterEndDate.setOnClickListener(new EndDatePickerClickListener(activity));
        filterGetResults.setOnClickListener(new ReloadClickListener(activity));
    }

    private void setupDrawer() {

        ArrayList<DrawerReportsItemOptionsRight> itemOptionsRights = new ArrayList<DrawerReportsItemOptionsRight>();
        // The drawer list holds a single option, built with the value 104.
        itemOptionsRights.add(new DrawerReportsItemOptionsRight().setValue(104));


        drawerAdapter = new NavDrawerAdapterReportsChooseOptionRight(itemOptionsRights, mediumTypeface, activity);
        drawerRecyclerView = (RecyclerView) findViewById(R.id.drawerRecyclerView);
        drawerRecyclerView.setHasFixedSize(true);
        drawerRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        drawerRecyclerView.setAdapter(drawerAdapter);
        //drawer

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);


    }

    private void initViews() {
        rootView = getWindow().getDecorView().getRootView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mCoordinatorLayout);
        mediumTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Raleway-Bold.ttf");

        filterStartDate.setTypeface(this.mediumTypeface);
        filterEndDate.setTypeface(this.mediumTypeface);

        //top view
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        //date model for filters
        startDate = new DateModel();
        endDate = new DateModel();


        //extras
        Bundle extras = getIntent().getExtras();
        // Defaults to an empty string, so the subtitle is blank when the activity is started
        // without extras.
        String projectName = "";
        //if there are parameters, then parse them
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so extras without this key give projectId
            // 0 rather than -1.
            projectId = extras.getInt("param_project_id");
            projectName = extras.getString("param_project_name");
        }
        toolbar.setSubtitle(projectName);


        // chart
        chartView = (LineChartView) findViewById(R.id.chart_top);
        previewChart = (PreviewLineChartView) this.findViewById(R.id.chart_preview);


    }

    private void loadReport(RequestMonitor advanceFilterHandler) {

        // Without a network connection only a snackbar is shown and nothing is queued.
        if (!Utils.isNetworkAvailable(getApplicationContext())) {


            Utils.showSimpleSnackbar(coordinatorLayout, getResources().getString(R.string.nointernet));
        } else {
            // POST to the reports URL. Both listeners receive the same handler, and the body
            // parameters come from that handler's getParams.
            CustomStringRequest request = new CustomStringRequest(
                    Request.Method.POST,
                    Utils.getReportsUrl(getApplicationContext()),
                    null,
                    new FilterResponseListener(this, advanceFilterHandler),
                    new FilterErrorListener(this, advanceFilterHandler),
                    advanceFilterHandler.getParams(getApplicationContext())

            );

            Utils.doNothing("ReportFragment", "started");

            // Setting request tag so that we can cancel it if we stop activity
            request.setTag(requestTag);

            // Allow only 1 retry, keeping the same timeout on each retry
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));

            // Adding request to request queue
            requestQueue.add(request);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancel all requests if there are any, so that they wont cry after they are destroyed
        if (requestQueue != null) {
            // onStart fetches the queue again and reloads, so each return to the foreground issues
            // a fresh request.
            requestQueue.cancelAll(requestTag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The queue comes from a shared instance built on the application context, not from this
        // activity.
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                .getRequestQueue();

        // Shows the loading indicator and sends the report request for the current projectId.
        loadProjectReports(projectId);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.general_reports_projects_filter_advance, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean returnValue = false;
        int id = item.getItemId();
        Utils.doNothing("ReportFragment", "clickeddd");
        //home button was cliked
        if (android.R.id.home == id) {
            onBackPressed();
            returnValue = true;
        } else {
            // The sort action opens or closes the drawer, but it still falls through to super, so
            // the returned value is super's result.
            if (R.id.action_sort == id) {
                toggleDrawer();
            }

            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    /**
     * When user hits the back, close the nav drawer
     */
    @Override
    public void onBackPressed() {
        // Back closes an open end-side drawer first; only when it is closed does the activity
        // handle back as usual.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);

        } else {
            drawerLayout.openDrawer(Gravity.END);


        }

    }


    /**
     * Each of the five LayoutMetrics getters seeds one picker value, with -1 meaning "use the
     * current time": getLeft is the hour, getScrollRange the minute, getBottom the year, getRight
     * the zero-based month and getTop the day. For example, getBottom -1 and getRight 4 start the
     * picker at the current year and month index 4. The date dialog is shown first, and its
     * listener holds the time dialog; the time listener holds dateModel.
     */
    void showDatePicker(LayoutMetrics dateModel) {
        //create current date
        final Calendar c = Calendar.getInstance();

        final int hour = (dateModel.getLeft() == -1) ? c.get(Calendar.HOUR_OF_DAY) : dateModel.getLeft();
        final int minute = (dateModel.getScrollRange() == -1) ? c.get(Calendar.MINUTE) : dateModel.getScrollRange();
        final int year = (dateModel.getBottom() == -1) ? c.get(Calendar.YEAR) : dateModel.getBottom();
        final int month = (dateModel.getRight() == -1) ? c.get(Calendar.MONTH) : dateModel.getRight();
        final int day = (dateModel.getTop() == -1) ? c.get(Calendar.DAY_OF_MONTH) : dateModel.getTop();

        // The final true selects the 24-hour clock.
        TimePickerDialog tpd = new TimePickerDialog(this, new FilterTimeSetListener(this, dateModel), hour, minute, true);
        DatePickerDialog dpd = new DatePickerDialog(this, new FilterDateSetListener(this, tpd), year, month, day);

        dpd.setTitle(R.string.date);
        dpd.show();
    }


    /**
     * Copies the full viewport and shrinks it by a quarter of its height at the top and at the
     * bottom, leaving the middle half. For example, a height of 12 gives dy 3, so 6 units stay
     * visible.
     */
    public void zoomVertical() {
        final Viewport tempViewPort = new Viewport(chartView.getMaximumViewport());
        float dy = tempViewPort.height() / 4;
        tempViewPort.inset(0, dy);
        previewChart.setCurrentViewportWithAnimation(tempViewPort);
        previewChart.setZoomType(ZoomType.VERTICAL);

    }

    /**
     * The same quarter inset applied on each side of the width: an x range of 0 to 8 gives dx 2,
     * which leaves 2 to 6 visible. renderChart calls this with animate true.
     */
    public void zoomHorizontal(boolean animate) {

        final Viewport tempViewPort = new Viewport(chartView.getMaximumViewport());
        float dx = tempViewPort.width() / 4;
        tempViewPort.inset(dx, 0);
        if (animate) {
            previewChart.setCurrentViewportWithAnimation(tempViewPort);
        } else {
            previewChart.setCurrentViewport(tempViewPort);
        }
        previewChart.setZoomType(ZoomType.HORIZONTAL);

    }

    /**
     * Insets both axes by a quarter but leaves the preview's zoom type unchanged.
     */
    public void zoomBoth() {

        final Viewport tempViewPort = new Viewport(chartView.getMaximumViewport());
        float dx = tempViewPort.width() / 4;
        float dy = tempViewPort.height() / 4;
        tempViewPort.inset(dx, dy);
        previewChart.setCurrentViewportWithAnimation(tempViewPort);

    }

    public void toggleFilter(int filterType, boolean reverse) {

        switch (filterType) {

            case 1:
                todoEnabled = (todoEnabled != 0) ? 0 : 1;
                break;
            case 2:
                doingEnabled = (doingEnabled != 0) ? 0 : 1;
                break;
            case 3:
                doneEnabled = (doneEnabled != 0) ? 0 : 1;
                break;
            case 4:
                approveEnabled = (approveEnabled != 0) ? 0 : 1;
                break;

        }

    }


    void loadProjectReports(int projectId) {
        // Shown here and hidden again at the end of renderChart.
        mLoadingDetails.setVisibility(View.VISIBLE);
        FilterDataResponseHandler advanceFilterHandler = new FilterDataResponseHandler(this, projectId);

        loadReport(advanceFilterHandler);


    }

    /**
     * Each array element is one date, plotted at x equal to its index. A status gets a point for
     * that date only when its key is present, so a series can have gaps or no points at all.
     */
    void renderChart(JSONArray reportDataJson) throws Exception {

        List<Line> lines = new ArrayList<Line>();
        //xaxis
        chartData = new LineChartData();
        List<AxisValue> xAxisValues = new ArrayList<AxisValue>();
        String[] tasksIdentifiers = {"todo", "doing", "done", "approve"};

        //separate list  data for tasks
        List<PointValue> todoTasksPoints = new ArrayList<PointValue>();
        List<PointValue> doingTasksPoints = new ArrayList<PointValue>();
        List<PointValue> approveTasksPoints = new ArrayList<PointValue>();
        List<PointValue> doneTasksPoints = new ArrayList<PointValue>();
        int maxTasks = 0;
        for (int c = 0; c < reportDataJson.length(); c++) {
            //current reports date data
            JSONObject currentReportDate = reportDataJson.getJSONObject(c);

            // Sums the counts present for this date; maxTasks keeps the largest of these sums to
            // size the y axis.
            int currentDateTotalTasks = 0;


            //check if there approve tasks
            if (currentReportDate.has("approvetask")) {
                approveTasksPoints.add(new PointValue(c, currentReportDate.getInt("approvetask")));
                currentDateTotalTasks += currentReportDate.getInt("approvetask");
            }
            //check if there done task
            if (currentReportDate.has("donetask")) {
                doneTasksPoints.add(new PointValue(c, currentReportDate.getInt("donetask")));
                currentDateTotalTasks += currentReportDate.getInt("donetask");
            }


            //check if there doing tasks
            if (currentReportDate.has("doingtask")) {
                doingTasksPoints.add(new PointValue(c, currentReportDate.getInt("doingtask")));
                currentDateTotalTasks += currentReportDate.getInt("doingtask");
            }

            //check if there todo tasks
            if (currentReportDate.has("todotask")) {
                todoTasksPoints.add(new PointValue(c, currentReportDate.getInt("todotask")));
                currentDateTotalTasks += currentReportDate.getInt("todotask");
            }

            // value for y axes
            if (currentDateTotalTasks > maxTasks) {
                maxTasks = currentDateTotalTasks;
            }


            //add current date
            xAxisValues.add(new AxisValue(c).setLabel(String.valueOf(Utils.formatDateTime(currentReportDate.getString("created_date"), "dd MMM yyy"))));


        }

        //add last point far to right
        if (approveTasksPoints.size() > 0) {
            approveTasksPoints.add(new PointValue(reportDataJson.length(), 0));

        }
        if (doneTasksPoints.size() > 0) {
            doneTasksPoints.add(new PointValue(reportDataJson.length(), 0));

        }
        if (doingTasksPoints.size() > 0) {
            doingTasksPoints.add(new PointValue(reportDataJson.length(), 0));

        }
        if (todoTasksPoints.size() > 0) {
            todoTasksPoints.add(new PointValue(reportDataJson.length(), 0));
        }

        //line for todos
        if (todoTasksPoints.size() > 0) {
            Line line = new Line(todoTasksPoints);
            line.setColor(getResources().getColor(taskColors[0]));
            line.setHasPoints(true);

            line.setFilled(true);
            line.setPointRadius(3);
            line.setStrokeWidth(2);
            lines.add(line);
        }

        //line for doing
        if (doingTasksPoints.size() > 0) {
            Line line = new Line(doingTasksPoints);
            line.setColor(getResources().getColor(taskColors[1]));
            line.setHasPoints(true);

            line.setFilled(true);
            line.setPointRadius(3);
            line.setStrokeWidth(2);
            lines.add(line);
        }

        //line for done
        if (doneTasksPoints.size() > 0) {
            Line line = new Line(doneTasksPoints);
            line.setColor(getResources().getColor(taskColors[2]));
            line.setHasPoints(true);

            line.setFilled(true);
            line.setPointRadius(3);
            line.setStrokeWidth(2);
            lines.add(line);
        }

        //line for approve
        if (approveTasksPoints.size() > 0) {
            Line line = new Line(approveTasksPoints);
            line.setColor(getResources().getColor(taskColors[3]));
            line.setHasPoints(true);

            line.setPointRadius(3);
            line.setFilled(true);
            line.setStrokeWidth(2);
            lines.add(line);
        }
        Utils.doNothing("ReportFragment", maxTasks);
        chartData.setLines(lines);

        Axis xaxis = new Axis(xAxisValues);
        xaxis.setName(getString(R.string.date));
        xaxis.setMaxLabelChars(8);
        xaxis.setTextSize(8);
        xaxis.setHasLines(true);
        xaxis.setHasTiltedLabels(true);

        chartData.setAxisXBottom(xaxis);

        // set y axes
        maxTasks = maxTasks + 2;

        Axis yAxis = Axis.generateAxisFromRange(-1, maxTasks, 1).setHasLines(true);
        // The formatter appends an empty suffix to the labels, and at most 3 label characters are
        // allowed.
        yAxis.setName(getResources().getString(R.string.task)).setHasLines(true).setMaxLabelChars(3).setFormatter(new SimpleAxisValueFormatter().setAppendedText("".toCharArray()));
        chartData.setAxisYLeft(yAxis);


        chartView.setLineChartData(chartData);

        chartView.setVisibility(View.VISIBLE);
        mLoadingDetails.setVisibility(View.INVISIBLE);

        chartView.setLineChartData(chartData);
        // The main chart cannot be zoomed or scrolled directly; its visible area is meant to
        // follow the preview chart, whose viewport changes go to ViewportChangeListener.
        chartView.setZoomEnabled(false);
        chartView.setScrollEnabled(false);

        //bottom view
        previewData = new LineChartData(chartData);


        previewChart.setLineChartData(previewData);


        previewChart.setViewportChangeListener(new ViewportChangeListener(this));
        previewChart.setVisibility(View.VISIBLE);

        // Starts the preview on the horizontal middle half of the full range, with animation.
        zoomHorizontal(true);
    }
}
