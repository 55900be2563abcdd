/*
 * Plain data holder for one chat entry, used both as a message in a thread and as a chat-list row
 * or header, with viewType telling the adapters which. For a chat-list row, loadFromJson parses
 * the latest message into a separate ChatMessage kept in lastMessage. This object's own fields are
 * left unchanged by that call.
 */
package me.norbebex.android.papion.activities.chat.model;

import org.json.JSONObject;

public class ChatMessage {

    private int senderId;
    private int receiverId;
    private String content;
    private String sendDate;
    private String seenAt;
    private boolean seen;
    /**
     * Holds 1 or 2 as read by the adapters and view holders. In the chat list, 1 is a chat row and
     * 2 a header; in a thread, 1 is a sent message and 2 a received one.
     */
    private int viewType;
    private String imgUrl;
    private String senderName;
    private String headerText;
    private ChatMessage lastMessage;

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    @Override
    public String toString() {
        // The text leaves out senderName, headerText, seenAt, chatId and lastMessage.
        return "ChatClass{" +
                "senderID=" + senderId +
                ", recieverID=" + receiverId +
                ", message='" + content + '\'' +
                ", sendDate=" + sendDate +
                ", isSeen=" + seen +
                ", viewType=" + viewType +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public ChatMessage getLastMessage() {
        return lastMessage;
    }

    /**
     * Reads chat_id, id_sender, id_receiver, content, seen, created_at and seen_at. A missing key
     * or wrong type throws from org.json before lastMessage is assigned, so the previous value is
     * kept. seen is true only for 1, so 0 or 2 give false. The new message's viewType, imgUrl and
     * senderName are not set.
     */
    public void loadFromJson(JSONObject object) throws Exception {
        ChatMessage message = new ChatMessage();
        message.setChatId(object.getInt("chat_id"));
        message.setSenderId(object.getInt("id_sender"));
        message.setReceiverId(object.getInt("id_receiver"));
        message.setContent(object.getString("content"));
        message.setSeen(object.getInt("seen") == 1);
        message.setSendDate(object.getString("created_at"));
        message.setSeenAt(object.getString("seen_at"));
        lastMessage = message;
    }

    public String getSeenAt() {

        return seenAt;
    }

    public void setSeenAt(String seenAt) {
        this.seenAt = seenAt;
    }

    int chatId;

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }
}
