/*
 * Exercises the chat screens: the conversation list as one logged-in user sees it, then a single
 * thread as another user. Both tests poll with StandIn.waitFor until the asynchronously filled
 * RecyclerView reaches the expected count, and only then read rows through the text helper. The
 * thread test also checks StandIn's stored messages for the seen flag and for the sent message.
 */
package me.norbebex.android.papion.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.chat.ChatListActivity;
import me.norbebex.android.papion.activities.chat.ChatRoomActivity;

/** The conversations and one thread against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Reads the TextView with the given id inside the row at position. The id must belong to that
     * row's layout, or findViewById returns null and the call throws.
     */
    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) StandIn.rowAt(rv, position).findViewById(id)).getText().toString();
    }

    @Test
    public void conversationsListThenOpenAThread() {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_cara");
        // as the drawer opens it
        ChatListActivity a = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.mRecyclerView);
        // Messages: Ben; Users: Arta, Dino, Demo
        assertTrue(StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 6));
        assertEquals("Messages", text(rv, 0, R.id.txt_header));
        assertEquals("Ben Kola", text(rv, 1, R.id.chat_name));
        assertEquals("You: Yes, after lunch.", text(rv, 1, R.id.chat_sms));
        assertEquals("Users", text(rv, 2, R.id.txt_header));
        // Row 3, a user with no thread yet, shows the no_messages text in place of a preview.
        assertEquals(a.getString(R.string.no_messages), text(rv, 3, R.id.chat_sms));

        // Tapping the conversation starts the thread screen with the other party's id and name as
        // extras.
        StandIn.tap(StandIn.rowAt(rv, 1));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("qsender", -1));
        assertEquals("Ben Kola", next.getStringExtra("s_name"));
    }

    @Test
    public void threadShowsTheMessagesMarksThemSeenAndSends() throws Exception {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "manager_ben");
        // as a chat notification of Cara opens it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("qsender", 3).putExtra("s_name", "Cara Leka");
        // The intent carries the same two extras a list tap produces, so the thread opens without
        // going through the list.
        ChatRoomActivity a = Robolectric.buildActivity(ChatRoomActivity.class, i).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.mRecyclerView);
        assertTrue(StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 2));
        assertEquals("Can you look at the schema today?", text(rv, 0, R.id.support_sms));
        assertEquals(1, rv.getAdapter().getItemViewType(0));
        assertEquals(2, rv.getAdapter().getItemViewType(1));
        // Opening the thread stores seen = 1 on message 2.
        assertEquals(1, StandIn.row("messages", "id", 2).optInt("seen"));

        TextView input = (TextView) a.findViewById(R.id.edt_message);
        // This click, with the input still empty, adds nothing: the later count of three stored
        // messages shows it.
        a.findViewById(R.id.btn_send).performClick();
        input.setText("See you at three");
        a.findViewById(R.id.btn_send).performClick();
        assertTrue(StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 3));
        JSONArray messages = StandIn.store().getJSONArray("messages");
        assertEquals(3, messages.length());
        assertEquals("See you at three", messages.getJSONObject(2).getString("content"));
        // The new message is addressed to the qsender, 3, and the input is emptied after the send.
        assertEquals(3, messages.getJSONObject(2).getInt("to"));
        assertEquals(0, input.length());
    }
}
