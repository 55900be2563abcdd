/*
 * Feeds a RecyclerView with the messages of one chat thread, using the sent layout for view type 1
 * and the received layout for type 2. Like the chat list adapter, it keeps the caller's list
 * rather than a copy. On each bind it attaches a click listener that toggles the row's date line.
 */
package me.norbebex.android.papion.activities.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.chat.model.ChatMessage;

public class ChatThreadAdapter extends RecyclerView.Adapter<ChatThreadViewHolder> {

    ArrayList<ChatMessage> messages = new ArrayList<>();
    private final LayoutInflater inflater;
    private final Context context;
    ArrayList<TextView> textViews = new ArrayList<TextView>();


    public ChatThreadAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ChatThreadViewHolder onCreateViewHolder(ViewGroup viewGroup, final int type) {
        View view = null;
        // Only types 1 and 2 pick a layout. The type comes from getItemViewType, which reads the
        // message's own view type.
        switch (type) {
            case 1:
                view = inflater.inflate(R.layout.row_chat_send_row, viewGroup, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.row_chat_receive_row, viewGroup, false);
                break;
        }

        return new ChatThreadViewHolder(view, type);
    }

    @Override
    public void onBindViewHolder(ChatThreadViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        holder.bind(message, context);
        // The listener holds this holder, so a tap toggles the date view of whichever message the
        // holder is showing at that moment.
        holder.itemView.setOnClickListener(new MessageClickListener(this, holder));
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
