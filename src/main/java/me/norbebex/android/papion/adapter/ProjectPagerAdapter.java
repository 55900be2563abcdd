/*
 * Supplies the pager from the owning NavDrawerProjectActivityAdapter's fragments list, returning
 * the existing fragment objects instead of creating new ones.
 */
package me.norbebex.android.papion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ProjectPagerAdapter extends FragmentPagerAdapter {
    final NavDrawerProjectActivityAdapter adapter;

    public ProjectPagerAdapter(NavDrawerProjectActivityAdapter adapter, FragmentManager fm) {
        super(fm);
        this.adapter = adapter;
    }

    @Override
    public Fragment getItem(int position) {
        return adapter.fragments.get(position);
    }

    @Override
    public int getCount() {
        return adapter.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With empty titles, the tabs show only the icons set in bindProjectViewHolder.
        return "";
    }
}
