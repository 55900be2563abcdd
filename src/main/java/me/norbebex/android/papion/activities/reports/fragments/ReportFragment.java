/*
 * Shows one report screen with a line chart, a pie chart with legend and status badges, and a
 * right-hand drawer of report options. onCreateView binds the views, sets the pie touch listener
 * and builds the drawer with a search row and a loading row; OptionClickListener then calls
 * loadReportByType when an option is tapped. loadReport posts a Volley request built from a
 * RequestMonitor, and ReportSuccessListener or ReportErrorListener hides the loading indicator
 * before handing the result back to that monitor. showStatusPie and showDoneLineChart turn JSON
 * into chart data, and hideStatusBadges resets the badges between reports. The request queue is
 * obtained in onStart, and tagged requests are cancelled in onStop.
 */
package me.norbebex.android.papion.activities.reports.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.reports.ReportsMainActivity;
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

public class ReportFragment extends Fragment implements NavigationView.OnNavigationItemSelectedListener {
    private static final String ARG_PARAM2 = "param2";
    /**
     * This field is static, so every instance tags its requests with it, and onStop cancels
     * requests from any instance that shares the queue.
     */
    private static String requestTag = "request_tag_reposts";


    private int reportType;
    private View rootView;
    private RequestQueue requestQueue;


    LineChartView lineChart;
    PieChartView pieChart;
    View pieLegend;
    /**
     * Receives the status code of each pie slice in order; it holds four entries, so a response
     * with more than four status groups overflows it.
     */
    int[] statuses = new int[4];
    private CoordinatorLayout coordinatorLayout;
    private ReportCallback listener;

    int[] statusColors = new int[]{R.color.todo, R.color.doing, R.color.done, R.color.approve};
    AVLoadingIndicatorView loadingIndicator;
    DrawerLayout drawerLayout;
    RecyclerView drawerRecycler;
    NavDrawerAdapterReportsChooseOptionRight drawerAdapter;
    private Typeface regularFont;
    private Typeface boldFont;

