/*
 * Pager adapter that serves the activity's fragments list as pages, using that list for both the
 * page count and each page, and the matching tabTitles string resource for each title.
 */
package me.norbebex.android.papion.activities.notification;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class NotificationPagerAdapter extends FragmentPagerAdapter {
    final NotificationActivity activity;

    public NotificationPagerAdapter(NotificationActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is used directly as an index, so fragments and tabTitles must stay the same
        // length and order.
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each tab shows its word beside its icon.
        return activity.getString(activity.tabTitles[position]);
    }
}
