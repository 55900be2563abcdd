/*
 * Endless-scroll listener for the history list. When the base class reports the end of the list,
 * it asks the activity for the next page only if no load is running, more pages are expected, and
 * the adapter holds exactly the reported, non-zero item count.
 */
package me.norbebex.android.papion.activities.notification.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import me.norbebex.android.papion.activities.notification.NotificationActivity;
import me.norbebex.android.papion.adapter.EndlessRecyclerViewScrollListener;
import me.norbebex.android.papion.utility.Utils;

class LoadMoreListener extends EndlessRecyclerViewScrollListener {
    final NotificationHistoryFragment fragment;

    LoadMoreListener(NotificationHistoryFragment fragment, LinearLayoutManager mLayoutManager) {
        super(mLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        Utils.doNothing("loading", totalItemsCount == fragment.adapter.getItemCount());
        if (!fragment.loadingMore && fragment.hasMorePages)
            if (fragment.adapter != null && totalItemsCount == fragment.adapter.getItemCount() && fragment.adapter.getItemCount() > 0) {
                // Set before the request so further scroll events cannot start a second load;
                // NotificationHistoryFragment.appendItems clears it.
                fragment.loadingMore = true;
                fragment.loadingIndicator.setVisibility(View.VISIBLE);
                NotificationActivity activity = (NotificationActivity) fragment.getActivity();
                // The last item is the cursor for the next page: with 20 rows, item 19 is passed.
                activity.loadHistory(fragment.adapter.getItems().get(fragment.adapter.getItemCount() - 1));
            }
    }
}
