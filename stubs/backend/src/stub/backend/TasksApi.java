/*
 * Stand-in backend written for this project (not the app's code): the task screen, its comments,
 * checklists, members and attachments (/android/projects/task twhat 302-309, 311-321, 323-327, 329;
 * /android/projects pwhat 211-214, 216). Uploads (twhat 312, pwhat 212) come as
 * multipart/form-data, which the dispatcher does not read: they reach the path's own handler.
 * Tasks: archived 1 = in the archive; task activity is kept in the table task_activity.
 */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TasksApi {

    static void install(Backend b) {
        String t = "projects/task";
        // The task by id: task in the board's shape, project in the Project(JSONObject) shape;
        // 1009 when it is gone, 1008 when a user is no member of its project.
        b.on(t, "twhat", 323, req -> {
            JSONObject task = task(req);
            if (task == null) {
                return Backend.fail(1009);
            }
            JSONObject p = req.store.get("projects", task.optInt("project"));
            if (req.user.optInt("role") == 2 && !Store.has(p.optJSONArray("members"), req.user.optInt("id"))) {
                return Backend.fail(1008);
            }
            return Backend.ok("task", ProjectsApi.boardTask(req.store, task), "project", ProjectsApi.project(req.store, p));
        });

        // Assignee, comments (top level with their childs) and whether the sender follows it.
        b.on(t, "twhat", 305, req -> {
            JSONObject task = task(req);
            if (task == null) {
                return Backend.fail(-1);
            }
            JSONObject u = req.store.get("users", task.optInt("assigned"));
            JSONArray comments = new JSONArray();
            for (JSONObject c : req.store.where("comments", "task", task.optInt("id"))) {
                if (c.optInt("parent") == 0) {
                    JSONObject top = comment(req.store, c);
                    JSONArray childs = new JSONArray();
                    for (JSONObject r : req.store.where("comments", "parent", c.optInt("id"))) {
                        childs.put(comment(req.store, r));
                    }
                    comments.put(Store.put(top, "childs", childs));
                }
            }
            return Backend.ok("data", Store.obj("assign", u == null ? null
                    : Store.obj("image128", u.optString("image"), "name", Store.name(u), "id_login", u.optInt("id")),
                    "comments", comments, "subscribed", Store.has(task.optJSONArray("subscribers"), req.user.optInt("id")) ? 1 : 0));
        });

        // A comment, or a reply to tparent_id: data.commentid.
        b.on(t, "twhat", 303, req -> {
            JSONObject task = task(req);
            if (task == null || req.str("tcomment_content").trim().isEmpty()) {
                return Backend.fail(-1);
            }
            JSONObject c = req.store.add("comments", Store.obj("task", task.optInt("id"), "user", req.user.optInt("id"),
                    "comment", req.str("tcomment_content"), "created_at", Store.now(), "parent", Math.max(0, req.num("tparent_id", 0))));
            log(req, task, "commented on", c.optInt("id"));
            return Backend.ok("data", Store.obj("commentid", c.optInt("id")));
        });

        // Deletes the sender's own comment tcomment_id with its replies.
        b.on(t, "twhat", 304, req -> {
            JSONObject c = req.store.get("comments", req.num("tcomment_id", -1));
            if (c == null || task(req) == null || c.optInt("user") != req.user.optInt("id")) {
                return Backend.fail(-1);
            }
            req.store.remove("comments", "parent", c.optInt("id"));
            req.store.remove("comments", "id", c.optInt("id"));
            return Backend.ok();
        });

        // Archive (306) and delete (311): managers, admins and the task's creator.
        b.on(t, "twhat", 306, req -> {
            JSONObject task = manageable(req);
            if (task == null) {
                return Backend.fail(-1);
            }
            Store.put(task, "archived", 1);
            log(req, task, "archived", 0);
            return Backend.ok();
        });
        b.on(t, "twhat", 311, req -> {
            JSONObject task = manageable(req);
            if (task == null) {
                return Backend.fail(-1);
            }
            int id = task.optInt("id");
            for (JSONObject cl : req.store.where("checklists", "task", id)) {
                req.store.remove("checklist_items", "checklist", cl.optInt("id"));
            }
            for (String table : new String[]{"comments", "checklists", "attachments", "task_activity"}) {
                req.store.remove(table, "task", id);
            }
            req.store.remove("tasks", "id", id);
            return Backend.ok();
        });

        // The project's members: to assign (307) or with their subscription (327): t_members[].
        b.on(t, "twhat", 307, req -> taskMembers(req, false));
        b.on(t, "twhat", 327, req -> taskMembers(req, true));

        // Assigns tmember_id_assigned, or takes the task from them when they have it already.
        b.on(t, "twhat", 308, req -> {
            JSONObject task = task(req);
            JSONObject m = req.store.get("users", req.num("tmember_id_assigned", -1));
            if (task == null || m == null || m.optInt("company") != req.company()) {
                return Backend.fail(-1);
            }
            boolean had = task.optInt("assigned") == m.optInt("id");
            Store.put(task, "assigned", had ? 0 : m.optInt("id"));
            Store.put(task, "assign_seen", 0);
            log(req, task, had ? "took " + Store.name(m) + " off" : "assigned " + Store.name(m) + " to", 0);
            return Backend.ok();
        });

        // Adds the users tallmembers_id_assigned ("1,2,") to the task's followers (those of 321 and 326).
        b.on(t, "twhat", 324, req -> {
            JSONObject task = task(req);
            if (task == null) {
                return Backend.fail(-1);
            }
            JSONArray subscribers = task.optJSONArray("subscribers");
            if (subscribers == null) {
                subscribers = new JSONArray();
                Store.put(task, "subscribers", subscribers);
            }
            for (String id : req.str("tallmembers_id_assigned").split(",")) {
                JSONObject m = id.trim().isEmpty() ? null : req.store.get("users", Integer.parseInt(id.trim()));
                if (m != null && m.optInt("company") == req.company() && !Store.has(subscribers, m.optInt("id"))) {
                    subscribers.put(m.optInt("id"));
                }
            }
            return Backend.ok();
        });

        // A field: 200 priority, 201 deadline (as shown, "d MMM yyyy H:m"), 202 name and
        // description (tupdate_field_value_desc).
        b.on(t, "twhat", 309, req -> {
            JSONObject task = task(req);
            String value = req.str("tupdate_field_value");
            int field = req.num("tupdate_field", -1);
            if (task == null) {
                return Backend.fail(-1);
            } else if (field == 200 && req.num("tupdate_field_value", 0) >= 1 && req.num("tupdate_field_value", 0) <= 3) {
                Store.put(task, "priority", req.num("tupdate_field_value", 3));
            } else if (field == 201 && Store.fromForm(value) != null) {
                Store.put(task, "deadline", Store.fromForm(value));
            } else if (field == 202 && !value.trim().isEmpty()) {
                Store.put(task, "name", value);
                Store.put(task, "description", req.str("tupdate_field_value_desc"));
            } else {
                return Backend.fail(-1);
            }
            log(req, task, "edited", 0);
            return Backend.ok();
        });

        // Checklists: checklist[] {checklist_id, content, c_date, items[]}.
        b.on(t, "twhat", 314, req -> {
            JSONObject task = task(req);
            if (task == null) {
                return Backend.fail(-1);
            }
            JSONArray out = new JSONArray();
            for (JSONObject cl : req.store.where("checklists", "task", task.optInt("id"))) {
                out.put(checklist(req.store, cl));
            }
            return Backend.ok("checklist", out);
        });

        // A new checklist titled ttask_checklist_content: checklist {checklist_id, checked, content, c_date, items[]}.
        b.on(t, "twhat", 319, req -> {
            JSONObject task = task(req);
            if (task == null || req.str("ttask_checklist_content").trim().isEmpty()) {
                return Backend.fail(-1);
            }
            JSONObject cl = req.store.add("checklists", Store.obj("task", task.optInt("id"),
                    "title", req.str("ttask_checklist_content"), "created_at", Store.now()));
            return Backend.ok("checklist", Store.put(checklist(req.store, cl), "checked", false));
        });

        // A new item ttask_checklist_item_content in checklist ttask_checklist_id: checklistitems {checklist_id, checked, content, c_date}.
        b.on(t, "twhat", 317, req -> {
            JSONObject cl = checklistOf(req, req.num("ttask_checklist_id", -1));
            if (cl == null || req.str("ttask_checklist_item_content").trim().isEmpty()) {
                return Backend.fail(-1);
            }
            JSONObject item = req.store.add("checklist_items", Store.obj("checklist", cl.optInt("id"),
                    "content", req.str("ttask_checklist_item_content"), "checked", 0, "created_at", Store.now()));
            return Backend.ok("checklistitems", item(item));
        });

        // Completes checklist ttask_checklist_id (every item checked), or deletes it with its items.
        b.on(t, "twhat", 315, req -> {
            JSONObject cl = checklistOf(req, req.num("ttask_checklist_id", -1));
            if (cl == null) {
                return Backend.fail(-1);
            }
            for (JSONObject i : req.store.where("checklist_items", "checklist", cl.optInt("id"))) {
                Store.put(i, "checked", 1);
            }
            return Backend.ok();
        });
        b.on(t, "twhat", 318, req -> {
            JSONObject cl = checklistOf(req, req.num("ttask_checklist_id", -1));
            if (cl == null) {
                return Backend.fail(-1);
            }
            req.store.remove("checklist_items", "checklist", cl.optInt("id"));
            req.store.remove("checklists", "id", cl.optInt("id"));
            return Backend.ok();
        });

        // Ticks or unticks item ttask_checklist_item_id, or deletes it.
        b.on(t, "twhat", 316, req -> {
            JSONObject i = itemOf(req);
            if (i == null) {
                return Backend.fail(-1);
            }
            Store.put(i, "checked", i.optInt("checked") == 1 ? 0 : 1);
            return Backend.ok();
        });
        b.on(t, "twhat", 320, req -> {
            JSONObject i = itemOf(req);
            if (i == null) {
                return Backend.fail(-1);
            }
            req.store.remove("checklist_items", "id", i.optInt("id"));
            return Backend.ok();
        });

        // Subscribes (ttask_subscribe_param 100) or unsubscribes (200) user ttask_user_id.
        b.on(t, "twhat", 321, req -> {
            JSONObject task = task(req);
            JSONObject u = req.store.get("users", req.num("ttask_user_id", -1));
            int param = req.num("ttask_subscribe_param", -1);
            if (task == null || u == null || u.optInt("company") != req.company() || (param != 100 && param != 200)) {
                return Backend.fail(-1);
            }
            JSONArray kept = new JSONArray();
            JSONArray subscribers = task.optJSONArray("subscribers");
            for (int i = 0; subscribers != null && i < subscribers.length(); i++) {
                if (subscribers.optInt(i) != u.optInt("id")) {
                    kept.put(subscribers.optInt(i));
                }
            }
            if (param == 100) {
                kept.put(u.optInt("id"));
            }
            Store.put(task, "subscribers", kept);
            return Backend.ok();
        });

        // The task's activity, newest first: data.activity[] {title (HTML), date}.
        b.on(t, "twhat", 325, req -> {
            JSONObject task = task(req);
            if (task == null) {
                return Backend.fail(-1);
            }
            List<JSONObject> rows = new ArrayList<JSONObject>();
            rows.add(Store.obj("title", "<b>" + Store.name(req.store.get("users", task.optInt("creator"))) + "</b> created the task",
                    "date", task.optString("created_at")));
            for (JSONObject a : req.store.where("task_activity", "task", task.optInt("id"))) {
                rows.add(Store.pick(a, "title", "date"));
            }
            return Backend.ok("data", Store.obj("activity", Store.newestFirst(rows)));
        });

        // The task's followers: data.members[] {name, image, id_login, profession}.
        b.on(t, "twhat", 326, req -> {
            JSONObject task = task(req);
            if (task == null) {
                return Backend.fail(-1);
            }
            JSONArray out = new JSONArray();
            JSONArray subscribers = task.optJSONArray("subscribers");
            for (int i = 0; subscribers != null && i < subscribers.length(); i++) {
                JSONObject u = req.store.get("users", subscribers.optInt(i));
                if (u != null) {
                    out.put(Store.obj("name", Store.name(u), "image", u.optString("image"), "id_login", u.optInt("id"),
                            "profession", u.optString("profession")));
                }
            }
            return Backend.ok("data", Store.obj("members", out));
        });

        // Attachments of a task (302) or of a project (211, the files of no task): attachment[].
        b.on(t, "twhat", 302, req -> {
            JSONObject task = task(req);
            return task == null ? Backend.fail(-1) : Backend.ok("attachment", attachments(req, "task", task.optInt("id")));
        });
        b.on("projects", "pwhat", 211, req -> {
            JSONObject p = ProjectsApi.own(req, req.num("p_project_id", -1));
            if (p == null) {
                return Backend.fail(-1);
            }
            JSONArray out = new JSONArray();
            for (JSONObject a : req.store.where("attachments", "project", p.optInt("id"))) {
                if (a.optInt("task") == 0) {
                    out.put(attach(req.store, a));
                }
            }
            return Backend.ok("attachment", out);
        });

        // All documents of the company: attachment {projects[], tasks[]}.
        b.on("projects", "pwhat", 216, req -> {
            JSONArray projects = new JSONArray(), tasks = new JSONArray();
            for (JSONObject a : req.store.where("attachments", "id", null)) {
                if (ProjectsApi.own(req, a.optInt("project")) != null) {
                    (a.optInt("task") == 0 ? projects : tasks).put(attach(req.store, a));
                }
            }
            return Backend.ok("attachment", Store.obj("projects", projects, "tasks", tasks));
        });

        // A Dropbox or Drive link: ttask_attach_filename, ttask_attach_link; answers attachment[] with it.
        b.on(t, "twhat", 329, req -> {
            JSONObject task = task(req);
            return task == null ? Backend.fail(-1) : addAttachment(req, task.optInt("project"), task.optInt("id"),
                    req.str("ttask_attach_filename"), req.str("ttask_attach_link"), 0);
        });
        b.on("projects", "pwhat", 214, req -> {
            JSONObject p = ProjectsApi.own(req, req.num("p_project_id", -1));
            return p == null ? Backend.fail(-1) : addAttachment(req, p.optInt("id"), 0,
                    req.str("ttask_attach_filename"), req.str("ttask_attach_link"), 0);
        });

        // Removes the sender's own attachment ttask_attach_id (of the given task or project, or
        // found by its id alone when that id is 0, as from the list of all documents).
        b.on(t, "twhat", 313, req -> removeAttachment(req, "task", req.num("ttask_id", 0)));
        b.on("projects", "pwhat", 213, req -> removeAttachment(req, "project", req.num("p_project_id", 0)));

        // Uploads: multipart fields with the code (twhat 312 / pwhat 212) and the file part "attachment".
        b.open(t, null, 0, req -> upload(req, "twhat", 312));
        b.open("projects", null, 0, req -> upload(req, "pwhat", 212));
    }

    private static JSONObject task(Backend.Request req) {
        return ProjectsApi.task(req);
    }

    /** The task, when the sender is an admin, a manager or its creator. */
    private static JSONObject manageable(Backend.Request req) {
        JSONObject t = task(req);
        return t != null && (req.user.optInt("role") != 2 || t.optInt("creator") == req.user.optInt("id")) ? t : null;
    }

    private static JSONObject taskMembers(Backend.Request req, boolean subscription) {
        JSONObject task = task(req);
        if (task == null) {
            return Backend.fail(-1);
        }
        JSONArray out = new JSONArray();
        for (JSONObject u : ProjectsApi.members(req.store, req.store.get("projects", task.optInt("project")))) {
            JSONObject m = ProjectsApi.member(u);
            if (subscription) {
                Store.put(m, "subscribe", Store.has(task.optJSONArray("subscribers"), u.optInt("id")) ? 1 : 0);
            }
            out.put(m);
        }
        return Backend.ok("t_members", out);
    }

    private static JSONObject comment(Store store, JSONObject c) {
        JSONObject u = store.get("users", c.optInt("user"));
        return Store.obj("comment_id", c.optInt("id"), "comment", c.optString("comment"), "created_date", c.optString("created_at"),
                "image", u == null ? "" : u.optString("image"), "cuser", Store.name(u), "id_user", c.optInt("user"));
    }

    private static JSONObject checklist(Store store, JSONObject cl) {
        JSONArray items = new JSONArray();
        for (JSONObject i : store.where("checklist_items", "checklist", cl.optInt("id"))) {
            items.put(item(i));
        }
        return Store.obj("checklist_id", cl.optInt("id"), "content", cl.optString("title"),
                "c_date", cl.optString("created_at"), "items", items);
    }

    /** An item as CheckListItems reads it: its own id as checklist_id, checked as a boolean. */
    private static JSONObject item(JSONObject i) {
        return Store.obj("checklist_id", i.optInt("id"), "checked", i.optInt("checked") == 1,
                "content", i.optString("content"), "c_date", i.optString("created_at"));
    }

    /** A checklist of a task of the sender's company, or null. */
    private static JSONObject checklistOf(Backend.Request req, int id) {
        JSONObject cl = req.store.get("checklists", id);
        JSONObject t = cl == null ? null : req.store.get("tasks", cl.optInt("task"));
        return t != null && ProjectsApi.own(req, t.optInt("project")) != null ? cl : null;
    }

    private static JSONObject itemOf(Backend.Request req) {
        JSONObject i = req.store.get("checklist_items", req.num("ttask_checklist_item_id", -1));
        return i != null && checklistOf(req, i.optInt("checklist")) != null ? i : null;
    }

    private static JSONArray attachments(Backend.Request req, String field, int id) {
        JSONArray out = new JSONArray();
        for (JSONObject a : req.store.where("attachments", field, id)) {
            out.put(attach(req.store, a));
        }
        return out;
    }

    /** The Attach(JSONObject) shape: attach_id, is_local, attach_url, filename, created_at, uname, user_id. */
    private static JSONObject attach(Store store, JSONObject a) {
        return Store.obj("attach_id", a.optInt("id"), "is_local", a.optInt("is_local"), "attach_url", a.optString("url"),
                "filename", a.optString("filename"), "created_at", a.optString("created_at"),
                "uname", Store.name(store.get("users", a.optInt("user"))), "user_id", a.optInt("user"));
    }

    private static JSONObject addAttachment(Backend.Request req, int project, int task, String filename, String url, int local) {
        if (filename.trim().isEmpty() || url.trim().isEmpty()) {
            return Backend.fail(-1);
        }
        JSONObject a = req.store.add("attachments", Store.obj("project", project, "task", task, "filename", filename,
                "url", url, "is_local", local, "user", req.user.optInt("id"), "created_at", Store.now()));
        JSONArray out = new JSONArray();
        out.put(attach(req.store, a));
        return Backend.ok("attachment", out);
    }

    private static JSONObject removeAttachment(Backend.Request req, String field, int owner) {
        JSONObject a = req.store.get("attachments", req.num("ttask_attach_id", -1));
        if (a == null || ProjectsApi.own(req, a.optInt("project")) == null || a.optInt("user") != req.user.optInt("id")
                || (owner != 0 && a.optInt(field) != owner)) {
            return Backend.fail(-1);
        }
        req.store.remove("attachments", "id", a.optInt("id"));
        return Backend.ok();
    }

    /** A multipart upload: reads the fields, checks the token, keeps the file and lists it. */
    private static JSONObject upload(Backend.Request req, String key, int code) throws Exception {
        String type = req.contentType == null ? "" : req.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            return Backend.fail(404);
        }
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String body = new String(req.body, "ISO-8859-1");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, end);
            String name = attribute(head, "name"), filename = attribute(head, "filename");
            String content = part.substring(end + 4, part.length() - 2);
            if (filename != null) {
                req.params.put(name + ".filename", utf8(filename));
                files.put(name, content.getBytes("ISO-8859-1"));
            } else if (name != null) {
                req.params.put(name, utf8(content));
            }
        }
        String token = req.str("token_");
        req.user = token.isEmpty() ? null : req.store.find("users", "token", token);
        if (req.user == null) {
            return Backend.fail(Backend.BAD_TOKEN);
        }
        byte[] file = files.get("attachment");
        JSONObject task = code == 312 ? task(req) : null;
        JSONObject p = code == 312 ? (task == null ? null : ProjectsApi.own(req, task.optInt("project")))
                : ProjectsApi.own(req, req.num("p_project_id", -1));
        if (req.num(key, -1) != code || file == null || p == null) {
            return Backend.fail(-1);
        }
        String filename = req.str("attachment.filename");
        String stored = req.store.nextId("attachments") + "_" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        req.store.putFile(req.company(), stored, file);
        return addAttachment(req, p.optInt("id"), task == null ? 0 : task.optInt("id"), filename, stored, 1);
    }

    private static String attribute(String head, String attribute) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String utf8(String latin) throws UnsupportedEncodingException {
        return new String(latin.getBytes("ISO-8859-1"), "UTF-8");
    }


    /**
     * Keeps an entry of the task's activity and of the company's timeline, and gives the task's
     * people a notice of it (a comment notice for comment, else 0).
     */
    private static void log(Backend.Request req, JSONObject task, String what, int comment) {
        String title = "<b>" + Store.name(req.user) + "</b> " + what + " <b>" + task.optString("name") + "</b>";
        req.store.add("task_activity", Store.obj("task", task.optInt("id"), "user", req.user.optInt("id"),
                "title", title, "date", Store.now()));
        NotificationsApi.taskNotice(req, task, title, comment);
        DashboardApi.timeline(req, what + " %s", "TASK", task.optInt("id"), task.optString("name"));
    }
}