    public ReportFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param2 Parameter 2.
     * @return A new instance of fragment ReportFragment.
     */
    public static ReportFragment newInstance(int param2) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        // Stored in the arguments Bundle rather than a field so the value survives the fragment
        // being recreated; onCreate reads it back into reportType.
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reportType = getArguments().getInt(ARG_PARAM2);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Lang.setLocale(getActivity());
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_report_general, container, false);
        // bindViews must run first, because setupPieListener uses pieChart and bindViews is where
        // it is found.
        bindViews(rootView);
        setupPieListener(rootView);
        setupDrawer(rootView);

        return rootView;
    }

    private void setupPieListener(View rootView) {
        pieChart.setOnValueTouchListener(new ReportPieChartListener(this));
    }

    private void bindViews(View rootView) {
        lineChart = (LineChartView) rootView.findViewById(R.id.chartLine);
        pieChart = (PieChartView) rootView.findViewById(R.id.chartPie);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.mLoadingReportPie);
        pieLegend = rootView.findViewById(R.id.pieChartLegend);
        // Casts the host to ReportsMainActivity, so the fragment works only inside that activity.
        coordinatorLayout = ((ReportsMainActivity) getActivity()).coordinatorLayout;
    }

    private void setupDrawer(View rootView) {
        regularFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Medium.ttf");

        boldFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Bold.ttf");

        ArrayList<DrawerReportsItemOptionsRight> items = new ArrayList<>();
        // The drawer starts with a search row at index 0 and then a loading row; the adapter's
        // merge and filter loops start at index 1, so the search row stays put.
        items.add(new DrawerReportsItemOptionsRight().setValue(101));
        items.add(new DrawerReportsItemOptionsRight().setValue(103));
        drawerAdapter = new NavDrawerAdapterReportsChooseOptionRight(items, regularFont);
        drawerRecycler = (RecyclerView) rootView.findViewById(R.id.drawerRecyclerView);
        drawerRecycler.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        drawerRecycler.setLayoutManager(manager);
        drawerRecycler.setAdapter(drawerAdapter);
        // Taps go through OnClickListenerRecyclerView to OptionClickListener, which reads rows
        // from drawerAdapter by index.
        drawerRecycler.addOnItemTouchListener(new OnClickListenerRecyclerView(getActivity(), new OptionClickListener(this)));

        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new ReportDrawerListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ReportCallback; attaching to any other context throws.
        if (context instanceof ReportCallback) {
            listener = (ReportCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ReportCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    private void showChart() {
        lineChart.setVisibility(View.VISIBLE);
    }

    private void loadReport(final RequestMonitor monitor) {
        // With no network, only a snackbar is shown: the indicator is not touched and no request
        // is queued.
        if (!Utils.isNetworkAvailable(getActivity())) {
            Utils.showSimpleSnackbar(coordinatorLayout, getResources().getString(R.string.nointernet));
        } else {
            // The indicator is shown before the request is queued; both the success and the error
            // listener hide it again.
            loadingIndicator.setVisibility(View.VISIBLE);
            CustomStringRequest request = new CustomStringRequest(Request.Method.POST
                    , Utils.getReportsUrl(getActivity())
                    , null
                    , new ReportSuccessListener(this, monitor)
                    , new ReportErrorListener(this, monitor)
                    , monitor.getParams(getActivity()));
            Utils.doNothing("ReportFragment","started");
            request.setTag(requestTag);
            // The retry policy arguments are the initial timeout in milliseconds, the maximum
            // number of retries and the backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
            // requestQueue is assigned in onStart, so this must not run before the fragment has
            // started.
            requestQueue.add(request);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (requestQueue != null) {
            // Cancelling by tag stops Volley from delivering responses for requests still in
            // flight, so the listeners do not touch views after the fragment stops.
            requestQueue.cancelAll(requestTag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        requestQueue = CustomVolleyRequestQueue.getInstance(getActivity())
                .getRequestQueue();
    }

    void loadReportByType(int reportType) {
        loadReport(new ReportRequestHandler(this,reportType));
    }

    void showStatusPie(JSONObject jsonObject) throws Exception {
        JSONArray statusJson = jsonObject.getJSONArray("tasks_by_status");
        List<SliceValue> pieData = new ArrayList<>();
        // Each element of tasks_by_status needs an nr count and a status from 1 to 4. The status
        // picks the slice colour and the badge view tagged with the same number. Example: an
        // element with status 3 and nr 7 adds a slice of size 7 in R.color.done and shows the
        // badge tagged "3".
        for (int i = 0; i < statusJson.length(); i++) {
            statuses[i] = statusJson.getJSONObject(i).getInt("status");
            pieData.add(new SliceValue(statusJson.getJSONObject(i).getInt("nr")
                    , getResources().getColor(statusColors[statusJson.getJSONObject(i).getInt("status")-1])));

            this.rootView.findViewWithTag(String.valueOf(statusJson.getJSONObject(i).getInt("status")))
                    .setVisibility(View.VISIBLE);
        }

        PieChartData report = new PieChartData(pieData);
        report.setHasLabels(true);
        report.setHasLabelsOnlyForSelected(true);
        report.setHasLabelsOutside(true);
        report.setHasCenterCircle(true);
        report.setSlicesSpacing(12);

        report.setCenterText1FontSize(lecho.lib.hellocharts.util.ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, 62));
        report.setCenterText2FontSize(lecho.lib.hellocharts.util.ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, 60));

        pieChart.setPieChartData(report);
        pieChart.setVisibility(View.VISIBLE);

        pieLegend.setVisibility(View.VISIBLE);
    }

    void showDoneLineChart(JSONObject jsonObject) throws Exception {
        JSONArray doneJson = jsonObject.getJSONArray("tasks_done");
        List<PointValue> lineValues = new ArrayList<>();
        List<AxisValue> lineLabels = new ArrayList<>();
        // An origin point with an empty label comes first, so the i-th entry sits at x = i + 1 and
        // the line starts at zero.
        lineValues.add(new PointValue(0, 0));
        lineLabels.add(new AxisValue(0).setLabel(""));
        int maxY = 0;
        // maxY tracks the largest done count and sets the Y-axis range. Example: done values 3 and
        // 5 give points (0,0), (1,3) and (2,5), and a Y axis from 0 to 5 in steps of 1.
        for (int i = 0; i < doneJson.length(); i++) {
            if (doneJson.getJSONObject(i).getInt("done") > maxY) {
                maxY = doneJson.getJSONObject(i).getInt("done");
            }
            lineValues.add(new PointValue(i + 1, doneJson.getJSONObject(i).getInt("done")));
            // The end date of each entry is formatted with the pattern dd MMM for its X label.
            lineLabels.add(new AxisValue(i + 1).setLabel(Utils.formatDate(doneJson.getJSONObject(i).getString("end"), "dd MMM")));
        }

        Line lineData = new Line(lineValues).setColor(getActivity().getResources().getColor(R.color.colorAccent)).setHasLabels(false).setStrokeWidth(2);
        List<Line> lines = new ArrayList<>();
        lines.add(lineData);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        final Axis axisX = new Axis(lineLabels).setMaxLabelChars(3);
        final Axis axisY = Axis.generateAxisFromRange(0f, maxY, 1f).setHasLines(true);
        axisX.setName(getString(R.string.date));
        axisY.setName(getString(R.string.report_tasks_done));

        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);

        lineChart.setLineChartData(data);
        // Only horizontal zoom is allowed, so users can zoom along the dates while the count scale
        // stays fixed.
        lineChart.setZoomType(ZoomType.HORIZONTAL);

        showChart();
    }

    final void hideStatusBadges() {
        // Badge views are tagged "1" to "4", the same strings that showStatusPie uses to show
        // them.
        rootView.findViewWithTag("1").setVisibility(View.GONE);
        rootView.findViewWithTag("2").setVisibility(View.GONE);
        rootView.findViewWithTag("3").setVisibility(View.GONE);
        rootView.findViewWithTag("4").setVisibility(View.GONE);
    }
}
