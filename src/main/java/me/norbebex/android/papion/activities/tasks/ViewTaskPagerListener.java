/*
 * Reacts to tab selection by reloading the fragment behind the tab, then moving the pager to it. A
 * reload happens only when the tab position matches firstTaskType or secondTaskType and the stored
 * fragment there has the expected type.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.design.widget.TabLayout;

import me.norbebex.android.papion.activities.tasks.fragments.TaskActivityFragment;
import me.norbebex.android.papion.activities.tasks.fragments.TaskFollowersFragment;

class ViewTaskPagerListener implements TabLayout.OnTabSelectedListener {
	final ViewTaskActivity activity;

	ViewTaskPagerListener(
		final ViewTaskActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onTabUnselected(
		TabLayout.Tab tab
	) {
	}

	@Override
	public void onTabSelected(
		TabLayout.Tab tab
	) {
		// reload the content of the fragment behind the selected tab
		if (tab.getPosition() == activity.firstTaskType) {
			// The instanceof test also rejects a null entry, and any exception from the reload is
			// printed and swallowed, so the page switch below still runs.
			if (activity.fragments != null && activity.fragments.get(activity.firstTaskType) instanceof TaskActivityFragment) {
				try {
					((TaskActivityFragment) activity.fragments.get(activity.firstTaskType)).loadActivities();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		} else if (tab.getPosition() == activity.secondTaskType && activity.fragments != null && activity.fragments.get(activity.secondTaskType) instanceof TaskFollowersFragment) {
			try {
				((TaskFollowersFragment) activity.fragments.get(activity.secondTaskType)).loadMembers();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		// Runs for every tab, including ones matching neither position, which only change page.
		activity.viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(
		TabLayout.Tab tab
	) {
	}
}
