/*
 * Reads and trims the field on each tap, so text made only of spaces also counts as empty and
 * sends nothing; ChatSendCallback clears the field only after the server accepts the message.
 */
package me.norbebex.android.papion.activities.chat;

import android.view.View;

/**
 * Sends the typed message; an empty field sends nothing.
 */
class SendClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    SendClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.messageInput.getText().toString().trim();
        if (!content.isEmpty()) {
            activity.send(new ChatSendCallback(activity, content));
        }
    }
}
