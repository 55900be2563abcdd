/*
 * Shows task reports as a line chart of tasks done per period and a pie chart of tasks by status,
 * with a right-hand drawer of options. onCreate builds the views, then the pie touch listener,
 * then the drawer, and opens the drawer at once. onStart gets the shared Volley queue and, while
 * dataRequested is false, posts the general request through ReportGeneralRequestCallback.
 * showLoading posts a request for a single project through ReportGeneralProjectCallback. Both
 * requests go through sendRequest, which attaches ReportGeneralResponseListener and
 * ReportGeneralErrorListener. showPieChart and showLineChartData turn the response JSON into chart
 * data, and onStop cancels every request that carries the shared tag.
 */
package me.norbebex.android.papion.activities.reports;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.reports.adapter.NavDrawerAdapterReportsChooseOptionRight;
import me.norbebex.android.papion.adapter.OnClickListenerRecyclerView;
import me.norbebex.android.papion.model.DrawerReportsItemOptionsRight;
import me.norbebex.android.papion.model.callback.RequestMonitor;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportGeneralActivity extends AppCompatActivity {

    /**
     * Every request gets this one tag, so a single cancelAll call in onStop removes all requests
     * that are still pending.
     */
    private static String requestTag = "request_tag_reposts";
    Toolbar toolbar;
    View pieChartLegend;
    LineChartView lineChart;
    PieChartView pieChart;
    RecyclerView drawerRecycler;
    NavDrawerAdapterReportsChooseOptionRight drawerAdapter;
    DrawerLayout drawerLayout;
    AVLoadingIndicatorView lineLoading;
    AVLoadingIndicatorView pieLoading;
    private RequestQueue requestQueue;
    /**
     * onStart loads reports only while this is false, and no code in this class sets it to true.
     */
    boolean dataRequested = false;
    private View rootView;
    private Typeface boldTypeface;
    private Typeface mediumTypeface;
    private TextView detailsHeader;
    private TextView detailsTasks;
    private CoordinatorLayout coordinatorLayout;
    int[] statusColors = new int[]{R.color.todo, R.color.doing, R.color.done, R.color.approve};
    /**
     * showPieChart writes each entry's status code into the slot that matches the entry's position
     * in the response array.
     */
    int[] statusCounts = new int[4];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any locale it applies is in effect when the layout is
        // inflated.
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_report_general);
        // The order matters: setupPieListener needs pieChart, and setupDrawer needs
        // mediumTypeface, and initViews sets both.
        initViews();
        setupPieListener();
        setupDrawer();
    }

    private void setupPieListener() {
        pieChart.setOnValueTouchListener(new ReportGeneralPieListener(this));
    }

    private void initViews() {
        // Kept so that showPieChart and hideStatusBadges can find the status badge views by their
        // tag strings.
        rootView = getWindow().getDecorView().getRootView();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lineChart = (LineChartView) findViewById(R.id.chartLine);
        pieChart = (PieChartView) findViewById(R.id.chartPie);
        lineLoading = (AVLoadingIndicatorView) findViewById(R.id.mLoadingReportLine);
        pieLoading = (AVLoadingIndicatorView) findViewById(R.id.mLoadingReportPie);
        pieChartLegend = findViewById(R.id.pieChartLegend);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mCoordinatorLayout);

        detailsHeader = (TextView) findViewById(R.id.txtDetailsHeader);
        detailsTasks = (TextView) findViewById(R.id.txtDetailsTasks);

        // The medium font is passed to the drawer adapter, and the bold font is used for the two
        // detail text views.
        mediumTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Raleway-Bold.ttf");

        detailsHeader.setTypeface(boldTypeface);
        detailsTasks.setTypeface(boldTypeface);
    }

    private void setupDrawer() {
        /* DRAWER LIST SETUP */
        ArrayList<DrawerReportsItemOptionsRight> list = new ArrayList<>();
        list.add(new DrawerReportsItemOptionsRight().setValue(101));
        list.add(new DrawerReportsItemOptionsRight().setValue(103));
        drawerAdapter = new NavDrawerAdapterReportsChooseOptionRight(list, mediumTypeface);
        drawerRecycler = (RecyclerView) findViewById(R.id.drawerRecyclerView);
        drawerRecycler.setHasFixedSize(true);
        drawerRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        drawerRecycler.setAdapter(drawerAdapter);
        // Touches on drawer items go through OnClickListenerRecyclerView to
        // ReportGeneralDrawerListener.
        drawerRecycler.addOnItemTouchListener(new OnClickListenerRecyclerView(getApplicationContext(), new ReportGeneralDrawerListener(this)));
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new DrawerListener(this));
        // The drawer opens on the first show so that the options are visible right away.
        if (!drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * The sort menu action calls this to open or close the drawer on the end side.
     */
    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END))
            drawerLayout.closeDrawer(GravityCompat.END);
        else drawerLayout.openDrawer(GravityCompat.END);
    }

    private void loadAllReports() {
        loadReportRequests();
    }

    private void loadReportRequests() {
        sendRequest(new ReportGeneralRequestCallback(this));
    }

    private void showLineChart() {
        lineChart.setVisibility(View.VISIBLE);
    }

    /**
     * With no network, only a snackbar is shown and nothing is queued. The monitor supplies
     * parameters and handles the response and the error.
     */
    private void sendRequest(final RequestMonitor requestMonitor) {

        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            Utils.showSimpleSnackbar(coordinatorLayout, getResources().getString(R.string.nointernet));
        } else {

            CustomStringRequest stringRequest =
                    new CustomStringRequest(
                            Request.Method.POST,
                            Utils.getReportsUrl(getApplicationContext()),
                            null,
                            new ReportGeneralResponseListener(this, requestMonitor),
                            new ReportGeneralErrorListener(this, requestMonitor),
                            requestMonitor.getParams(getApplicationContext())
                    );

            Utils.doNothing("ReportFragment", "started");

            stringRequest.setTag(requestTag);

            // Sets a timeout of 0 ms, at most one retry and a backoff multiplier of 1.0, so a
            // retry keeps the same timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));

            requestQueue.add(stringRequest);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The queue is null if the activity stops before its first onStart has run.
        if (requestQueue != null) {
            requestQueue.cancelAll(requestTag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetched again on every start from the shared instance, using the application context so
        // the activity is not held.
        requestQueue = CustomVolleyRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        // A start loads until the drawer's projects have arrived, as in the projects and users
        // reports; a second load would add them again.
        if (!dataRequested) {
            loadAllReports();
        }
    }

    /**
     * Both spinners appear before the request is sent. With no network, sendRequest only shows a
     * snackbar, so the spinners stay visible.
     */
    void showLoading(int projectId) {
        lineLoading.setVisibility(View.VISIBLE);
        pieLoading.setVisibility(View.VISIBLE);
        sendRequest(new ReportGeneralProjectCallback(this, projectId));
    }

    /**
     * Reads the tasks_by_status array: each entry's nr sets the slice size, and its status picks
     * the color and the badge tag. For example, {"status":2,"nr":5} adds a slice of 5 in the doing
     * color and shows the view tagged "2". A status outside 1 to 4, or more than four entries,
     * throws an index exception to the caller.
     */
    void showPieChart(JSONObject response) throws Exception {


        JSONArray statuses = response.getJSONArray("tasks_by_status");
        List<lecho.lib.hellocharts.model.SliceValue> values = new ArrayList<>();
        for (int i = 0; i < statuses.length(); i++) {
            statusCounts[i] = statuses.getJSONObject(i).getInt("status");
            values.add(new lecho.lib.hellocharts.model.SliceValue(
                    statuses.getJSONObject(i).getInt("nr"),
                    getResources().getColor(statusColors[(statuses.getJSONObject(i).getInt("status") - 1)])
            ));
            // Reveals only the badges for statuses that are present, and hideStatusBadges hides
            // them again.
            rootView.findViewWithTag(String.valueOf(statuses.getJSONObject(i).getInt("status")))
                    .setVisibility(View.VISIBLE);
        }

        /*
        ** CREATING PIE LIST OF POINTS
        * */
        lecho.lib.hellocharts.model.PieChartData data = new lecho.lib.hellocharts.model.PieChartData(values);
        data.setHasLabelsOutside(true);
        data.setHasCenterCircle(true);
        data.setSlicesSpacing(12);

        // px2sp divides a pixel size by scaledDensity, so with a density of 2.0 the sizes 62 and
        // 60 become roughly 31 and 30 sp.
        float density = getResources().getDisplayMetrics().scaledDensity;

        data.setCenterText1FontSize(lecho.lib.hellocharts.util.ChartUtils.px2sp(density, 62));
        data.setCenterText2FontSize(lecho.lib.hellocharts.util.ChartUtils.px2sp(density, 60));

        pieChart.setPieChartData(data);
        pieChart.startDataAnimation();

        // The spinner is replaced by the chart and its legend only after the data has been set.
        pieLoading.setVisibility(View.GONE);
        pieChart.setVisibility(View.VISIBLE);
        pieChartLegend.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one point per tasks_done entry at x = index + 1, with y equal to done and an x label
     * taken from end formatted as "dd MMM". For example, done values 3, 7, 2 give the points
     * (0,0), (1,3), (2,7), (3,2) and a y-axis from 0 to 7. With an empty array only the origin is
     * plotted, and the axis range is 0 to 0.
     */
    void showLineChartData(JSONObject response) throws Exception {
        JSONArray array = response.getJSONArray("tasks_done");

        List<lecho.lib.hellocharts.model.PointValue> values = new ArrayList<>();
        List<lecho.lib.hellocharts.model.AxisValue> pointValues = new ArrayList<>();

        // The extra origin point with an empty label makes the line start at zero before the first
        // real entry.
        values.add(new lecho.lib.hellocharts.model.PointValue(0, 0));
        pointValues.add(new lecho.lib.hellocharts.model.AxisValue(0).setLabel(""));

        // Holds the largest done value, which becomes the top of the y-axis.
        int limitMax = 0;
        for (int j = 0; j < array.length(); j++) {
            if (array.getJSONObject(j).getInt("done") > limitMax) {
                limitMax = array.getJSONObject(j).getInt("done");
            }
            values.add(new lecho.lib.hellocharts.model.PointValue(
                    j + 1, array.getJSONObject(j).getInt("done")
            ));
            pointValues.add(new lecho.lib.hellocharts.model.AxisValue(j + 1)
                    .setLabel(Utils.formatDate(array.getJSONObject(j).getString("end"), "dd MMM")));
        }

        lecho.lib.hellocharts.model.Line line = new lecho.lib.hellocharts.model.Line(values)
                .setColor(getApplicationContext().getResources().getColor(R.color.colorAccent))
                .setHasLabels(false)
                .setStrokeWidth(2)
                ;

        List<lecho.lib.hellocharts.model.Line> lines = new ArrayList<>();
        lines.add(line);

        lecho.lib.hellocharts.model.LineChartData data = new lecho.lib.hellocharts.model.LineChartData();

        data.setLines(lines);

        lecho.lib.hellocharts.model.Axis xAxis =
                new lecho.lib.hellocharts.model.Axis(pointValues).setMaxLabelChars(5);

        // Gives one y-axis value, with a grid line, for each whole task from 0 up to limitMax.
        lecho.lib.hellocharts.model.Axis yAxis = lecho.lib.hellocharts.model.Axis
                .generateAxisFromRange(0, limitMax, 1)
                .setHasLines(true);

        xAxis.setName(getString(R.string.date));
        xAxis.setHasTiltedLabels(true);


        yAxis.setName(getString(R.string.report_tasks_done));

        data.setAxisXBottom(xAxis);
        data.setAxisYLeft(yAxis);

        lineChart.setLineChartData(data);
        showLineChart();


        lineChart.startDataAnimation();
        // Only horizontal zoom is allowed, so the y scale from 0 to limitMax stays fixed.
        lineChart.setZoomType(lecho.lib.hellocharts.gesture.ZoomType.HORIZONTAL);

        lineLoading.setVisibility(View.GONE);
    }

    /**
     * Hides the four badge views tagged "1" to "4" that showPieChart reveals, so that after a
     * later response only the statuses it contains become visible again.
     */
    final void hideStatusBadges() {
        rootView.findViewWithTag("1")
                .setVisibility(View.GONE);
        rootView.findViewWithTag("2")
                .setVisibility(View.GONE);
        rootView.findViewWithTag("3")
                .setVisibility(View.GONE);
        rootView.findViewWithTag("4")
                .setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.general_reports_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean flag = true;
        int id = item.getItemId();

        Utils.doNothing("ReportFragment", "clickeddd");

        // The sort action only opens or closes the options drawer.
        if (id == R.id.action_sort) {
            toggleDrawer();
            return flag;
        } else if (android.R.id.home == id) {
            onBackPressed();
            return flag;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first when it is open, and leaves the activity only if the drawer
        // is already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.END))
            drawerLayout.closeDrawer(GravityCompat.END);
        else super.onBackPressed();
    }


}
