/*
 * Forwards a tap on the welcome row's create-user control to the fragment that hosts the dashboard
 * list, so the host can open user editing. Any fragment other than the three checked here ignores
 * the tap.
 */
package me.norbebex.android.papion.activities.main.fragments.adapter;

import android.support.v4.app.Fragment;
import android.view.View;

import me.norbebex.android.papion.activities.main.fragments.DashboardFragment;
import me.norbebex.android.papion.activities.main.fragments.TimelineFragment;
import me.norbebex.android.papion.activities.profile.fragments.ProfileActivityFragment;

class CreateUserClickListener implements View.OnClickListener {

    final DashboardtRecyclerHolder holder;
    final Fragment fragment;

    CreateUserClickListener(DashboardtRecyclerHolder holder, Fragment fragment){
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // The profile host names this action openEditUserActivity, while the dashboard and
        // timeline hosts use openEditUser.
        if (fragment instanceof DashboardFragment) {
            ((DashboardFragment) fragment).openEditUser();
        } else if (fragment instanceof TimelineFragment) {
            ((TimelineFragment) fragment).openEditUser();
        }
        else if(fragment instanceof ProfileActivityFragment){
            ((ProfileActivityFragment) fragment).openEditUserActivity();
        }
    }

}
