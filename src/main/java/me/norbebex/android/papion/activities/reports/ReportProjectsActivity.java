/*
 * Shows a project report screen with three parts: a column chart of task counts per status, a
 * filled line chart of task counts over time, and a block of project details. On start it takes
 * the request queue and, while dataRequested is false, posts the reports request. Each request
 * pairs a RequestMonitor handler, which supplies the POST parameters, with the response and error
 * listener classes. The show methods take parsed JSON, fill a chart or the text, and hide the
 * loading indicator that loadProjectDetails made visible for that part. An options drawer on the
 * end side is toggled from the toolbar sort item, and its item taps go to
 * ProjectItemClickListener.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.reports.adapter.NavDrawerAdapterReportsChooseOptionRight;
import me.norbebex.android.papion.adapter.OnClickListenerRecyclerView;
import me.norbebex.android.papion.design.ResizeWidthAnimation;
import me.norbebex.android.papion.model.DrawerReportsItemOptionsRight;
import me.norbebex.android.papion.model.callback.RequestMonitor;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportProjectsActivity extends AppCompatActivity {
    /**
     * Static tag set on every request that sendRequest queues, so that onStop can cancel them all
     * with one cancelAll call. Because it is static, every instance of this activity uses the same
     * string.
     */
    private static String requestTag = "request_tag_reposts_projects";
    ColumnChartView columnChart;
    LineChartView lineChart;
    @BindView(R.id.filterChartProjects)
    Button filterChartProjects;
    RecyclerView drawerRecycler;
    NavDrawerAdapterReportsChooseOptionRight drawerAdapter;
    DrawerLayout drawerLayout;
    private Typeface mediumTypeface;
    private Typeface boldTypeface;
    @BindView(R.id.txt_start_info)
    TextView txtStartInfo;
    @BindView(R.id.txt_end_info)
    TextView txtEndInfo;
    @BindView(R.id.txt_tasks_info)
    TextView txtTaskInfo;
    @BindView(R.id.txt_members_info)
    TextView txtMembersInfo;
    @BindView(R.id.txt_overdue_info)
    TextView txtOverdueInfo;
    @BindView(R.id.txt_start_add)
    TextView txtStartAdd;
    @BindView(R.id.txt_end_add)
    TextView txtEndAdd;
    @BindView(R.id.txt_tasks_add)
    TextView txtTaskAdd;
    @BindView(R.id.txt_members_add)
    TextView txtMembersAdd;
    @BindView(R.id.txt_overdue_add)
    TextView txtOverdueAdd;
    int[] chartColors = {R.color.todo, R.color.doing, R.color.done, R.color.approve};
    /**
     * Labels for the column chart's X axis, indexed by status - 1 like chartColors. A status
     * outside 1 to 4 makes showTaskStatusChart throw ArrayIndexOutOfBoundsException.
     */
    int[] statusLabels = {R.string.todo, R.string.doing, R.string.done, R.string.approved_report};
    int[] statusCounts = new int[4];
    @BindView(R.id.view_project_details_r)
    View viewProjectDetails;
    int selectedOption = -1;
    String pendingFilter = "";
    @BindView(R.id.mLoadingCumolative)
    AVLoadingIndicatorView mLoadingCumolative;
    @BindView(R.id.mLoadingDetails)
    AVLoadingIndicatorView mLoadingDetails;
    @BindView(R.id.mLoadingReportTasks)
    AVLoadingIndicatorView mLoadingReportTasks;
    @BindView(R.id.projectPerformance)
    View projectPerformance;
    @BindView(R.id.txtTasksHeader)
    TextView txtTasksHeader;
    @BindView(R.id.txtEcuriaHeader)
    TextView txtEcuriaHeader;
    @BindView(R.id.txtDetailsHeader)
    TextView txtDetailsHeader;
    private CoordinatorLayout coordinatorLayout;
    private RequestQueue requestQueue;
    Toolbar toolbar;
    private View decorView;
    /**
     * Display width in pixels, read once in initViews. showTaskStatusChart sizes the performance
     * bar as a fraction of it.
     */
    private int screenWidth = 0;
    boolean dataRequested = false; //must only call webservice once

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the locale is applied before the layout and its strings
        // are inflated.
        Lang.applyLocale(getApplicationContext());

        setContentView(R.layout.activity_report_projects);

        // Binding has to come first, because initViews sets typefaces on the bound TextViews.
        // setupDrawer has to come after initViews, because it needs mediumTypeface, which
        // initViews creates.
        ButterKnife.bind(this);
        initViews();
        initListeners();
        setupDrawer();
    }


    private void initListeners() {
        this.filterChartProjects.setOnClickListener(new OpenFilterClickListener(this));
    }



    private void initViews() {
        // Root view of the window, searched by hideChartLabels and showChartLabels for the four
        // tagged label views.
        decorView = getWindow().getDecorView().getRootView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        columnChart = (ColumnChartView) findViewById(R.id.chartTasks);
        lineChart = (LineChartView) findViewById(R.id.chartEcuria);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mCoordinatorLayout);

        // createFromAsset throws a RuntimeException if the font file is not in the assets, so both
        // fonts must be packaged.
        mediumTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Raleway-Bold.ttf");
        this.txtStartInfo.setTypeface(boldTypeface);
        this.txtEndInfo.setTypeface(boldTypeface);
        this.txtTaskInfo.setTypeface(boldTypeface);
        this.txtMembersInfo.setTypeface(boldTypeface);
        this.txtOverdueInfo.setTypeface(boldTypeface);
        this.txtTasksHeader.setTypeface(boldTypeface);
        this.txtEcuriaHeader.setTypeface(boldTypeface);
        this.txtDetailsHeader.setTypeface(boldTypeface);
        txtStartAdd.setTypeface(mediumTypeface);
        txtEndAdd.setTypeface(mediumTypeface);
        txtTaskAdd.setTypeface(mediumTypeface);
        txtMembersAdd.setTypeface(mediumTypeface);
        txtOverdueAdd.setTypeface(mediumTypeface);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }

    private void setupDrawer() {

        // Two fixed options built with setValue; the adapter renders them in mediumTypeface.
        ArrayList<DrawerReportsItemOptionsRight> drawerItems  = new ArrayList<DrawerReportsItemOptionsRight>();
        drawerItems.add(new DrawerReportsItemOptionsRight().setValue(101));
        drawerItems.add(new DrawerReportsItemOptionsRight().setValue(103));
        this.drawerAdapter = new NavDrawerAdapterReportsChooseOptionRight(drawerItems,mediumTypeface);
        this.drawerRecycler = (RecyclerView) findViewById(R.id.drawerRecyclerView);
        drawerRecycler.setHasFixedSize(true);
        drawerRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        drawerRecycler.setAdapter(drawerAdapter);
        // Taps are detected by a touch listener on the RecyclerView rather than in the adapter,
        // and are passed to ProjectItemClickListener along with this activity.
        drawerRecycler.addOnItemTouchListener(new OnClickListenerRecyclerView(this.getApplicationContext(), new ProjectItemClickListener(this)));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new DrawerListener(this));
    }

    /**
     * Opens the end-side drawer if it is closed and closes it if it is open; the toolbar sort item
     * calls this.
     */
    public void toggleDrawer () {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * The ProjectsResponseHandler both supplies the parameters and is passed to the listeners that
     * receive the answer or the error.
     */
    private void loadReports() {
       this.sendRequest(new ProjectsResponseHandler(this));
    }

    /**
     * Posts to the reports URL, using the handler's parameters and passing the handler to both
     * listeners. Without a network it shows a message and sends nothing, so any loading indicator
     * already made visible stays visible.
     */
    private void sendRequest(RequestMonitor handler) {
        if (! Utils.isNetworkAvailable(getApplicationContext())) {
            Utils.showSimpleSnackbar(coordinatorLayout ,getResources().getString(R.string.nointernet));
        } else {
            String requestURL = Utils.getReportsUrl(getApplicationContext());
            CustomStringRequest customRequest = new CustomStringRequest(Request.Method.POST, requestURL,null,
                    new ProjectsResponseListener(this,handler),
                    new ProjectsErrorListener(this,handler),
                    handler.getParams(getApplicationContext()));

            Utils.doNothing("ReportFragment" , "started");
            customRequest.setTag(requestTag);
            // Initial timeout of 0, one retry and a backoff multiplier of 1.0.
            customRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1,
                    1.0F));

            // requestQueue is assigned in onStart, so a request sent before the first onStart
            // would hit a null queue.
            requestQueue.add(customRequest);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(requestQueue != null)
        {
            // Volley delivers no response for a cancelled request, so answers for a stopped screen
            // never reach its views.
            requestQueue.cancelAll(requestTag);
        }
    }
    @Override
    public void onStart() {
        super.onStart();

        // Assigned on every start, before loadReports, because sendRequest reads it.
        this.requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // The flag is set by ProjectsResponseHandler once the answer is shown, so a start after
        // onStop() cancelled the request, or after no answer came, sends it again.
        if (!this.dataRequested)
        {
            loadReports();
        }
    }

    /**
     * Shows all three loading indicators before the details request. Each is hidden only by its
     * own show method: tasks by showTaskStatusChart, cumulative by showCumulativeChart, details by
     * showProjectDetails. An indicator for a part that never gets data keeps spinning.
     */
    void loadProjectDetails(int id) {
            this.mLoadingReportTasks.setVisibility(View.VISIBLE);
            this.mLoadingCumolative.setVisibility(View.VISIBLE);
            this.mLoadingDetails.setVisibility(View.VISIBLE);
            sendRequest(new ReportDetailsResponseHandler(this,id));
        }



    /**
     * Copies five fields of the details object into the value TextViews. If a key is missing,
     * getString throws JSONException before the visibility changes at the end run, so the details
     * view stays hidden and its indicator visible.
     */
    void showProjectDetails(JSONObject details) throws Exception{
        this.txtMembersAdd.setText(details.getString("members"));
        this.txtTaskAdd.setText(details.getString("tasks"));
        this.txtStartAdd.setText(details.getString("start"));
        this.txtEndAdd.setText(details.getString("end"));
        this.txtOverdueAdd.setText(details.getString("overdue"));
        this.viewProjectDetails.setVisibility(View.VISIBLE);
        this.mLoadingDetails.setVisibility(View.INVISIBLE);

    }

    /**
     * Hides the views tagged "1" to "4". findViewWithTag returns null when no view carries a tag,
     * so each of the four tags must exist in the layout.
     */
    final void hideChartLabels() {
        decorView.findViewWithTag("1").setVisibility(View.GONE);
        decorView.findViewWithTag("2").setVisibility(View.GONE);
        decorView.findViewWithTag("3").setVisibility(View.GONE);
        decorView.findViewWithTag("4").setVisibility(View.GONE);
    }

    /**
     * The counterpart of hideChartLabels, with the same need for all four tags;
     * showCumulativeChart calls it once the line chart is drawn.
     */
    private void showChartLabels() {
        decorView.findViewWithTag("1").setVisibility(View.VISIBLE);
        decorView.findViewWithTag("2").setVisibility(View.VISIBLE);
        decorView.findViewWithTag("3").setVisibility(View.VISIBLE);
        decorView.findViewWithTag("4").setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.general_reports_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here: the sort item toggles the options drawer,
        // the Home/Up button goes back.
        int id = item.getItemId();
        Utils.doNothing("ReportFragment","clickeddd");
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_sort) {
            this.toggleDrawer();
        }  else if (android.R.id.home == id) {
            onBackPressed();
        } else return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onBackPressed () {
        // Back first closes an open options drawer, and leaves the screen only when the drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else super.onBackPressed();

    }

    /**
     * Draws one filled line per status, with x as the index of the entry in reportCommits and X
     * labels taken from each entry's created_at in the "dd MMM yyy" format.
     */
    void showCumulativeChart(JSONArray reportCommits) throws Exception {
        // Scroll position for a chart of 15 entries: width * weight / 2 (computed but not applied)
        float width = 200;
        float dpWidth  = width;
        // Largest total of the four counts over all entries; it sets the top of the Y axis and of
        // the viewport.
        int sum = 0;
        float portrait_weight = ((float)15/300);
        float position = (dpWidth * portrait_weight) / 2;

        List<Line> lines = new ArrayList<Line>();

        LineChartData data = new LineChartData();

        List<AxisValue> xaxis = new ArrayList<AxisValue>();

        String[] labels = new String[]{"todo","doing","done","approve"};


        List<PointValue> todoYValues = new ArrayList<PointValue>();
        List<PointValue> doingYValues = new ArrayList<PointValue>();
        List<PointValue> approveYValues = new ArrayList<PointValue>();
        List<PointValue> doneYValues = new ArrayList<PointValue>();

        for (int i = 0; i < reportCommits.length(); i++) {

            JSONObject current = reportCommits.getJSONObject(i);
            int doneTasks =(current.getInt("approvetask") + current.getInt("donetask") + current.getInt("doingtask") + current.getInt("todotask"));
            if (doneTasks > sum)
            {
                sum = doneTasks;
            }
            approveYValues.add(new PointValue(i, current.getInt("approvetask")));
            doneYValues.add(new PointValue(i, current.getInt("donetask")));
            doingYValues.add(new PointValue(i, current.getInt("doingtask")));
            todoYValues.add(new PointValue(i, current.getInt("todotask")));
            xaxis.add(new AxisValue(i).setLabel((String.valueOf(Utils.formatDateTime(current.getString("created_at") , "dd MMM yyy")))));
        }
        // Each series gets a last point at x = length with value 0, so every filled area drops to
        // zero one step after the last entry. An empty array still yields one point per line, at x
        // = 0.
        approveYValues.add(new PointValue(reportCommits.length(), 0));
        doneYValues.add(new PointValue(reportCommits.length(), 0));
        doingYValues.add(new PointValue(reportCommits.length(), 0));
        todoYValues.add(new PointValue(reportCommits.length(), 0));
        Line todoLine = new Line(todoYValues);
        todoLine.setColor(getResources().getColor(chartColors[0]));
        todoLine.setHasPoints(false);
        todoLine.setFilled(true);
        todoLine.setStrokeWidth(2);
        lines.add(todoLine);

        Line doingLine = new Line(doingYValues);
        doingLine.setColor(getResources().getColor(chartColors[1]));
        doingLine.setHasPoints(false);
        doingLine.setFilled(true);
        doingLine.setStrokeWidth(2);
        lines.add(doingLine);

        Line doneLine = new Line(doneYValues);
        doneLine.setColor(getResources().getColor(chartColors[2]));
        doneLine.setHasPoints(false);
        doneLine.setFilled(true);
        doneLine.setStrokeWidth(2);
        lines.add(doneLine);

        Line approveLine = new Line(approveYValues);
        approveLine.setColor(getResources().getColor(chartColors[3]));
        approveLine.setHasPoints(false);
        approveLine.setFilled(true);
        approveLine.setStrokeWidth(2);
        lines.add(approveLine);

        Utils.doNothing("ReportFragment",sum);
        data.setLines(lines);
        Axis axisX = new Axis(xaxis);
        axisX.setName(getString(R.string.date));
        axisX.setMaxLabelChars(8);
        axisX.setTextSize(8);
        axisX.setHasLines(true);
        axisX.setHasTiltedLabels(true);
        data.setAxisXBottom(axisX);
        // Y labels run every 1 from -1 to sum + 2, for example -1 to 12 when sum is 10.
        Axis axisY = Axis.generateAxisFromRange(-1f, sum + 2, 1f).setHasLines(true);
        axisY.setName(getResources().getString(R.string.task)).setHasLines(true).setMaxLabelChars(3).setFormatter(new SimpleAxisValueFormatter().setAppendedText("".toCharArray()));
        data.setAxisYLeft(axisY);
        this.lineChart.setLineChartData(data);
        Viewport tempViewport = this.lineChart.getMaximumViewport();
        // Sets the viewport's Y range from 0 to at least 15, or to the top of the Y axis when that is
        // higher, and horizontal zoom is the only zoom allowed.
        tempViewport.set(tempViewport.left, Math.max(15, sum + 2), tempViewport.right, 0);
        // With sum 10 the top is max(15, 12) = 15, and with sum 20 it is 22. The same viewport is
        // set as both the maximum and the current one, so the chart opens fully zoomed out.
        this.lineChart.setMaximumViewport(tempViewport);
        this.lineChart.setCurrentViewport(tempViewport);
        this.lineChart.setZoomType(ZoomType.HORIZONTAL);
        this.lineChart.setVisibility(View.VISIBLE);
        this.mLoadingCumolative.setVisibility(View.INVISIBLE);
        this.showChartLabels();
        // The filter button is revealed once the first line chart has been drawn.
        if (filterChartProjects.getVisibility() == View.GONE) filterChartProjects.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    void showTaskStatusChart(JSONArray taskStatus) throws Exception {
        int numSubcolumns = 1;
        List<Column> columns = new ArrayList<Column>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();

        // sum is the largest nr, done is the nr total for statuses above 2, and nr is the total
        // over all entries.
        int sum = 0,done = 0, nr = 0;
        for (int i = 0; i < taskStatus.length(); i++)
        {
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();

            for (int j = 0; j < numSubcolumns; ++j)
            {
                values.add(new SubcolumnValue(taskStatus.getJSONObject(i).getInt("nr"), getResources().getColor(chartColors[taskStatus.getJSONObject(i).getInt("status")-1])));
            }
            axisValues.add(new AxisValue(i).setLabel(getString(statusLabels[taskStatus.getJSONObject(i).getInt("status") -1])));
            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
            if (taskStatus.getJSONObject(i).getInt("nr") > sum)
            {
                sum = taskStatus.getJSONObject(i).getInt("nr");
            }
            // Statuses 3 and 4, the done and approved entries of statusLabels, count toward done.
            if (taskStatus.getJSONObject(i).getInt("status") > 2)
            {
                done += taskStatus.getJSONObject(i).getInt("nr");
            }
            nr += taskStatus.getJSONObject(i).getInt("nr");

        }


        ColumnChartData data = new ColumnChartData(columns);
        Axis axisX = new Axis(axisValues);

        axisX.setMaxLabelChars(3);
        // Y labels run every 5 from 0 up to the largest count plus 5; with a largest count of 4
        // that gives 0 and 5.
        Axis axisY = Axis.generateAxisFromRange(0f,sum + 5,5f)
                .setHasLines(true);

        axisX.setName(getString(R.string.tasks_status));
        axisY.setName(getString(R.string.number_of_tasks));

        axisY.setTypeface(this.mediumTypeface);
        axisX.setTypeface(this.mediumTypeface);
        axisX.setMaxLabelChars(10);
        axisX.setFormatter(new SimpleAxisValueFormatter().setAppendedText("".toCharArray()));
        axisX.setHasLines(true);
        axisX.setHasTiltedLabels(true);
        data.setAxisXBottom(axisX);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        // Zoom is turned off, so all columns stay in view.
        this.columnChart.setZoomEnabled(false);
        this.columnChart.setColumnChartData(data);
        this.columnChart.setVisibility(View.VISIBLE);
        // x is the fraction of tasks that are done or approved, and stays 0 for an empty array or
        // all-zero counts, which avoids a division by zero. For example, counts 4, 2, 3, 1 for
        // statuses 1 to 4 give done 4 and nr 10, so x is 0.4 and on a 1080-pixel screen the bar
        // grows to 432 pixels over 500 ms.
        float x = 0;
        if (nr > 0) x = ((float) done / nr);
        Utils.doNothing("ReportFragment",x);

        ResizeWidthAnimation anim = new ResizeWidthAnimation(this.projectPerformance, (int) (x *screenWidth));
        anim.setDuration(500);
        this.projectPerformance.startAnimation(anim);
        this.mLoadingReportTasks.setVisibility(View.INVISIBLE);
    }

}
