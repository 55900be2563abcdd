/*
 * Supplies the task screen's pager from a caller-supplied list of fragments: the page count and
 * each page come straight from that list. Titles for the first three positions come from string
 * resources.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import me.norbebex.android.papion.R;

public class TaskPagerAdapter extends FragmentPagerAdapter {
    final ViewTaskActivity activity;
    ArrayList<Fragment> fragments;

    public TaskPagerAdapter(ViewTaskActivity activity, FragmentManager manager, ArrayList fragments) {
        super(manager);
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
        Resources resources = activity.getApplicationContext().getResources();
        String name = null;
        // Positions 0, 1 and 2 take the comments, activtiy and followers strings. Any other
        // position returns null, so a fourth fragment gets no title.
        switch (position) {
            case 0:
                name = resources.getString(R.string.comments);
                break;
            case 1:
                name = resources.getString(R.string.activtiy);
                break;
            case 2:
                name = resources.getString(R.string.followers);
                break;
        }
        return name;
    }
}
