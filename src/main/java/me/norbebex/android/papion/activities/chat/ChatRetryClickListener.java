/*
 * The retry button of a no-internet view: it hides that view and calls refresh on the given
 * screen, and if the network is still missing the send path shows the view again.
 */
package me.norbebex.android.papion.activities.chat;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;

/**
 * The no-internet view's retry: hides the view and loads again.
 */
class ChatRetryClickListener implements View.OnClickListener {
    final View noInternetLayout;
    final RefreshAction action;

    ChatRetryClickListener(View noInternetLayout, RefreshAction action) {
        this.noInternetLayout = noInternetLayout;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        noInternetLayout.setVisibility(View.GONE);
        action.refresh();
    }
}
