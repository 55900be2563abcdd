/*
 * Routes taps on links inside dashboard rows to the hosting fragment. The clicked URL is parsed,
 * and its type and id query parameters decide which open method runs, so a link ending in
 * ?type=TASK&id=42 calls openTask("42"). Only profile and timeline hosts react, and under any
 * other fragment the tap is ignored.
 */
package me.norbebex.android.papion.activities.main.fragments.adapter;

import android.net.Uri;
import android.support.v4.app.Fragment;

import me.norbebex.android.papion.activities.main.fragments.TimelineFragment;
import me.norbebex.android.papion.activities.profile.fragments.ProfileActivityFragment;
import me.norbebex.android.papion.model.UrlMovementMethod;

class DashboardLinkHandler extends UrlMovementMethod {

    final DashboardtRecyclerHolder holder;
    final Fragment fragment;

    DashboardLinkHandler(DashboardtRecyclerHolder holder, Fragment fragment){
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onUrlClicked(String url) {
        // Type values are matched case-sensitively, so type=user or type=Task match no branch.
        Uri uri = Uri.parse(url);
        // Opaque URIs such as mailto: links are dropped here, because Uri.getQueryParameter throws
        // UnsupportedOperationException on a non-hierarchical URI.
        if (!uri.isHierarchical()) {
            return;
        }
        // A link without a type parameter matches no branch, because getQueryParameter returns
        // null. An id that is missing passes null on to the fragment.
        if ("USER".equals(uri.getQueryParameter("type"))) {
            String userId = uri.getQueryParameter("id");
            // The same id reaches a differently named method on each host: openUserProfile on the
            // profile fragment and openProfile on the timeline.
            if (fragment instanceof ProfileActivityFragment) {
                ((ProfileActivityFragment) fragment).openUserProfile(userId);

            }else if(fragment instanceof TimelineFragment){
                ((TimelineFragment) fragment).openProfile(userId);
            }

        } else if ("TASK".equals(uri.getQueryParameter("type"))) {
            String taskId = uri.getQueryParameter("id");
            if (fragment instanceof ProfileActivityFragment) {
                ((ProfileActivityFragment) fragment).openTask(taskId);

            }else if(fragment instanceof TimelineFragment){
                ((TimelineFragment) fragment).openTask(taskId);
            }

        } else if ("PROJECT".equals(uri.getQueryParameter("type"))) {
            String projectId = uri.getQueryParameter("id");
            if (fragment instanceof ProfileActivityFragment) {
                ((ProfileActivityFragment) fragment).openProject(projectId);

            }else if(fragment instanceof TimelineFragment){
                ((TimelineFragment)fragment).openProject(projectId);
            }

        }
    }

}
