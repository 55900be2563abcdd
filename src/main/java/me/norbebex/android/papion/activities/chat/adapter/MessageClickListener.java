/*
 * Click listener for a thread row that flips the holder's date view between VISIBLE and GONE.
 */
package me.norbebex.android.papion.activities.chat.adapter;

import android.view.View;

// Tapping a message shows or hides its date line
class MessageClickListener implements View.OnClickListener{
    final ChatThreadAdapter adapter;
    final ChatThreadViewHolder holder;

    MessageClickListener(ChatThreadAdapter mAdapter, ChatThreadViewHolder h) {
        this.adapter = mAdapter;
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, switches to VISIBLE.
        holder.dateText.setVisibility(holder.dateText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
