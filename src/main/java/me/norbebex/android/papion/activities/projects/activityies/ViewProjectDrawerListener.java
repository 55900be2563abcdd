/*
 * Drawer listener for ViewProjectActivity that acts only when the drawer opens. It asks the
 * current fragment, cast to ProjectActivityFragment, to refresh with the argument 207, and ignores
 * slide, close and state-change events.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import me.norbebex.android.papion.activities.projects.fragments.ProjectActivityFragment;

class ViewProjectDrawerListener implements DrawerLayout.DrawerListener {
    final ViewProjectActivity activity;

    ViewProjectDrawerListener(ViewProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View view, float v) {

    }

    @Override
    public void onDrawerOpened(View view) {
        try {
            // With no fragment nothing happens. A fragment of another type makes the cast throw
            // ClassCastException, which the catch absorbs along with any exception from refresh,
            // so opening the drawer never fails here.
            if (activity.fragment != null) {
                ((ProjectActivityFragment) activity.fragment)
                        .refresh(207);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDrawerClosed(View view) {
    }

    @Override
    public void onDrawerStateChanged(int i) {

    }
}
