/*
 * Stand-in backend (not the app's code): the notification history (/android/notification nwhat 701
 * full load, 705-707 older pages). Marking read or unread (702, 703, 704) is ProjectsApi's and
 * TasksApi's; they take a notification id, so a comment notice gives its notification id as
 * comment_id too. A comment notice is a notifications row with a "comment" field.
 */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class NotificationsApi {

    /** Rows per page; the app takes a shorter page for the last one. */
    static final int PAGE = 20;

    static void install(Backend b) {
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
    }

    /** The sender's comment notices (or other notifications) with an id below before, newest first. */
    static JSONArray page(Backend.Request req, boolean comments, int before) {
        JSONArray out = new JSONArray();
        List<JSONObject> rows = req.store.where("notifications", "user", req.user.optInt("id"));
        for (int i = rows.size() - 1; i >= 0 && out.length() < PAGE; i--) {
            JSONObject n = rows.get(i);
            if (n.optInt("id") >= before || n.has("comment") != comments) {
                continue;
            }
            JSONObject from = req.store.get("users", n.optInt("from"));
            JSONObject task = req.store.get("tasks", n.optInt("task"));
            JSONObject project = req.store.get("projects", n.optInt("project"));
            if (comments) {
                JSONObject c = req.store.get("comments", n.optInt("comment"));
                out.put(Store.obj("ccd", n.optString("created_at"), "comment", c == null ? "" : c.optString("comment"),
                        "uname", from.optString("name") + " " + from.optString("surname"),
                        "image", from.optString("image"), "tname", task == null ? "" : task.optString("name"),
                        "task_id", n.optInt("task"), "comment_id", n.optInt("id"), "created_at", n.optString("created_at"),
                        "notification_id", n.optInt("id"), "status", n.optInt("status")));
            } else {
                out.put(Store.obj("date", n.optString("created_at"), "content", n.optString("content"),
                        "image", from == null ? "" : from.optString("image"), "notification_id", n.optInt("id"),
                        "task_id", task == null ? null : task.optInt("id"),
                        "project_id", project == null ? null : project.optInt("id"),
                        "project_name", project == null ? null : project.optString("title"),
                        "created_at", n.optString("created_at"), "status", n.optInt("status")));
            }
        }
        return out;
    }
}
