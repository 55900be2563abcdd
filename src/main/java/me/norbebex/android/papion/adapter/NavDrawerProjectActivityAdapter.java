/*
 * Shows each drawer item as a row holding a ViewPager with tabs over two ProjectActivityFragment
 * pages. Binding a row builds a new fragment list, makes its first fragment the activity's current
 * fragment, and wires a ProjectPagerAdapter, the TabLayout and a PageChangeListener to the row's
 * pager. ProjectPagerAdapter and PageChangeListener read the fragments field directly, so it is
 * filled before the pager adapter is attached.
 */
package me.norbebex.android.papion.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.projects.fragments.ProjectActivityFragment;
import me.norbebex.android.papion.model.DrawerItem;

public class NavDrawerProjectActivityAdapter extends RecyclerView.Adapter {


    private ArrayList<DrawerItem> items;

    /**
     * Package-private because ProjectPagerAdapter and PageChangeListener read it; each bind
     * replaces it with a new list.
     */
    ArrayList<Fragment> fragments;
    private ProjectPagerAdapter pagerAdapter;
    /**
     * Indexed by tab position, in the same order as the fragments, so it needs at least as many
     * entries as there are tabs.
     */
    private int[] tabIcons = {R.mipmap.ic_timeline, R.mipmap.ic_archive};
    ViewProjectActivity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProjectViewHolder((ProjectPagerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public NavDrawerProjectActivityAdapter(ArrayList<DrawerItem> items, ViewProjectActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    public ProjectPagerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_nav_project_activity, parent, false);
        return new ProjectPagerViewHolder(this, view);
    }

    public void bindProjectViewHolder(ProjectPagerViewHolder holder, int position) {

        fragments = new ArrayList<>();
        fragments.add(ProjectActivityFragment.newInstance(0));
        fragments.add(ProjectActivityFragment.newInstance(2));
        activity.fragment = fragments.get(0);
        pagerAdapter = new ProjectPagerAdapter(this, activity.getSupportFragmentManager());
        holder.pager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps both pages alive while switching tabs.
        holder.pager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager builds one tab per pager page, so icons can only be set after this
        // call.
        holder.tabs.setupWithViewPager(holder.pager);
        holder.pager.addOnPageChangeListener(new PageChangeListener(this));
        for (int i = 0; i < holder.tabs.getTabCount(); i++) {
            holder.tabs.getTabAt(i).setIcon(tabIcons[i]);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
