/*
 * Stand-in backend written for this project (not the app's code): projects, the project board, the
 * archive and the calendar (/android/projects pwhat 200-207, 209, 210, 215; /android/projects/task
 * twhat 300, 301, 310, 322, 328, 330). Projects: status 1 active, 2 archived. Tasks: status 1 todo,
 * 2 doing, 3 done, 4 approved.
 */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class ProjectsApi {

    static void install(Backend b) {
        // The company's active projects (a user sees those of which they are a member).
        b.on("projects", "pwhat", 200, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : active(req)) {
                out.put(project(req.store, p));
            }
            return Backend.ok("projects", out);
        });

        // Edit: p_project_id, p_name, p_desc, p_priority, p_client (-1 none), p_deadline (as shown).
        b.on("projects", "pwhat", 201, req -> {
            JSONObject p = own(req, req.num("p_project_id", -1));
            if (p == null || req.str("p_name").trim().isEmpty()) {
                return Backend.fail(-1);
            }
            fill(p, req);
            log(req, p.optInt("id"), "edited the project %s", "PROJECT", p.optInt("id"), p.optString("title"));
            return Backend.ok();
        });

        // Create from the same fields; answers p_project_id.
        b.on("projects", "pwhat", 202, req -> {
            if (req.str("p_name").trim().isEmpty()) {
                return Backend.fail(-1);
            }
            JSONArray members = new JSONArray();
            members.put(req.user.optInt("id"));
            JSONObject p = req.store.add("projects", Store.obj("company", req.company(), "date", Store.now(),
                    "due", "", "image", "", "status", 1, "creator", req.user.optInt("id"), "members", members));
            fill(p, req);
            String code = req.str("p_name").replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ENGLISH);
            Store.put(p, "code", code.substring(0, Math.min(4, code.length())));
            log(req, p.optInt("id"), "created the project %s", "PROJECT", p.optInt("id"), p.optString("title"));
            return Backend.ok("p_project_id", p.optInt("id"));
        });

        // Archive (managers and admins), activate again, delete (admins): p_project_id.
        b.on("projects", "pwhat", 203, req -> setStatus(req, 2));
        b.on("projects", "pwhat", 204, req -> setStatus(req, 1));
        b.on("projects", "pwhat", 206, req -> {
            JSONObject p = own(req, req.num("p_project_id", -1));
            if (p == null || req.user.optInt("role") != 1) {
                return Backend.fail(-1);
            }
            req.store.remove("tasks", "project", p.optInt("id"));
            req.store.remove("projects", "id", p.optInt("id"));
            return Backend.ok();
        });

        // The archived projects: archive[] {name, pid, des, assigns, t_tasks, c_date, e_date, progress}.
        b.on("projects", "pwhat", 205, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : req.store.where("projects", "company", req.company())) {
                if (p.optInt("status") == 2 && visible(req, p)) {
                    List<JSONObject> tasks = tasks(req.store, p.optInt("id"), 0);
                    int done = 0;
                    for (JSONObject t : tasks) {
                        done += t.optInt("status") >= 3 ? 1 : 0;
                    }
                    out.put(Store.obj("name", p.optString("title"), "pid", p.optInt("id"),
                            "des", p.optString("description"), "assigns", p.optJSONArray("members").length(),
                            "t_tasks", String.valueOf(tasks.size()), "c_date", Store.date(p.optString("date")),
                            "e_date", Store.date(p.optString("due")),
                            "progress", String.valueOf(tasks.isEmpty() ? 0 : done * 100 / tasks.size())));
                }
            }
            return Backend.ok("archive", out);
        });

        // The project's activity, newest first: data.activity[] {title (HTML), date}.
        b.on("projects", "pwhat", 207, req -> {
            JSONObject p = own(req, req.num("p_project_id", -1));
            if (p == null) {
                return Backend.fail(-1);
            }
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject t : tasks(req.store, p.optInt("id"), -1)) {
                rows.add(Store.obj("title", "<b>" + Store.name(req.store.get("users", t.optInt("creator")))
                        + "</b> created <b>" + t.optString("name") + "</b>", "date", Store.date(t.optString("created_at"))));
                for (JSONObject c : req.store.where("comments", "task", t.optInt("id"))) {
                    rows.add(Store.obj("title", "<b>" + Store.name(req.store.get("users", c.optInt("user")))
                            + "</b> commented on <b>" + t.optString("name") + "</b>", "date", c.optString("created_at")));
                }
            }
            for (JSONObject a : req.store.where("project_activity", "project", p.optInt("id"))) {
                rows.add(Store.pick(a, "title", "date"));
            }
            return Backend.ok("data", Store.obj("activity", Store.newestFirst(rows)));
        });

        // The project's archived tasks: data.tasks[] in the board's shape.
        b.on("projects", "pwhat", 209, req -> {
            JSONObject p = own(req, req.num("p_project_id", -1));
            if (p == null) {
                return Backend.fail(-1);
            }
            JSONArray out = new JSONArray();
            for (JSONObject t : tasks(req.store, p.optInt("id"), 1)) {
                out.put(boardTask(req.store, t));
            }
            return Backend.ok("data", Store.obj("tasks", out));
        });

        // Takes task ttask_id of project tproject out of the archive.
        b.on("projects", "pwhat", 210, req -> {
            JSONObject t = task(req);
            if (t == null || t.optInt("archived") != 1) {
                return Backend.fail(-1);
            }
            Store.put(t, "archived", 0);
            log(req, t.optInt("project"), "restored %s", "TASK", t.optInt("id"), t.optString("name"));
            return Backend.ok();
        });

        // Clients and partners: data.contacts[] {name, type, id}; with p_project_id also
        // data.project {id_client}, else data.project null.
        b.on("projects", "pwhat", 215, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : req.store.where("contacts", "company", req.company())) {
                out.put(Store.pick(c, "name", "type", "id"));
            }
            JSONObject p = own(req, req.num("p_project_id", -1));
            return Backend.ok("data", Store.obj("contacts", out,
                    "project", p == null ? null : Store.obj("id_client", p.optInt("client") > 0 ? p.optInt("client") : null)));
        });

        // The board of project tproject: data.todo[], data.doing[], data.done[].
        b.on("projects/task", "twhat", 300, req -> {
            JSONObject p = own(req, req.num("tproject", -1));
            return p == null ? Backend.fail(-1) : Backend.ok("data", columns(req.store, tasks(req.store, p.optInt("id"), 0)));
        });

        // The sender's own tasks in the company's projects, in the same three columns.
        b.on("projects/task", "twhat", 328, req -> Backend.ok("data", columns(req.store, mine(req))));

        // A new task named tnewname in project tproject, given to its creator: data = its id.
        b.on("projects/task", "twhat", 301, req -> {
            JSONObject p = own(req, req.num("tproject", -1));
            if (p == null || req.str("tnewname").trim().isEmpty()) {
                return Backend.fail(-1);
            }
            int user = req.user.optInt("id");
            JSONObject t = req.store.add("tasks", Store.obj("project", p.optInt("id"), "name", req.str("tnewname"),
                    "description", "", "priority", 3, "status", 1, "assigned", user, "creator", user,
                    "deadline", "", "created_at", Store.now(), "archived", 0, "subscribers", new JSONArray()));
            DashboardApi.timeline(req, "created the task %s", "TASK", t.optInt("id"), t.optString("name"));
            return Backend.ok("data", t.optInt("id"));
        });

        // Moves task ttask_id to column ttask_status (1 todo, 2 doing, 3 done).
        b.on("projects/task", "twhat", 310, req -> {
            JSONObject t = task(req);
            int status = req.num("ttask_status", -1);
            if (t == null || status < 1 || status > 4) {
                return Backend.fail(-1);
            }
            Store.put(t, "status", status);
            String[] columns = {"", "To do", "Doing", "Done", "Approved"};
            NotificationsApi.taskNotice(req, t, log(req, t.optInt("project"), "moved %s to " + columns[status], "TASK",
                    t.optInt("id"), t.optString("name")), 0);
            return Backend.ok();
        });

        // Details of project tproject: details[0] in the list's shape with archive (1 archived).
        b.on("projects/task", "twhat", 322, req -> {
            JSONObject p = own(req, req.num("tproject", -1));
            if (p == null) {
                return Backend.fail(-1);
            }
            JSONObject d = project(req.store, p);
            Store.put(d, "archive", p.optInt("status") == 2 ? 1 : 0);
            JSONArray details = new JSONArray();
            details.put(d);
            return Backend.ok("details", details);
        });

        // The sender's tasks that have a deadline, for the calendar: data[] in the
        // Task(JSONObject, int) shape.
        b.on("projects/task", "twhat", 330, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : mine(req)) {
                if (!t.optString("deadline").isEmpty()) {
                    out.put(listTask(req.store, t));
                }
            }
            return Backend.ok("data", out);
        });
    }

    /** A project of the sender's company, or null. */
    static JSONObject own(Backend.Request req, int id) {
        JSONObject p = req.store.get("projects", id);
        return p != null && p.optInt("company") == req.company() ? p : null;
    }

    /** Admins and managers see every project of the company, users those they are members of. */
    private static boolean visible(Backend.Request req, JSONObject p) {
        return req.user.optInt("role") != 2 || Store.has(p.optJSONArray("members"), req.user.optInt("id"));
    }

    /** The company's active projects that the sender sees. */
    static List<JSONObject> active(Backend.Request req) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : req.store.where("projects", "company", req.company())) {
            if (p.optInt("status") == 1 && visible(req, p)) {
                out.add(p);
            }
        }
        return out;
    }

    /** Task ttask_id of a project of the sender's company, or null. */
    static JSONObject task(Backend.Request req) {
        JSONObject t = req.store.get("tasks", req.num("ttask_id", -1));
        return t != null && own(req, t.optInt("project")) != null ? t : null;
    }

    private static JSONObject setStatus(Backend.Request req, int status) {
        JSONObject p = own(req, req.num("p_project_id", -1));
        int role = req.user.optInt("role");
        if (p == null || (role != 1 && role != 3)) {
            return Backend.fail(-1);
        }
        Store.put(p, "status", status);
        log(req, p.optInt("id"), status == 2 ? "archived %s" : "activated %s", "PROJECT", p.optInt("id"), p.optString("title"));
        return Backend.ok();
    }

    /** The form's fields of 201 and 202; a deadline that can't be read leaves the old one. */
    private static void fill(JSONObject p, Backend.Request req) {
        Store.put(p, "title", req.str("p_name"));
        Store.put(p, "description", req.str("p_desc"));
        Store.put(p, "priority", req.num("p_priority", 3));
        Store.put(p, "client", Math.max(0, req.num("p_client", 0)));
        String due = Store.fromForm(req.str("p_deadline"));
        if (due != null) {
            Store.put(p, "due", due);
        }
    }

    /** The Project(JSONObject) shape: title, description, priority, pid, date, due, image, tasks, p_project_code, assign[]. */
    static JSONObject project(Store store, JSONObject p) {
        JSONArray assign = new JSONArray();
        for (JSONObject u : members(store, p)) {
            assign.put(member(u));
        }
        return Store.obj("title", p.optString("title"), "description", p.optString("description"),
                "priority", p.optInt("priority"), "pid", p.optInt("id"), "date", Store.date(p.optString("date")),
                "due", Store.date(p.optString("due")), "image", p.optString("image"),
                "tasks", String.valueOf(tasks(store, p.optInt("id"), 0).size()),
                "p_project_code", p.optString("code"), "assign", assign);
    }

    /** The users that a project's members holds. */
    static List<JSONObject> members(Store store, JSONObject project) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray ids = project.optJSONArray("members");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject u = store.get("users", ids.optInt(i));
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    /** A member as Member(JSONObject) reads it: mname, id, image. */
    static JSONObject member(JSONObject u) {
        return Store.obj("mname", Store.name(u), "id", u.optInt("id"), "image", u.optString("image"));
    }

    /** The tasks of a project: archived 0 or 1, -1 both. */
    private static List<JSONObject> tasks(Store store, int project, int archived) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : store.where("tasks", "project", project)) {
            if (archived == -1 || t.optInt("archived") == archived) {
                out.add(t);
            }
        }
        return out;
    }

    /** The sender's unarchived tasks in the company's projects. */
    private static List<JSONObject> mine(Backend.Request req) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : req.store.where("tasks", "assigned", req.user.optInt("id"))) {
            JSONObject p = own(req, t.optInt("project"));
            if (p != null && p.optInt("status") == 1 && t.optInt("archived") == 0) {
                out.add(t);
            }
        }
        return out;
    }

    /** data.todo, data.doing, data.done (approved tasks are done too). */
    private static JSONObject columns(Store store, List<JSONObject> tasks) {
        JSONArray todo = new JSONArray(), doing = new JSONArray(), done = new JSONArray();
        for (JSONObject t : tasks) {
            int s = t.optInt("status");
            (s == 1 ? todo : s == 2 ? doing : done).put(boardTask(store, t));
        }
        return Store.obj("todo", todo, "doing", doing, "done", done);
    }

    /** The Task(int, JSONObject) shape: name, description, priority, task_id, assigned{image, id_login}, status, comments, checklists, due, id_project, creator. */
    static JSONObject boardTask(Store store, JSONObject t) {
        JSONObject u = store.get("users", t.optInt("assigned"));
        return Store.obj("name", t.optString("name"), "description", t.optString("description"),
                "priority", t.optInt("priority"), "task_id", t.optInt("id"),
                "assigned", Store.obj("image", u == null ? "" : u.optString("image"), "id_login", u == null ? 0 : u.optInt("id")),
                "status", t.optInt("status"), "comments", count(store, "comments", t),
                "checklists", count(store, "checklists", t), "due", deadline(t),
                "id_project", t.optInt("project"), "creator", t.optInt("creator"));
    }

    /** The Task(JSONObject, int) shape: name, description, priority, task_id, id_assigned, image128, status, comments, checklist, deadline, created_at, id_creator. */
    static JSONObject listTask(Store store, JSONObject t) {
        JSONObject u = store.get("users", t.optInt("assigned"));
        return Store.obj("name", t.optString("name"), "description", t.optString("description"),
                "priority", t.optInt("priority"), "task_id", t.optInt("id"),
                "id_assigned", u == null ? null : u.optInt("id"), "image128", u == null ? "" : u.optString("image"),
                "status", t.optInt("status"), "comments", count(store, "comments", t),
                "checklist", count(store, "checklists", t), "deadline", deadline(t),
                "created_at", Store.date(t.optString("created_at")), "id_creator", t.optInt("creator"));
    }

    /** A task's deadline as the app reads it; none is the app's all-zero date, which it shows as no deadline. */
    static String deadline(JSONObject t) {
        String d = Store.date(t.optString("deadline"));
        return d == null ? "0000-00-00 00:00:00" : d;
    }

    private static int count(Store store, String table, JSONObject task) {
        return store.where(table, "task", task.optInt("id")).size();
    }

    /**
     * Keeps an entry of the project's activity and of the company's timeline: the sender did what
     * (%s: the name) to task or project id (type TASK or PROJECT). Answers the activity's title.
     */
    private static String log(Backend.Request req, int project, String what, String type, int id, String name) {
        String title = "<b>" + Store.name(req.user) + "</b> " + what.replace("%s", "<b>" + name + "</b>");
        req.store.add("project_activity", Store.obj("project", project, "user", req.user.optInt("id"),
                "title", title, "date", Store.now()));
        DashboardApi.timeline(req, what, type, id, name);
        return title;
    }
}
