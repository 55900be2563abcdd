/*
 * Serves the profile activity's ViewPager from a fragment list supplied by the caller. Position n
 * returns list element n, and the page count is the list size. Titles come from string resources
 * for positions 0, 1 and 2.
 */
package me.norbebex.android.papion.activities.profile;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import me.norbebex.android.papion.R;

/**
 * Adapter for the viewPager in the profile activity
 */
public class ProfilePagerAdapter extends FragmentPagerAdapter {

    final ProfileUserActivtiy activity;

    ArrayList<Fragment> fragments;

    public ProfilePagerAdapter(ProfileUserActivtiy activity, FragmentManager fm, ArrayList fragments) {
        super(fm);
        // The activity is held only to reach application resources for page titles.
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        Resources res = activity.getApplicationContext().getResources();
        // Any position above 2 matches no case and gets a null title.
        switch (position){
            case 0: title = res.getString(R.string.activtiy); break;
            case 1: title = res.getString(R.string.account); break;
            case 2: title = res.getString(R.string.privacy); break;
        }
        return title;
    }
}
