/*
 * Stand-in backend written for this project (not the app's code): the dashboard (/android/dashboard
 * uwhat 110 summary, 103/104 timeline pages, 112 global search). The create-task dialog's project
 * list is pwhat 200 (ProjectsApi). Changes of projects and tasks add timeline rows through timeline().
 */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class DashboardApi {

    /** Timeline entries in one page of uwhat 103 and 106. */
    static final int PAGE = 10;

    static void install(Backend b) {
        // Counters of the projects, tasks and users the sender sees, eficens = % of those tasks
        // done or approved; important = open tasks of high priority (1), lastTask = the newest five.
        b.on("dashboard", "uwhat", 110, req -> {
            List<JSONObject> tasks = new ArrayList<JSONObject>();
            int projects = 0;
            for (JSONObject p : ProjectsApi.active(req)) {
                projects++;
                for (JSONObject t : req.store.where("tasks", "project", p.optInt("id"))) {
                    if (t.optInt("archived") == 0) tasks.add(t);
                }
            }
            int done = 0;
            JSONArray important = new JSONArray();
            for (JSONObject t : tasks) {
                if (t.optInt("status") >= 3) done++;
                else if (t.optInt("priority") == 1) important.put(ProjectsApi.listTask(req.store, t));
            }
            Collections.sort(tasks, (x, y) -> y.optString("created_at").compareTo(x.optString("created_at")));
            JSONArray latest = new JSONArray();
            for (int i = 0; i < Math.min(5, tasks.size()); i++) latest.put(ProjectsApi.listTask(req.store, tasks.get(i)));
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
            for (JSONObject p : ProjectsApi.active(req)) {
                if (matches(p.optString("title"), q)) projects.put(Store.obj("title", p.optString("title"), "id", p.optInt("id")));
                for (JSONObject t : req.store.where("tasks", "project", p.optInt("id"))) {
                    if (t.optInt("archived") == 0 && matches(t.optString("name"), q)) {
                        tasks.put(Store.obj("title", t.optString("name"), "id", t.optInt("id")));
                    }
                }
            }
            for (JSONObject u : req.store.where("users", "company", req.company())) {
                if (matches(Store.name(u), q)) users.put(Store.obj("title", Store.name(u), "id", u.optInt("id")));
            }
            return Backend.ok("search", Store.obj("projects", projects, "tasks", tasks, "users", users));
        });
    }

    /**
     * Adds to the company's timeline that the sender did what (%s: the linked name) to task or
     * project id (type TASK or PROJECT), as the app links and shows it.
     */
    static void timeline(Backend.Request req, String what, String type, int id, String name) {
        req.store.add("timeline", Store.obj("company", req.company(), "user", req.user.optInt("id"),
                "content", Store.name(req.user) + " "
                        + what.replace("%s", "<a href=\"?type=" + type + "&id=" + id + "\">" + name + "</a>"),
                "icon", type.equals("TASK") ? 2 : 1, "time", Store.now()));
    }

    private static List<JSONObject> timeline(Backend.Request req) {
        List<JSONObject> rows = req.store.where("timeline", "company", req.company());
        Collections.sort(rows, (x, y) -> x.optInt("id") - y.optInt("id"));
        return rows;
    }

    /** A timeline row as the app reads it: content, id_timeline, time, icon. */
    static JSONObject entry(JSONObject t) {
        return Store.obj("content", t.optString("content"), "id_timeline", t.optInt("id"),
                "time", t.optString("time"), "icon", t.optInt("icon"));
    }

    private static boolean matches(String text, String q) {
        return !q.isEmpty() && text.toLowerCase(Locale.ENGLISH).contains(q);
    }
}
