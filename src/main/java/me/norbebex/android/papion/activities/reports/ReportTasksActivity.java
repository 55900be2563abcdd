/*
 * Shows task reports for a date range as three charts and a summary panel. onCreate binds views,
 * loads fonts and attaches listener objects to the two date buttons and the run button.
 * showLoading reveals three spinners and posts a report request through the shared Volley queue,
 * with listener objects receiving the reply. showTaskSummary, showLineCharts and showColumnChart
 * each fill one section from JSON and hide that section's spinner. The queue is fetched in onStart
 * and requests carrying requestTag are cancelled in onStop, so sendRequest must run between the
 * two.
 */
package me.norbebex.android.papion.activities.reports;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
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
import lecho.lib.hellocharts.view.PreviewLineChartView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.DateModel;
import me.norbebex.android.papion.model.callback.LayoutMetrics;
import me.norbebex.android.papion.model.callback.RequestMonitor;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportTasksActivity extends AppCompatActivity {

    @BindView(R.id.filter_start_date)
    Button filterStartDate;
    @BindView(R.id.filter_end_date)
    Button filterEndDate;
    @BindView(R.id.filter_get_results)
    ImageView filterGetResults;
    /**
     * Not bound by ButterKnife; initViews looks this chart and ecuriaChart up by id.
     */
    ColumnChartView columnChart;
    LineChartView ecuriaChart;
    /**
     * Both are created fresh in initViews, so they are non-null from onCreate on.
     */
    DateModel startDate, endDate;
    @BindView(R.id.txtDetailsHeader)
    TextView txtDetailsHeader;
    @BindView(R.id.txtEcuriaHeader)
    TextView txtEcuriaHeader;
    @BindView(R.id.txtTasksHeader)
    TextView txtTasksHeader;
    @BindView(R.id.txt_overdue_add)
    TextView txtOverdueAdd;
    @BindView(R.id.txt_tasks_add)
    TextView txtTaskAdd;
    @BindView(R.id.txt_overdue_info)
    TextView txtOverdueInfo;
    @BindView(R.id.txt_tasks_info)
    TextView txtTaskInfo;
    private PreviewLineChartView previewChart;
    private RequestQueue requestQueue;
    @BindView(R.id.mLoadingCumolative)
    AVLoadingIndicatorView mLoadingCumolative;
    @BindView(R.id.mLoadingDetails)
    AVLoadingIndicatorView mLoadingDetails;
    @BindView(R.id.mLoadingReportTasks)
    AVLoadingIndicatorView mLoadingReportTasks;
    @BindView(R.id.view_project_details_r)
    View viewProjectDetails;
    /**
     * All start at -1, the same value showDatePicker reads from its LayoutMetrics as "not yet
     * chosen".
     */
    int pickedHour = -1, pickedMinute = -1, pickedYear = -1, pickedMonth = -1, pickedDay = -1;
    int[] statusColors = {R.color.todo, R.color.doing, R.color.done, R.color.approve};
    int[] statusLabels = {R.string.todo, R.string.doing, R.string.done, R.string.approved_report};
    int[] statusCounts = new int[4];
    CoordinatorLayout coordinatorLayout;
    private View rootView;
    private Typeface regularFont, boldFont;
    private Toolbar toolbar;
    /**
     * Shared by sendRequest, which tags each request with it, and onStop, which cancels everything
     * carrying it.
     */
    private static String requestTag = "request_tag_reposts_tasks";

    private LineChartData previewData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_report_tasks);
        ButterKnife.bind(this);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        filterStartDate.setOnClickListener(new TasksClickListener(this));
        filterEndDate.setOnClickListener(new ReportTasksDateClickListener(this));
        filterGetResults.setOnClickListener(new ReportTasksGenerateListener(this));
    }

    private void initViews() {
        rootView = getWindow().getDecorView().getRootView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        columnChart = (ColumnChartView) findViewById(R.id.chartTasks);
        ecuriaChart = (LineChartView) findViewById(R.id.chartEcuria);
        previewChart = (PreviewLineChartView) findViewById(R.id.chart_preview);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mCoordinatorLayout);
        regularFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Raleway-Medium.ttf");
        boldFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Raleway-Bold.ttf");
        txtTasksHeader.setTypeface(boldFont);
        txtEcuriaHeader.setTypeface(boldFont);
        txtDetailsHeader.setTypeface(boldFont);
        txtTaskInfo.setTypeface(boldFont);
        txtOverdueInfo.setTypeface(boldFont);
        txtTaskAdd.setTypeface(regularFont);
        txtOverdueAdd.setTypeface(regularFont);
        filterStartDate.setTypeface(regularFont);
        filterEndDate.setTypeface(regularFont);
        // Read once here; the width is stored in the pixels the display reports.
        displayWidth = getWindowManager().getDefaultDisplay().getWidth();
        startDate = new DateModel();
        endDate = new DateModel();
    }

    private int displayWidth = 0;

    /**
     * Copies the main chart's full viewport and pulls each side in by a quarter of its width, so
     * the preview starts on the middle half. For a range of 0 to 12, the inset is 3 and the window
     * becomes 3 to 9.
     */
    public void resetPreviewViewport(boolean animate) {
        Viewport v = new Viewport(ecuriaChart.getMaximumViewport());
        v.inset(v.width() / 4, 0);
        if (animate) {
            previewChart.setCurrentViewportWithAnimation(v);
        } else {
            previewChart.setCurrentViewport(v);
        }
        // Horizontal-only zoom keeps the preview window's height fixed to the full value range.
        previewChart.setZoomType(ZoomType.HORIZONTAL);
    }

    /**
     * With no network only a snackbar appears and nothing is queued, so any spinners that
     * showLoading turned on stay visible.
     */
    private void sendRequest(final RequestMonitor requestMonitor) {
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            Utils.showSimpleSnackbar(coordinatorLayout, getResources().getString(R.string.nointernet));
        } else {
            // Method code 1 is Volley's POST; the body parameters come from the monitor, and both
            // reply listeners get the same monitor.
            CustomStringRequest stRequest = new CustomStringRequest(
                    1,
                    Utils.getReportsUrl(getApplicationContext()),
                    null,
                    new ReportTasksResponseListener(this, requestMonitor),
                    new ReportTasksErrorListener(this, requestMonitor),
                    requestMonitor.getParams(getApplicationContext()));
            Utils.doNothing("ReportFragment", "started");
            stRequest.setTag(requestTag);
            // Passes an initial timeout of 0 ms, one retry and a backoff multiplier of 1.
            stRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            // requestQueue is set in onStart, so this relies on being called after the activity
            // has started.
            requestQueue.add(stRequest);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Drops only requests tagged with requestTag, so replies that arrive late never reach a
        // stopped activity.
        if (requestQueue != null)
            requestQueue.cancelAll(requestTag);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetched on every start, because onStop may have run since the last request.
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
    }

    final void showLoading() {
        mLoadingReportTasks.setVisibility(View.VISIBLE);
        mLoadingCumolative.setVisibility(View.VISIBLE);
        mLoadingDetails.setVisibility(View.VISIBLE);
        // The spinners go on before the request is built; each one is hidden again only by the
        // show method for its own section.
        sendRequest(new ReportTasksRequestCallback(this));
    }

    void showTaskSummary(JSONObject res) throws Exception {
        // getString throws when a key is absent; the spinner and hidden details view then stay as
        // they were.
        txtTaskAdd.setText(res.getString("tasks"));
        txtOverdueAdd.setText(res.getString("overdue"));
        mLoadingDetails.setVisibility(View.INVISIBLE);
        viewProjectDetails.setVisibility(View.VISIBLE);
    }


    private void showSections() {
        // The decor view is searched for tags "1" to "4"; if a tag is absent from the layout,
        // findViewWithTag returns null and this call throws.
        rootView.findViewWithTag("1").setVisibility(View.VISIBLE);
        rootView.findViewWithTag("2").setVisibility(View.VISIBLE);
        rootView.findViewWithTag("3").setVisibility(View.VISIBLE);
        rootView.findViewWithTag("4").setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so no menu entries appear and the toolbar's up arrow
        // is the only action handled below.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        int id = item.getItemId();
        Utils.doNothing("ReportFragment", "clickeddd");
        // The up arrow enabled in initViews arrives as android.R.id.home and is treated like the
        // back key.
        if (android.R.id.home == id) {
            onBackPressed();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    void showLineCharts(JSONArray result) throws Exception {
        float max = ((200f * (15f / 300f)) / 2);
        int maxValue = 0;
        List<Line> lines = new ArrayList<>();
        LineChartData data = new LineChartData();
        List<AxisValue> xLabels = new ArrayList<>();
        String[] keys = new String[]{"todo", "doing", "done", "approve"};
        List<PointValue> todotask = new ArrayList<>();
        List<PointValue> doingtask = new ArrayList<>();
        List<PointValue> approvetask = new ArrayList<>();
        List<PointValue> donetask = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject current = result.getJSONObject(i);
            int cumulativeValue = current.getInt("approvetask") + current.getInt("donetask") + current.getInt("doingtask") + current.getInt("todotask");
            if (cumulativeValue > maxValue) {
                maxValue = cumulativeValue;
            }
            approvetask.add(new PointValue(i, current.getInt("approvetask")));
            donetask.add(new PointValue(i, current.getInt("donetask")));
            doingtask.add(new PointValue(i, current.getInt("doingtask")));
            todotask.add(new PointValue(i, current.getInt("todotask")));
            xLabels.add(new AxisValue(i).setLabel(Utils.formatDateTime(current.getString("created_at"), "dd MMM yyy")));
        }
        // each series ends with a zero point after the last entry
        approvetask.add(new PointValue(result.length(), 0));
        donetask.add(new PointValue(result.length(), 0));
        doingtask.add(new PointValue(result.length(), 0));
        todotask.add(new PointValue(result.length(), 0));
        Line todoS = new Line(todotask);
        todoS.setColor(getResources().getColor(statusColors[0]));
        todoS.setHasPoints(false);
        todoS.setFilled(true);
        todoS.setStrokeWidth(2);
        lines.add(todoS);
        Line doingS = new Line(doingtask);
        doingS.setColor(getResources().getColor(statusColors[1]));
        doingS.setHasPoints(false);
        doingS.setFilled(true);
        doingS.setStrokeWidth(2);
        lines.add(doingS);
        Line doneS = new Line(donetask);
        doneS.setColor(getResources().getColor(statusColors[2]));
        doneS.setHasPoints(false);
        doneS.setFilled(true);
        doneS.setStrokeWidth(2);
        lines.add(doneS);
        Line approveS = new Line(approvetask);
        approveS.setColor(getResources().getColor(statusColors[3]));
        approveS.setHasPoints(false);
        approveS.setFilled(true);
        approveS.setStrokeWidth(2);
        lines.add(approveS);
        Utils.doNothing("ReportFragment", maxValue);
        data.setLines(lines);
        Axis xAxis = new Axis(xLabels);
        xAxis.setName(getString(R.string.date));
        xAxis.setMaxLabelChars(8);
        xAxis.setTextSize(8);
        xAxis.setHasLines(true);
        xAxis.setHasTiltedLabels(true);
        data.setAxisXBottom(xAxis);
        // Adds two units of headroom over the highest total. With a peak of 10 the y axis runs
        // from -1 to 12 in steps of 1.
        maxValue += 2;
        Axis yAxis = Axis.generateAxisFromRange(-1f, maxValue, 1f).setHasLines(true);
        yAxis.setName(getResources().getString(R.string.task)).setHasLines(true).setMaxLabelChars(3).setFormatter(new SimpleAxisValueFormatter().setAppendedText("".toCharArray()));
        data.setAxisYLeft(yAxis);
        ecuriaChart.setVisibility(View.VISIBLE);
        mLoadingCumolative.setVisibility(View.INVISIBLE);
        columnChart.startDataAnimation(500L);
        ecuriaChart.setLineChartData(data);
        Viewport viewport = ecuriaChart.getMaximumViewport();
        // The top is set to at least 15, or higher when maxValue exceeds it, and the bottom to 0
        // while the left and right edges are kept, so the tallest day stays visible.
        viewport.set(viewport.left, Math.max(15, maxValue), viewport.right, 0);
        ecuriaChart.setMaximumViewport(viewport);
        ecuriaChart.setCurrentViewport(viewport);
        // Touch zoom and scroll are off on the main chart, while the preview below keeps the
        // horizontal zoom set in resetPreviewViewport.
        ecuriaChart.setZoomEnabled(false);
        ecuriaChart.setScrollEnabled(false);
        // The preview gets its own copy of the data, built after the main chart's data is
        // complete, so both charts show the same series.
        previewData = new LineChartData(data);
        previewChart.setLineChartData(previewData);
        previewChart.setViewportChangeListener(new ReportTasksViewportListener(this));
        previewChart.setVisibility(View.VISIBLE);

        // Runs after both charts have their data, because the preview window is derived from the
        // main chart's maximum viewport.
        resetPreviewViewport(true);

        showSections();
    }

    void showColumnChart(JSONArray result) throws Exception {
        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        int maxTopNumber = 0;
        int cumulative = 0;
        int cumulativeFinished = 0;
        // Each entry becomes one column holding a single subcolumn. The inner loop runs once, with
        // height "nr" and colour chosen by "status".
        for (int i = 0; i < result.length(); ++i) {
            List<SubcolumnValue> values1 = new ArrayList<>();
            for (int j = 0; j < 1; ++j) {
                // "status" must be 1 to 4; it is shifted to a 0-based index, so status 3 picks the
                // done colour and label, and any other value throws
                // ArrayIndexOutOfBoundsException.
                values1.add(new SubcolumnValue(result.getJSONObject(i).getInt("nr"), getResources().getColor(statusColors[result.getJSONObject(i).getInt("status") - 1])));
            }
            axisValues.add(new AxisValue(i).setLabel(getString(statusLabels[result.getJSONObject(i).getInt("status") - 1])));
            Column column = new Column(values1);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
            if (result.getJSONObject(i).getInt("nr") > maxTopNumber) {
                maxTopNumber = result.getJSONObject(i).getInt("nr");
            }
            if (result.getJSONObject(i).getInt("status") > 2) {
                cumulativeFinished += result.getJSONObject(i).getInt("nr");
            }
            cumulative += result.getJSONObject(i).getInt("nr");
        }
        ColumnChartData data = new ColumnChartData(columns);
        Axis xAxis = new Axis(axisValues);
        xAxis.setMaxLabelChars(3);
        // Runs from 0 to five above the tallest column in steps of 5. With a tallest column of 12,
        // the range is 0 to 17 and the labels are 0, 5, 10 and 15.
        Axis yAxis = Axis.generateAxisFromRange(0f, maxTopNumber + 5, 5f);
        yAxis = yAxis.setHasLines(true);
        xAxis.setName(getString(R.string.tasks_status));
        yAxis.setName(getString(R.string.number_of_tasks));
        yAxis.setTypeface(regularFont);
        xAxis.setTypeface(regularFont);
        xAxis.setMaxLabelChars(10);
        xAxis.setFormatter(new SimpleAxisValueFormatter().setAppendedText("".toCharArray()));
        xAxis.setHasLines(true);
        xAxis.setHasTiltedLabels(true);
        data.setAxisXBottom(xAxis);
        data.setAxisXBottom(xAxis);
        data.setAxisYLeft(yAxis);
        columnChart.setZoomEnabled(false);
        columnChart.setColumnChartData(data);
        columnChart.startDataAnimation(500L);
        columnChart.setVisibility(View.VISIBLE);
        mLoadingReportTasks.setVisibility(View.INVISIBLE);
    }

    /**
     * Each of the five values falls back to the current date and time when the LayoutMetrics
     * getter returns -1. The month comes from Calendar.MONTH and is zero-based, as
     * DatePickerDialog expects.
     */
    void showDatePicker(final LayoutMetrics layoutMetrics) {
        Calendar cal = Calendar.getInstance();
        int hour = layoutMetrics.getRight() == -1 ? cal.get(Calendar.HOUR_OF_DAY) : layoutMetrics.getRight();
        int minute = layoutMetrics.getScrollRange() == -1 ? cal.get(Calendar.MINUTE) : layoutMetrics.getScrollRange();
        int year = layoutMetrics.getTop() == -1 ? cal.get(Calendar.YEAR) : layoutMetrics.getTop();
        int month = layoutMetrics.getBottom() == -1 ? cal.get(Calendar.MONTH) : layoutMetrics.getBottom();
        int day = layoutMetrics.getLeft() == -1 ? cal.get(Calendar.DAY_OF_MONTH) : layoutMetrics.getLeft();
        // The 24-hour time dialog is built first so it can be handed to the date listener; only
        // the date dialog is shown here.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new ReportTasksTimeSetListener(this, layoutMetrics), hour, minute, true);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new ReportTasksDateSetListener(this, timePickerDialog), year, month, day);
        datePickerDialog.setTitle(R.string.date);
        datePickerDialog.show();
    }


}
