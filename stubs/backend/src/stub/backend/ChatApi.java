/*
 * Stand-in backend written for this project (not the app's code): chat between the users of a
 * company (/android/chat cwhat 800 conversations, 801 one thread, 802 send).
 */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

class ChatApi {

    static void install(Backend b) {
        // chats[]{id_login, name, image, last (the newest message with that user, or null)},
        // the latest conversation first.
        b.on("chat", "cwhat", 800, req -> {
            int me = req.user.optInt("id");
            JSONArray messages = req.store.list("messages");
            java.util.List<JSONObject> chats = new java.util.ArrayList<JSONObject>();
            for (JSONObject u : req.store.where("users", "company", req.company())) {
                if (u.optInt("id") == me || u.optInt("active") != 0) {
                    continue;
                }
                JSONObject last = null;
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject m = messages.optJSONObject(i);
                    if (between(m, me, u.optInt("id"))) {
                        last = m;
                    }
                }
                chats.add(Store.obj("id_login", u.optInt("id"), "name", Store.name(u),
                        "image", u.optString("image"), "last", last == null ? null : message(last)));
            }
            chats.sort((x, y) -> time(y).compareTo(time(x)));
            return Backend.ok("chats", new JSONArray(chats));
        });

        // The thread with qreceiver, oldest first, and the other user's image; what they sent
        // the sender counts as seen from now.
        b.on("chat", "cwhat", 801, req -> {
            JSONObject other = ProfileApi.user(req, req.num("qreceiver", -1));
            if (other == null) {
                return Backend.fail(-1);
            }
            int me = req.user.optInt("id");
            JSONArray out = new JSONArray();
            JSONArray messages = req.store.list("messages");
            for (int i = 0; i < messages.length(); i++) {
                JSONObject m = messages.optJSONObject(i);
                if (between(m, me, other.optInt("id"))) {
                    if (m.optInt("to") == me && m.optInt("seen") == 0) {
                        Store.put(m, "seen", 1);
                        Store.put(m, "seen_at", Store.now());
                    }
                    out.put(message(m));
                }
            }
            return Backend.ok("image", other.optString("image"), "messages", out);
        });

        // Sends ccontent to qreceiver.
        b.on("chat", "cwhat", 802, req -> {
            JSONObject other = ProfileApi.user(req, req.num("qreceiver", -1));
            if (other == null || req.str("ccontent").trim().isEmpty()) {
                return Backend.fail(-1);
            }
            JSONObject m = req.store.add("messages", Store.obj("from", req.user.optInt("id"), "to", other.optInt("id"),
                    "content", req.str("ccontent"), "created_at", Store.now(), "seen", 0));
            return Backend.ok("chat_id", m.optInt("id"));
        });
    }

    static boolean between(JSONObject m, int a, int b) {
        return m.optInt("from") == a && m.optInt("to") == b || m.optInt("from") == b && m.optInt("to") == a;
    }

    static JSONObject message(JSONObject m) {
        return Store.obj("chat_id", m.optInt("id"), "id_sender", m.optInt("from"), "id_receiver", m.optInt("to"),
                "content", m.optString("content"), "seen", m.optInt("seen"), "created_at", m.optString("created_at"),
                "seen_at", m.optString("seen_at"));
    }

    static String time(JSONObject chat) {
        JSONObject last = chat.optJSONObject("last");
        return last == null ? "" : last.optString("created_at");
    }
}
