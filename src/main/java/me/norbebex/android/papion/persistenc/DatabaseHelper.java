/*
 * SQLite helper that records comment, notification, assign and chat IDs, each with a status
 * column. openDatabase is the entry point: it gets a helper for the named database, opens it
 * writable and enables write-ahead logging, and returns null if anything throws. The static
 * exists, insert and delete methods each run one statement on that open database. Inserts write
 * status 0, and exceptions from insert and delete are caught and ignored. A version change drops
 * and recreates all four tables.
 */
package me.norbebex.android.papion.persistenc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import me.norbebex.android.papion.activities.chat.model.ChatMessage;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.ItemInfo;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Name and context of the most recently built helper; getInstance compares them to decide
     * whether the cached instance can be reused.
     */
    private static String dbName;
    private static Context appContext;
    private static DatabaseHelper instance;

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which wipes all four tables.
     */
    private static final int databaseVersion = 3;

    /**
     * Each construction overwrites the shared name and context, even when called directly instead
     * of through getInstance.
     */
    public DatabaseHelper(Context context, String name) {
        super(context, name, null, databaseVersion);
        appContext = context;
        dbName = name;
    }

    public static DatabaseHelper getInstance(Context ctx, String dbName) {
        // Builds a new helper when none exists, when the Context object differs from the stored
        // application context, or when the name changes. For example, repeated openDatabase calls
        // with name "x" pass the application context and reuse one helper. A null name throws a
        // NullPointerException here.
        if (instance == null || ctx != appContext || !dbName.equals(DatabaseHelper.dbName)) {
            instance = new DatabaseHelper(ctx.getApplicationContext(), dbName);
        }
        return instance;
    }

    /**
     * Class-level lock, so concurrent opens do not race on the shared instance.
     */
    public static synchronized SQLiteDatabase openDatabase(Context ctx, String dbName) {
        SQLiteDatabase db = null;
        try {
            DatabaseHelper dbHelper =
                    DatabaseHelper.getInstance(ctx.getApplicationContext(), dbName);
            db = dbHelper.getWritableDatabase();

            // Write-ahead logging is switched on only when no transaction is open, because
            // enableWriteAheadLogging throws IllegalStateException inside one.
            if (!db.inTransaction())
                db.enableWriteAheadLogging();

        } catch (Exception ex) {
            // Callers must check for null before passing the result to the static query methods,
            // which dereference it.
            db = null;
        }

        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

        try {
            // All four tables are created in one transaction; if any CREATE throws,
            // setTransactionSuccessful is skipped and none of the tables are kept.
            database.beginTransaction();
            {
                // The ID columns have no uniqueness constraint, so inserting the same ID twice
                // stores two rows; the exists methods let callers check first.
                database.execSQL("CREATE TABLE  comment (comment_id INTEGER ,status INTEGER);");
                database.execSQL("CREATE TABLE  notification (notification_id INTEGER ,status INTEGER);");
                database.execSQL("CREATE TABLE  assign (assign_id INTEGER ,status INTEGER);");
                database.execSQL("CREATE TABLE  chat (chat_id INTEGER ,status INTEGER);");
            }

            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int i, int i1) {

        try {
            // Both version numbers are ignored: every table is dropped and onCreate rebuilds them,
            // so all stored IDs are lost on any version change.
            database.execSQL("DROP TABLE IF EXISTS 'comment'");
            database.execSQL("DROP TABLE IF EXISTS 'notification'");
            database.execSQL("DROP TABLE IF EXISTS 'assign'");
            database.execSQL("DROP TABLE IF EXISTS 'chat'");

            this.onCreate(database);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean commentExists(SQLiteDatabase database, String commentID) {

        // Returns true if at least one row matches, and the cursor is closed on both paths. The ID
        // is bound as text, and SQLite converts it for the INTEGER column, so "42" matches a
        // stored 42.
        Cursor cursor = database.rawQuery("SELECT * FROM comment WHERE comment_id =?", new String[]{commentID});

        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public static boolean chatExists(SQLiteDatabase database, String chatID) {

        // Same lookup as commentExists, against the chat table.
        Cursor cursor = database.rawQuery("SELECT * FROM chat WHERE chat_id =?", new String[]{chatID});

        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public static boolean notificationExists(SQLiteDatabase database, String notificationID) {

        // Same lookup as commentExists, against the notification table.
        Cursor cursor = database.rawQuery("SELECT * FROM notification WHERE notification_id =?", new String[]{notificationID});

        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Writes the comment's ID with status 0 without checking for an existing row.
     */
    public static void insertComment(SQLiteDatabase database, Comment comment) {
        try {

            ContentValues values = new ContentValues();
            values.put("comment_id", comment.getCommentId());
            values.put("status", 0);

            database.insert("comment", null, values);

        } catch (Exception emk) {
        }
    }

    public static void insertNotification(SQLiteDatabase database, ItemInfo log) {
        try {
            ContentValues values = new ContentValues();
            // The notification row takes its ID from the item's getItemId.
            values.put("notification_id", log.getItemId());
            values.put("status", 0);

            database.insert("notification", null, values);

        } catch (Exception emk) {
        }
    }

    public static void insertChat(SQLiteDatabase database, ChatMessage message) {
        try {
            ContentValues values = new ContentValues();
            // The chat row takes its ID from the message's getChatId, with status 0.
            values.put("chat_id", message.getChatId());
            values.put("status", 0);

            database.insert("chat", null, values);

        } catch (Exception emk) {
        }
    }

    public static void deleteComment(SQLiteDatabase database, String commentID) {
        try {
            // Deletes every row with that ID, including duplicates. Concatenating with "" turns a
            // null ID into the string "null" instead of throwing.
            database.delete("comment", "comment_id=?", new String[]{"" + commentID});
        } catch (Exception e) {
        }
    }

    public static void deleteNotification(SQLiteDatabase database, String notificationID) {
        try {
            // Same as deleteComment, on the notification table.
            database.delete("notification", "notification_id=?", new String[]{"" + notificationID});
        } catch (Exception e) {
        }
    }

    public static void deleteAssign(SQLiteDatabase database, String assignID) {
        try {
            // Same as deleteComment, on the assign table.
            database.delete("assign", "assign_id=?", new String[]{"" + assignID});
        } catch (Exception e) {
        }
    }
}
