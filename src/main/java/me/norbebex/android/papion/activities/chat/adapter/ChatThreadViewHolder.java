/*
 * Holds and fills one message bubble in a chat thread: the text, a date line and, for received
 * messages (type 2), the sender's avatar loaded with Picasso.
 */
package me.norbebex.android.papion.activities.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.chat.model.ChatMessage;
import me.norbebex.android.papion.design.CircleImageView;
import me.norbebex.android.papion.utility.Utils;

public class ChatThreadViewHolder extends RecyclerView.ViewHolder {

    TextView messageText;
    TextView dateText;
    CircleImageView avatarImage;
    View background;


    public ChatThreadViewHolder(View itemView, int type) {
        super(itemView);


        messageText = (TextView) itemView.findViewById(R.id.support_sms);
        dateText = (TextView) itemView.findViewById(R.id.sms_send_date);
        background = itemView.findViewById(R.id.sms_background);
        // Only the received layout has an avatar, so avatarImage stays null for type 1, and bind
        // loads it only for type 2.
        if (type == 2) {
            avatarImage = (CircleImageView) itemView.findViewById(R.id.support_user_img);
        }

    }

    public void bind(ChatMessage message, Context context) {
        messageText.setText(message.getContent());
        // Example: a seen message gives '<send_at> <sent> | <seen_at>: <seen>', and an unseen one
        // gives '<send_at> <sent> ' with a trailing space. Both dates pass through
        // Utils.formatTimeOrDate.
        dateText.setText(context.getString(R.string.send_at) +
                " " + Utils.formatTimeOrDate(message.getSendDate()) + " " +
                (message.isSeen() ? "| " + context.getString(R.string.seen_at) +
                        ": " + Utils.formatTimeOrDate(message.getSeenAt()) : ""));
        if (message.getViewType() == 2) {
            Picasso.with(context).load(Utils.getImageBaseUrl(context) + message.getImgUrl()).placeholder(R.mipmap.ic_user_gray).error(R.mipmap.ic_user_gray).into(avatarImage);
        }
    }
}
