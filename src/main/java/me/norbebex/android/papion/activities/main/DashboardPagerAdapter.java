/*
 * Supplies the two dashboard pages and their tab titles. initialTab decides which page's fragment
 * gets priority 1, while the other gets 0. For example, initialTab 1 builds DashboardFragment with
 * 0 and TimelineFragment with 1.
 */
package me.norbebex.android.papion.activities.main;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.main.fragments.DashboardFragment;
import me.norbebex.android.papion.activities.main.fragments.TimelineFragment;
import me.norbebex.android.papion.utility.Utils;

public class DashboardPagerAdapter extends FragmentPagerAdapter {

    final DashboardMainActivity activity;
    int initialTab;

    public DashboardPagerAdapter(final DashboardMainActivity activity, FragmentManager fm, int initialTab) {
        super(fm);
        this.activity = activity;
        this.initialTab = initialTab;
        Utils.doNothing("second ", "called");
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {

            case 0:

                // Priority is 1 only when this page is the initial tab. DashboardFragment turns 1
                // into an IMMEDIATE requestPriority.
                return DashboardFragment.newInstance( initialTab != 0 ? 0 : 1);

            case 1:

                return TimelineFragment.newInstance(initialTab != 1 ? 0 : 1);

            default:

                return DashboardFragment.newInstance(1);
        }
    }

    @Override
    public int getCount() {
        // With a count of 2, the pager asks getItem and getPageTitle only for positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        Resources res = activity.getApplicationContext().getResources();
        String title = null;
        // Position 0 gives the dashboard title and 1 the timeline title. A position outside 0 to 2
        // returns null.
        switch (position) {

            case 0:
                title = res.getString(R.string.dashboard);
                break;

            case 1:
                title = res.getString(R.string.timeline);
                break;

            case 2:
                title = res.getString(R.string.profile);
                break;
        }
        return title;
    }
}
