/*
 * Stand-in backend (not the app's code): the dashboard (/android/dashboard uwhat 110 summary,
 * 103/104 timeline pages, 112 global search) and the notification poll (/android/notification
 * nwhat 700). The create-task dialog's project list is pwhat 200 (ProjectsApi).
 */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class DashboardApi {

    /** Timeline entries in one page of uwhat 103. */
    static final int PAGE = 10;

    static void install(Backend b) {
        // Counters of the projects, tasks and users the sender sees, eficens = % of those tasks
        // done or approved; important = open tasks of high priority (1), lastTask = the newest five.
        b.on("dashboard", "uwhat", 110, req -> {
            List<JSONObject> tasks = new ArrayList<JSONObject>();
            int projects = 0;
            for (JSONObject p : projects(req)) {
                projects++;
                for (JSONObject t : req.store.where("tasks", "project", p.optInt("id"))) {
                    if (t.optInt("archived") == 0) tasks.add(t);
                }
            }
            int done = 0;
            JSONArray important = new JSONArray();
            for (JSONObject t : tasks) {
                if (t.optInt("status") >= 3) done++;
                else if (t.optInt("priority") == 1) important.put(task(req.store, t));
            }
            Collections.sort(tasks, (x, y) -> y.optString("created_at").compareTo(x.optString("created_at")));
            JSONArray latest = new JSONArray();
            for (int i = 0; i < Math.min(5, tasks.size()); i++) latest.put(task(req.store, tasks.get(i)));
            return Backend.ok("details", Store.obj("projects", projects, "tasks", tasks.size(),
                    "users", req.store.where("users", "company", req.company()).size(),
                    "eficens", tasks.isEmpty() ? 0 : done * 100 / tasks.size(),
                    "important", important, "lastTask", latest));
        });

        // The company's timeline, newest first, PAGE entries a page; lid = the page number.
        b.on("dashboard", "uwhat", 103, req -> {
            List<JSONObject> rows = timeline(req);
            Collections.reverse(rows);
            JSONArray out = new JSONArray();
            for (int i = req.num("lid", 0) * PAGE; i >= 0 && i < rows.size() && out.length() < PAGE; i++) {
                out.put(entry(rows.get(i)));
            }
            return Backend.ok("timeline", out);
        });

        // Entries newer than id fid (all without it), oldest first: the app inserts each on top.
        b.on("dashboard", "uwhat", 104, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : timeline(req)) {
                if (t.optInt("id") > req.num("fid", 0)) out.put(entry(t));
            }
            return Backend.ok("timeline", out);
        });

        // Projects, tasks and users whose name holds usearch (any case): search{projects, tasks, users}[]{title, id}.
        b.on("dashboard", "uwhat", 112, req -> {
            String q = req.str("usearch").trim().toLowerCase(Locale.ENGLISH);
            JSONArray projects = new JSONArray(), tasks = new JSONArray(), users = new JSONArray();
            for (JSONObject p : projects(req)) {
                if (matches(p.optString("title"), q)) projects.put(Store.obj("title", p.optString("title"), "id", p.optInt("id")));
                for (JSONObject t : req.store.where("tasks", "project", p.optInt("id"))) {
                    if (t.optInt("archived") == 0 && matches(t.optString("name"), q)) {
                        tasks.put(Store.obj("title", t.optString("name"), "id", t.optInt("id")));
                    }
                }
            }
            for (JSONObject u : req.store.where("users", "company", req.company())) {
                if (matches(name(u), q)) users.put(Store.obj("title", name(u), "id", u.optInt("id")));
            }
            return Backend.ok("search", Store.obj("projects", projects, "tasks", tasks, "users", users));
        });

        // The poll: unseen chat messages to the sender and the sender's unread notices, comment
        // notices (rows with a "comment", as NotificationsApi keeps them) apart from the others; the
        // app keeps the ids it has shown.
        b.on("notification", "nwhat", 700, req -> {
            int me = req.user.optInt("id");
            JSONArray messages = new JSONArray();
            for (JSONObject m : req.store.where("messages", "to", me)) {
                if (m.optInt("seen") == 0) {
                    messages.put(Store.obj("user_name", name(req.store.get("users", m.optInt("from"))),
                            "id_login", m.optInt("from"), "chat_id", m.optInt("id"),
                            "content", m.optString("content"), "created_at", m.optString("created_at")));
                }
            }
            JSONArray comments = new JSONArray(), notifications = new JSONArray();
            for (JSONObject n : req.store.where("notifications", "user", me)) {
                if (n.optInt("status") != 0) continue;
                JSONObject from = req.store.get("users", n.optInt("from"));
                JSONObject t = req.store.get("tasks", n.optInt("task"));
                JSONObject p = req.store.get("projects", n.optInt("project"));
                if (n.has("comment")) {
                    JSONObject c = req.store.get("comments", n.optInt("comment"));
                    comments.put(Store.obj("comment", c == null ? "" : c.optString("comment"), "notification_id", n.optInt("id"),
                            "uname", name(from), "tname", t == null ? "" : t.optString("name"), "task_id", n.optInt("task")));
                } else {
                    notifications.put(Store.obj("content", n.optString("content"),
                            "image", from == null ? "" : from.optString("image"), "user_name", name(from),
                            "notification_id", n.optInt("id"), "task_id", t == null ? null : t.optInt("id"),
                            "project_id", p == null ? null : p.optInt("id"), "created_at", n.optString("created_at"),
                            "project_name", p == null ? null : p.optString("title"), "status", n.optInt("status")));
                }
            }
            return Backend.ok("messages", messages, "comments", comments, "notifications", notifications);
        });
    }

    /** The company's active projects the sender sees (a user those of which they are a member). */
    private static List<JSONObject> projects(Backend.Request req) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : req.store.where("projects", "company", req.company())) {
            if (p.optInt("status") == 1 && (req.user.optInt("role") != 2 || has(p.optJSONArray("members"), req.user.optInt("id")))) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<JSONObject> timeline(Backend.Request req) {
        List<JSONObject> rows = req.store.where("timeline", "company", req.company());
        Collections.sort(rows, (x, y) -> x.optInt("id") - y.optInt("id"));
        return rows;
    }

    private static JSONObject entry(JSONObject t) {
        return Store.obj("content", t.optString("content"), "id_timeline", t.optInt("id"),
                "time", t.optString("time"), "icon", t.optInt("icon"));
    }

    /** A task in the Task(JSONObject, int) shape. */
    private static JSONObject task(Store store, JSONObject t) {
        JSONObject u = store.get("users", t.optInt("assigned"));
        String deadline = t.optString("deadline");
        return Store.obj("name", t.optString("name"), "description", t.optString("description"),
                "priority", t.optInt("priority"), "task_id", t.optInt("id"),
                "id_assigned", u == null ? null : u.optInt("id"), "image128", u == null ? "" : u.optString("image"),
                "status", t.optInt("status"), "comments", store.where("comments", "task", t.optInt("id")).size(),
                "checklist", store.where("checklists", "task", t.optInt("id")).size(),
                "deadline", deadline.isEmpty() ? "0000-00-00 00:00:00" : deadline.length() == 10 ? deadline + " 00:00:00" : deadline,
                "created_at", t.optString("created_at"), "id_creator", t.optInt("creator"));
    }

    private static boolean has(JSONArray ids, int id) {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.optInt(i) == id) return true;
        }
        return false;
    }

    private static boolean matches(String text, String q) {
        return !q.isEmpty() && text.toLowerCase(Locale.ENGLISH).contains(q);
    }

    private static String name(JSONObject user) {
        return user == null ? "" : (user.optString("name") + " " + user.optString("surname")).trim();
    }
}
