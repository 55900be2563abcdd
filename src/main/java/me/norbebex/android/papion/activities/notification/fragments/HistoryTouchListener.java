package me.norbebex.android.papion.activities.notification.fragments;

import android.support.v7.widget.RecyclerView;

/**
 * Touch listener of the history list. Taps are handled by OnClickListenerRecyclerView and swipes
 * by the ItemTouchHelper, so it lets every touch through.
 */
class HistoryTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    final NotificationHistoryFragment fragment;

    /**
     * Holds the fragment only; every touch callback keeps the pass-through default of
     * SimpleOnItemTouchListener.
     */
    HistoryTouchListener(NotificationHistoryFragment fragment) {
        this.fragment = fragment;
    }
}
