/*
 * Feeds a RecyclerView with a list of ChatMessage entries that mixes chat rows and section
 * headers. Each entry's own view type picks the layout in onCreateViewHolder and the branch taken
 * in ChatListViewHolder.bind. The adapter works directly on the list passed in, so the caller and
 * getMessages share the same list.
 */
package me.norbebex.android.papion.activities.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.chat.model.ChatMessage;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListViewHolder> {

    ArrayList<ChatMessage> messages = new ArrayList<>();
    private final LayoutInflater inflater;
    private final Context context;

    public ChatListAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.context = context;
        // The caller's list is kept as is, not copied, so the initializer above is replaced. Later
        // changes made by the caller show up once the adapter is notified.
        this.messages = messages;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public ChatListViewHolder onCreateViewHolder(ViewGroup viewGroup, final int type) {
        View view = null;
        switch (type) {
            case 1:
                view = inflater.inflate(R.layout.row_chat_list_row, viewGroup, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.row_chat_list_header, viewGroup, false);
                break;
        }

        return new ChatListViewHolder(view, type);
    }

    @Override
    public void onBindViewHolder(ChatListViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        holder.bind(message, context);
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getViewType();
    }

    public ArrayList<ChatMessage> getMessages() {
        return messages;
    }

}
