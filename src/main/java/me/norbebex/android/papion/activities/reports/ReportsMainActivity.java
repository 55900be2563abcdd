/*
 * Entry screen for reports: four tiles, general, projects, tasks and users, each with a click
 * listener class that receives this activity. It also creates a ReportFragment and forwards the
 * sort menu action to it.
 */
package me.norbebex.android.papion.activities.reports;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.reports.fragments.ReportCallback;
import me.norbebex.android.papion.activities.reports.fragments.ReportFragment;

public class ReportsMainActivity extends AppCompatActivity implements ReportCallback {


    @BindView(R.id.txtGeneral)
    TextView txtGeneral;
    @BindView(R.id.txtProjects)
    TextView txtProjects;
    @BindView(R.id.txtTasks)
    TextView txtTasks;
    @BindView(R.id.txtUsers)
    TextView txtUsers;
    @BindView(R.id.view_general_reports)
    View viewGeneralReports;
    @BindView(R.id.view_projects_reports)
    View viewProjectsReports;
    @BindView(R.id.view_tasks_reports)
    View viewTasksReports;
    @BindView(R.id.view_users_reports)
    View viewUsersReports;

    public CoordinatorLayout coordinatorLayout;
    private Typeface typeface;
    public Toolbar toolbar;
    /**
     * Created in onCreate and used only by the sort menu action.
     */
    private ReportFragment fragment;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reports_main);

        // Binding must follow setContentView and come before initViews, which sets typefaces on
        // the bound TextViews.
        ButterKnife.bind(this);

        initViews();
        setupClickListeners();

        // The fragment is created with the argument 1000.
        fragment = ReportFragment.newInstance(1000);


    }

    /**
     * Each tile gets its own listener object, built with this activity, which handles opening that
     * report.
     */
    private void setupClickListeners() {
        viewGeneralReports.setOnClickListener(new OpenGeneralReportListener(this));
        viewProjectsReports.setOnClickListener(new OpenProjectsReportListener(this));
        viewTasksReports.setOnClickListener(new OpenTasksReportListener(this));
        viewUsersReports.setOnClickListener(new OpenUsersReportListener(this));
    }

    private void initViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mCoordinatorLayout);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");

        txtUsers.setTypeface(typeface);
        txtGeneral.setTypeface(typeface);
        txtProjects.setTypeface(typeface);
        txtTasks.setTypeface(typeface);


    }

    /**
     * Back finishes this activity directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.reports_main, menu);
        // The inflated menu is stored in a field.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {

            case R.id.action_sort:
                // The fragment has a drawer only once it is attached, which this screen never does.
                if (fragment.getView() != null) fragment.toggleDrawer();
                return true;

            default:
                // Home finishes the activity through onBackPressed, and the method still returns
                // the superclass result for the item.
                if (android.R.id.home == id) {
                    onBackPressed();
                }
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


}
