/*
 * Turns a tap on a row of the chat list into opening ChatRoomActivity for that user, reading the
 * rows that ChatListActivity put into the adapter.
 */
package me.norbebex.android.papion.activities.chat;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.activities.chat.model.ChatMessage;
import me.norbebex.android.papion.adapter.ItemClickListener;

/**
 * A conversation row opens its thread; header rows do nothing.
 */
class ChatItemClickListener implements ItemClickListener {
    final ChatListActivity activity;

    ChatItemClickListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View childView, int adapterPosition) {
        // The touch listener can report a position outside the current rows, such as -1 while the
        // list changes, so such taps are ignored.
        if (adapterPosition < 0 || adapterPosition >= activity.adapter.getItemCount()) {
            return;
        }
        ChatMessage conversation = activity.adapter.getMessages().get(adapterPosition);
        // View type 1 marks a conversation; the header rows built by ChatListActivity use 2.
        if (conversation.getViewType() == 1) {
            Intent intent = new Intent(activity.getApplicationContext(), ChatRoomActivity.class);
            // These two extras are the ones ChatRoomActivity reads for the other user's id and its
            // toolbar title.
            intent.putExtra("qsender", conversation.getSenderId());
            intent.putExtra("s_name", conversation.getSenderName());
            activity.startActivity(intent);
        }
    }
}
