/*
 * Screen with a toolbar and a two-page ViewPager tied to a TabLayout. An optional int extra
 * "extra_data" chooses the page shown first, with a missing extra meaning page 0. The same value
 * is passed to DashboardPagerAdapter, which gives that page's fragment priority 1. The toolbar's
 * up arrow acts as back.
 */
package me.norbebex.android.papion.activities.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

/**
 * Host screen for the dashboard tabs; it also implements the page-change callbacks.
 */
public class DashboardMainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ViewPager viewPager;
    private DashboardPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_view_pager);
        // Must run after setContentView and before setupToolbar, since it fills the toolbar field
        // from the inflated layout.
        ButterKnife.bind(this);
        setupToolbar();
        setupViewPager();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int tab = bundle.getInt("extra_data", 0);
            viewPager.setCurrentItem(tab);
            Utils.doNothing("first ", "called");
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupViewPager() {
        Bundle bundle = getIntent().getExtras();
        int initTab = 0;
        if (bundle != null) {
            initTab = bundle.getInt("extra_data", 0);
        }
        // The adapter gets the initial tab before the pager is built, so the fragment for that
        // page is created with priority 1.
        pagerAdapter = new DashboardPagerAdapter(this, getSupportFragmentManager(), initTab);
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(initTab);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow, enabled in setupToolbar, behaves like the back button.
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Resources res = getApplicationContext().getResources();
        String title = res.getString(R.string.dashboard);
        // Positions 0, 1 and 2 map to the dashboard, projects and profile strings. Any other
        // position keeps the dashboard string.
        switch (position) {
            case 0:
                title = res.getString(R.string.dashboard);
                break;
            case 1:
                title = res.getString(R.string.projects);
                break;
            case 2:
                title = res.getString(R.string.profile);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
