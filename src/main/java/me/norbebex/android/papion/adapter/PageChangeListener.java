/*
 * When the pager's second page is selected, asks that page's ProjectActivityFragment to refresh.
 * The fragment is taken from the adapter's current fragments list, so it follows whichever list
 * the latest bind created.
 */
package me.norbebex.android.papion.adapter;

import android.support.v4.view.ViewPager;

import me.norbebex.android.papion.activities.projects.fragments.ProjectActivityFragment;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NavDrawerProjectActivityAdapter adapter;

    PageChangeListener(NavDrawerProjectActivityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            // Any exception from the cast or the refresh is printed and swallowed, so the page
            // change still completes.
            try {
                ((ProjectActivityFragment)this.adapter.fragments.get(position)).refresh(209);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
