/*
 * Stand-in backend written for this project (not the app's code): notifications
 * (/android/notification nwhat 700 the background poll, 701 full load, 705-707 older pages, 702-704
 * read or unread). A change of a task (a comment, its status, assignee, fields, archiving) gives
 * the task's assignee and followers a notice of it (taskNotice): a notifications row with the task
 * and its project, and for a comment a "comment" field (comment id). The app keeps a comment notice
 * by its notification id (the poll's notification_id, 701's comment_id) and sends that id back with
 * 702 (as 703 does for the other notices), so both codes take a notifications row id.
 */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class NotificationsApi {

    /** Rows per page; the app takes a shorter page for the last one. */
    static final int PAGE = 20;

    static void install(Backend b) {
        // The poll: unseen chat messages to the sender and the sender's unread notices, comment
        // notices apart from the others; the app shows only the ids it hasn't stored.
        b.on("notification", "nwhat", 700, req -> {
            int me = req.user.optInt("id");
            JSONArray messages = new JSONArray();
            for (JSONObject m : req.store.where("messages", "to", me)) {
                if (m.optInt("seen") == 0) {
                    messages.put(Store.obj("user_name", Store.name(req.store.get("users", m.optInt("from"))),
                            "id_login", m.optInt("from"), "chat_id", m.optInt("id"),
                            "content", m.optString("content"), "created_at", m.optString("created_at")));
                }
            }
            JSONArray comments = new JSONArray(), notifications = new JSONArray();
            for (JSONObject n : req.store.where("notifications", "user", me)) {
                if (n.optInt("status") == 0) {
                    (n.has("comment") ? comments : notifications).put(notice(req.store, n));
                }
            }
            return Backend.ok("messages", messages, "comments", comments, "notifications", notifications);
        });
        // comments[] and notifications[], newest first.
        b.on("notification", "nwhat", 701, req -> Backend.ok(
                "comments", page(req, true, Integer.MAX_VALUE),
                "notifications", page(req, false, Integer.MAX_VALUE)));
        // The page older than notification nlast_id.
        b.on("notification", "nwhat", 705, req -> Backend.ok("comments", page(req, true, req.num("nlast_id", 0))));
        b.on("notification", "nwhat", 706, req -> Backend.ok("notifications", page(req, false, req.num("nlast_id", 0))));
        // Tasks assigned to the sender, older than task nlast_id; member_id is the task id (704 takes it).
        b.on("notification", "nwhat", 707, req -> {
            JSONArray out = new JSONArray();
            List<JSONObject> tasks = req.store.where("tasks", "assigned", req.user.optInt("id"));
            for (int i = tasks.size() - 1; i >= 0 && out.length() < PAGE; i--) {
                JSONObject t = tasks.get(i);
                JSONObject p = req.store.get("projects", t.optInt("project"));
                if (t.optInt("id") < req.num("nlast_id", 0) && p != null && p.optInt("company") == req.company()) {
                    out.put(Store.obj("date", t.optString("created_at"), "tname", t.optString("name"),
                            "task_id", t.optInt("id"), "member_id", t.optInt("id"), "pr_name", p.optString("title"),
                            "status", String.valueOf(t.optInt("assign_seen"))));
                }
            }
            return Backend.ok("taskasign", out);
        });

        // Marks the sender's notification ncustom_id (a comment notice: 702, another: 703) read
        // (ncustom_status 200) or unread (100).
        for (int code : new int[]{702, 703}) {
            b.on("notification", "nwhat", code, req -> {
                JSONObject n = req.store.get("notifications", req.num("ncustom_id", -1));
                if (n == null || n.optInt("user") != req.user.optInt("id")) {
                    return Backend.fail(-1);
                }
                Store.put(n, "status", req.num("ncustom_status", 200) == 200 ? 1 : 0);
                return Backend.ok();
            });
        }
        // The same for the notice of the sender's assignment to task ncustom_id (707's member_id).
        b.on("notification", "nwhat", 704, req -> {
            JSONObject task = req.store.get("tasks", req.num("ncustom_id", -1));
            if (task == null || task.optInt("assigned") != req.user.optInt("id")) {
                return Backend.fail(-1);
            }
            Store.put(task, "assign_seen", req.num("ncustom_status", 200) == 200 ? 1 : 0);
            return Backend.ok();
        });
    }

    /** The sender's comment notices (or other notifications) with an id below before, newest first. */
    static JSONArray page(Backend.Request req, boolean comments, int before) {
        JSONArray out = new JSONArray();
        List<JSONObject> rows = req.store.where("notifications", "user", req.user.optInt("id"));
        for (int i = rows.size() - 1; i >= 0 && out.length() < PAGE; i--) {
            JSONObject n = rows.get(i);
            if (n.optInt("id") < before && n.has("comment") == comments) {
                out.put(notice(req.store, n));
            }
        }
        return out;
    }

    /** A notice as the poll and the history read it; a comment notice's comment_id is its notification id. */
    static JSONObject notice(Store store, JSONObject n) {
        JSONObject from = store.get("users", n.optInt("from"));
        JSONObject task = store.get("tasks", n.optInt("task"));
        JSONObject project = store.get("projects", n.optInt("project"));
        JSONObject o;
        if (n.has("comment")) {
            JSONObject c = store.get("comments", n.optInt("comment"));
            o = Store.obj("ccd", n.optString("created_at"), "comment", c == null ? "" : c.optString("comment"),
                    "uname", Store.name(from), "tname", task == null ? "" : task.optString("name"),
                    "task_id", n.optInt("task"), "comment_id", n.optInt("id"));
        } else {
            o = Store.obj("date", n.optString("created_at"), "content", n.optString("content"),
                    "user_name", Store.name(from), "task_id", task == null ? null : task.optInt("id"),
                    "project_id", project == null ? null : project.optInt("id"),
                    "project_name", project == null ? null : project.optString("title"));
        }
        Store.put(o, "notification_id", n.optInt("id"));
        Store.put(o, "created_at", n.optString("created_at"));
        Store.put(o, "image", from == null ? "" : from.optString("image"));
        return Store.put(o, "status", n.optInt("status"));
    }

    /**
     * The sender's change of a task (content, in HTML): a notice of it for the task's assignee and
     * followers, the sender aside; for a new comment (comment, else 0) a comment notice.
     */
    static void taskNotice(Backend.Request req, JSONObject task, String content, int comment) {
        JSONArray to = new JSONArray().put(task.optInt("assigned"));
        JSONArray subscribers = task.optJSONArray("subscribers");
        for (int i = 0; subscribers != null && i < subscribers.length(); i++) {
            if (!Store.has(to, subscribers.optInt(i))) {
                to.put(subscribers.optInt(i));
            }
        }
        for (int i = 0; i < to.length(); i++) {
            if (to.optInt(i) > 0 && to.optInt(i) != req.user.optInt("id")) {
                JSONObject n = req.store.add("notifications", Store.obj("company", req.company(), "user", to.optInt(i),
                        "from", req.user.optInt("id"), "content", content, "task", task.optInt("id"),
                        "project", task.optInt("project"), "created_at", Store.now(), "status", 0));
                if (comment > 0) {
                    Store.put(n, "comment", comment);
                }
            }
        }
    }
}
