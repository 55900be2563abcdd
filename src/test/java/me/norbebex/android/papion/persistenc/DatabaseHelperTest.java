/*
 * Uses the app database from Utils.getDatabase to check that DatabaseHelper stores comment,
 * notification and chat ids and answers existence queries by id string. Ids go in through model
 * objects but are looked up as strings. Each kind is kept apart, so an id stored as a chat does
 * not count as a comment.
 */
package me.norbebex.android.papion.persistenc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.norbebex.android.papion.activities.chat.model.ChatMessage;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.ItemInfo;
import me.norbebex.android.papion.utility.Utils;

/** The local record of what was already notified, which keeps a poll from notifying twice. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void insertedIdsExistUntilDeleted() {
        SQLiteDatabase db = Utils.getDatabase(RuntimeEnvironment.getApplication());

        // Comment 41 is absent before any insert, so the later true result comes from the insert
        // alone.
        assertFalse(DatabaseHelper.commentExists(db, "41"));
        DatabaseHelper.insertComment(db, new Comment().setCommentId(41));
        assertTrue(DatabaseHelper.commentExists(db, "41"));
        // Only the exact id matches, so the neighbouring id 42 stays absent.
        assertFalse(DatabaseHelper.commentExists(db, "42"));
        DatabaseHelper.deleteComment(db, "41");
        assertFalse(DatabaseHelper.commentExists(db, "41"));

        ItemInfo info = new ItemInfo();
        info.setNotificationId(7);
        DatabaseHelper.insertNotification(db, info);
        assertTrue(DatabaseHelper.notificationExists(db, "7"));
        // Only id 7 was inserted, so id 0 must not match.
        assertFalse(DatabaseHelper.notificationExists(db, "0"));

        ChatMessage message = new ChatMessage();
        message.setChatId(9);
        DatabaseHelper.insertChat(db, message);
        assertTrue(DatabaseHelper.chatExists(db, "9"));
        // Chat 9 exists but comment 9 does not, which shows that the three kinds are looked up
        // separately.
        assertFalse(DatabaseHelper.commentExists(db, "9"));
    }
}
