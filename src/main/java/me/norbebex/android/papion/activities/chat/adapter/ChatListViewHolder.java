/*
 * Holds and fills the views of one chat-list row, which is either a conversation row (type 1) or a
 * header row (type 2). The constructor looks up only the views of its own type. bind must
 * therefore get a message of that same type, which holds when the adapter creates holders from the
 * messages' view types.
 */
package me.norbebex.android.papion.activities.chat.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.chat.model.ChatMessage;
import me.norbebex.android.papion.design.CircleImageView;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.utility.Utils;

public class ChatListViewHolder extends RecyclerView.ViewHolder {

    TextView messageText;
    TextView nameText;
    TextView dateText;
    TextView headerText;
    CircleImageView avatarImage;


    public ChatListViewHolder(View itemView, int type) {
        super(itemView);
        if (type == 1) {
            messageText = (TextView) itemView.findViewById(R.id.chat_sms);
            nameText = (TextView) itemView.findViewById(R.id.chat_name);
            dateText = (TextView) itemView.findViewById(R.id.chat_date);
            avatarImage = (CircleImageView) itemView.findViewById(R.id.chat_user_img);
        } else if (type == 2) {
            headerText = (TextView) itemView.findViewById(R.id.txt_header);
        }
    }

    public void bind(final ChatMessage message, Context context) {
        if (message.getViewType() == 1) {
            nameText.setText(message.getSenderName());
            // A chat with no last message shows the no_messages text in normal weight.
            if (message.getLastMessage() == null) {
                messageText.setText(context.getString(R.string.no_messages));
                messageText.setTypeface(null, Typeface.NORMAL);
            } else {

                // The chat_item string is used as a format pattern and gets the sender label as
                // its argument. The label is the 'you' string when the last message's sender id
                // equals the stored user id, otherwise the chat's sender name. A space follows,
                // and then the content is appended.
                String name = String.format(context.getString(R.string.chat_item) + " ",
                        message.getLastMessage().getSenderId() ==
                                SettingsManager.getUserId(context) ? context.getString(R.string.you) :
                                message.getSenderName());
                messageText.setText(name + message.getLastMessage().getContent());
                dateText.setText(message.getLastMessage().getSendDate());
                // Unseen last messages are shown in bold, seen ones in normal weight.
                if (message.getLastMessage().isSeen()) {
                    messageText.setTypeface(null, Typeface.NORMAL);
                } else {
                    messageText.setTypeface(null, Typeface.BOLD);
                }
            }
            // The avatar URL is the image base URL plus the row's imgUrl. The gray user icon shows
            // while the image loads and when loading fails.
            Picasso.with(context).load(Utils.getImageBaseUrl(context) + message.getImgUrl()).placeholder(R.mipmap.ic_user_gray).error(R.mipmap.ic_user_gray).into(avatarImage);
        } else if (message.getViewType() == 2) {
            headerText.setText(message.getHeaderText());
        }
    }


}
