/*
 * Stand-in backend written for this project (not the app's code): the in-memory data of the
 * stand-in for the app's REST server. Loaded from stubs/backend/seed.json; each table is a JSON
 * array of objects with an "id".
 */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Store {

    private final File seed;
    private JSONObject data;
    /** Files served under /storage/data/images/<company>/<name>, keyed "<company>/<name>". */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();

    public Store(File seed) {
        this.seed = seed;
        reset();
    }

    /** Reloads every table (and drops uploaded files) from the seed file. */
    public synchronized void reset() {
        try {
            data = new JSONObject(new String(readAll(new FileInputStream(seed)), "UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("can't read seed " + seed.getAbsolutePath(), e);
        }
        files.clear();
        File images = new File(seed.getParentFile(), "images");
        File[] companies = images.listFiles();
        if (companies != null) {
            for (File dir : companies) {
                File[] list = dir.listFiles();
                for (int i = 0; list != null && i < list.length; i++) {
                    try {
                        files.put(dir.getName() + "/" + list[i].getName(), readAll(new FileInputStream(list[i])));
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** The table called name (created empty when missing). */
    public synchronized JSONArray list(String name) {
        JSONArray a = data.optJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            put(data, name, a);
        }
        return a;
    }

    /** The rows of a table whose field equals value (compared as strings; value null: every row). */
    public synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray a = list(table);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null && (value == null || String.valueOf(value).equals(o.optString(field, null)))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first row of a table whose field equals value, or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        List<JSONObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The row with this id, or null. */
    public JSONObject get(String table, int id) {
        return find(table, "id", id);
    }

    /** The id after the largest one of the table. */
    public synchronized int nextId(String table) {
        int max = 0;
        JSONArray a = list(table);
        for (int i = 0; i < a.length(); i++) {
            max = Math.max(max, a.optJSONObject(i).optInt("id"));
        }
        return max + 1;
    }

    /** Adds a row, giving it the next id; returns the row. */
    public synchronized JSONObject add(String table, JSONObject row) {
        put(row, "id", nextId(table));
        list(table).put(row);
        return row;
    }

    /** Removes the rows of a table whose field equals value; returns how many. */
    public synchronized int remove(String table, String field, Object value) {
        JSONArray a = list(table);
        JSONArray kept = new JSONArray();
        int n = 0;
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (String.valueOf(value).equals(o.optString(field, null))) {
                n++;
            } else {
                kept.put(o);
            }
        }
        put(data, table, kept);
        return n;
    }

    /** Keeps an uploaded file, served at /storage/data/images/<company>/<name>. */
    public synchronized void putFile(int company, String name, byte[] bytes) {
        files.put(company + "/" + name, bytes);
    }

    /** The whole store as JSON text. */
    public synchronized String dump() {
        return data.toString();
    }

    /** JSONObject.put without the checked exception. */
    public static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A new object from key, value pairs. */
    public static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A copy of an object with only the given keys, each renamed "from:to" or kept as is. */
    public static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject();
        for (String k : keys) {
            String[] p = k.split(":");
            put(o, p.length > 1 ? p[1] : p[0], src.opt(p[0]));
        }
        return o;
    }

    /** The keys of an object. */
    public static List<String> keys(JSONObject o) {
        List<String> out = new ArrayList<String>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            out.add(it.next());
        }
        return out;
    }

    /** The time now in the form the app parses, yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A user's full name as the app shows it ("" for none). */
    public static String name(JSONObject user) {
        return user == null ? "" : (user.optString("name") + " " + user.optString("surname")).trim();
    }

    /** Whether an array of ids (null: none) holds id. */
    public static boolean has(JSONArray ids, int id) {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.optInt(i) == id) {
                return true;
            }
        }
        return false;
    }

    /** A stored date as the app reads it, "yyyy-MM-dd HH:mm:ss" (a day gets 00:00:00); none is null. */
    public static String date(String date) {
        return date.isEmpty() ? null : date.length() == 10 ? date + " 00:00:00" : date;
    }

    /** A date as the app's forms send it ("d MMM yyyy H:m", English months) in the stored form; null when it doesn't read. */
    public static String fromForm(String shown) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("d MMM yyyy H:m", Locale.ENGLISH);
            in.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(in.parse(shown));
        } catch (ParseException e) {
            return null;
        }
    }

    /** Rows {title, date} newest first. */
    public static JSONArray newestFirst(List<JSONObject> rows) {
        Collections.sort(rows, (x, y) -> y.optString("date").compareTo(x.optString("date")));
        return new JSONArray(rows);
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
