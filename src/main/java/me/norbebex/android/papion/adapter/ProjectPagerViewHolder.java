/*
 * Holds a row's ViewPager and TabLayout, found by the container and tabs ids, so
 * bindProjectViewHolder can wire them up each time the row is bound.
 */
package me.norbebex.android.papion.adapter;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.norbebex.android.papion.R;

class ProjectPagerViewHolder extends RecyclerView.ViewHolder {
    final NavDrawerProjectActivityAdapter adapter;
    ViewPager pager;
    TabLayout tabs;

    public ProjectPagerViewHolder(NavDrawerProjectActivityAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        pager = (ViewPager) view.findViewById(R.id.container);
        tabs = (TabLayout) view.findViewById(R.id.tabs);
    }
}
