/*
 * Stand-in backend written for this project (not the app's code): the reports screens
 * (/android/reports rwhat 400-406).
 */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

class ReportsApi {

    static final String[] STATUS_KEYS = {"todotask", "doingtask", "donetask", "approvetask"};
    static final boolean[] ALL = {true, true, true, true};

    static void install(Backend b) {
        // Project list (general and projects reports): projects[] {title, id}.
        b.on("reports", "rwhat", 400, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : req.store.where("projects", "company", req.company())) {
                out.put(Store.pick(p, "title", "id"));
            }
            return Backend.ok("projects", out);
        });

        // One project: tasks_by_status[] {status, nr}; tasks_done[] {done, end}: done tasks per end (deadline) day.
        b.on("reports", "rwhat", 401, req -> {
            JSONObject p = project(req);
            if (p == null) {
                return Backend.fail(-1);
            }
            List<JSONObject> tasks = req.store.where("tasks", "project", p.optInt("id"));
            TreeMap<String, Integer> done = new TreeMap<>();
            for (JSONObject t : tasks) {
                if (t.optInt("status") >= 3) {
                    String day = day(t.optString("deadline"));
                    done.put(day, done.containsKey(day) ? done.get(day) + 1 : 1);
                }
            }
            JSONArray line = new JSONArray();
            for (String day : done.keySet()) {
                line.put(Store.obj("done", done.get(day), "end", day));
            }
            return Backend.ok("tasks_by_status", byStatus(tasks), "tasks_done", line);
        });

        // One project's details: project_details {members, tasks, start, end, overdue}, tasks, comulative.
        b.on("reports", "rwhat", 402, req -> {
            JSONObject p = project(req);
            if (p == null) {
                return Backend.fail(-1);
            }
            List<JSONObject> tasks = req.store.where("tasks", "project", p.optInt("id"));
            JSONArray members = p.optJSONArray("members");
            JSONObject details = Store.obj("members", members == null ? 0 : members.length(),
                    "tasks", tasks.size(), "start", p.optString("date"), "end", p.optString("due"),
                    "overdue", overdue(tasks));
            return Backend.ok("project_details", details, "tasks", byStatus(tasks),
                    "comulative", cumulative(tasks, "created_at", ALL));
        });

        // The company's tasks created between rstart_date and rend_date.
        b.on("reports", "rwhat", 403, req -> summary(inRange(companyTasks(req), req)));

        // User list (users report): users[] {title, id}.
        b.on("reports", "rwhat", 404, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject u : req.store.where("users", "company", req.company())) {
                out.put(Store.obj("title", Store.name(u), "id", u.optInt("id")));
            }
            return Backend.ok("users", out);
        });

        // One user's tasks (assigned to them); a user of the secondary role gets only their own.
        b.on("reports", "rwhat", 405, req -> {
            int userId = req.num("ruser_id", -1);
            if (ProfileApi.user(req, userId) == null || (req.user.optInt("role") == 2 && userId != req.user.optInt("id"))) {
                return Backend.fail(-1);
            }
            List<JSONObject> tasks = new ArrayList<>();
            for (JSONObject t : companyTasks(req)) {
                if (t.optInt("assigned") == userId) {
                    tasks.add(t);
                }
            }
            return summary(tasks);
        });

        // One project's cumulative counts within the range, for the statuses whose flag is 1.
        b.on("reports", "rwhat", 406, req -> {
            JSONObject p = project(req);
            if (p == null) {
                return Backend.fail(-1);
            }
            boolean[] on = {req.num("rend_status_todo", 1) == 1, req.num("rend_status_doing", 1) == 1,
                    req.num("rend_status_done", 1) == 1, req.num("rend_status_approve", 1) == 1};
            List<JSONObject> tasks = inRange(req.store.where("tasks", "project", p.optInt("id")), req);
            return Backend.ok("comulative", cumulative(tasks, "created_date", on));
        });
    }

    static JSONObject project(Backend.Request req) {
        return ProjectsApi.own(req, req.num("rproject_id", -1));
    }

    static List<JSONObject> companyTasks(Backend.Request req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : req.store.where("projects", "company", req.company())) {
            out.addAll(req.store.where("tasks", "project", p.optInt("id")));
        }
        return out;
    }

    static JSONObject summary(List<JSONObject> tasks) {
        return Backend.ok("project_details", Store.obj("tasks", tasks.size(), "overdue", overdue(tasks)),
                "tasks", byStatus(tasks), "comulative", cumulative(tasks, "created_at", ALL));
    }

    /** [{status, nr}] for each status that has tasks, in status order. */
    static JSONArray byStatus(List<JSONObject> tasks) {
        int[] n = count(tasks, null);
        JSONArray out = new JSONArray();
        for (int s = 1; s <= 4; s++) {
            if (n[s - 1] > 0) {
                out.put(Store.obj("status", s, "nr", n[s - 1]));
            }
        }
        return out;
    }

    /** Tasks not done (status 1 or 2) whose deadline day has passed. */
    static int overdue(List<JSONObject> tasks) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int n = 0;
        for (JSONObject t : tasks) {
            String deadline = day(t.optString("deadline"));
            if (t.optInt("status") < 3 && !deadline.isEmpty() && deadline.compareTo(today) < 0) {
                n++;
            }
        }
        return n;
    }

    /** For each day a task was created: how many tasks created up to that day are in each status. */
    static JSONArray cumulative(List<JSONObject> tasks, String dateKey, boolean[] on) {
        TreeSet<String> days = new TreeSet<>();
        for (JSONObject t : tasks) {
            days.add(day(t.optString("created_at")));
        }
        JSONArray out = new JSONArray();
        for (String d : days) {
            int[] n = count(tasks, d);
            JSONObject row = Store.obj(dateKey, d + " 00:00:00");
            for (int i = 0; i < 4; i++) {
                if (on[i]) {
                    Store.put(row, STATUS_KEYS[i], n[i]);
                }
            }
            out.put(row);
        }
        return out;
    }

    /** Tasks per status (1-4), of those created on or before the given day (null: all). */
    static int[] count(List<JSONObject> tasks, String upTo) {
        int[] n = new int[4];
        for (JSONObject t : tasks) {
            int s = t.optInt("status");
            if (s >= 1 && s <= 4 && (upTo == null || day(t.optString("created_at")).compareTo(upTo) <= 0)) {
                n[s - 1]++;
            }
        }
        return n;
    }

    /** Tasks created between rstart_date and rend_date ("yyyy-M-d H:m"); an empty bound is open. */
    static List<JSONObject> inRange(List<JSONObject> tasks, Backend.Request req) {
        Date start = parse(req.str("rstart_date"), "yyyy-M-d H:m");
        Date end = parse(req.str("rend_date"), "yyyy-M-d H:m");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : tasks) {
            Date created = parse(t.optString("created_at"), "yyyy-MM-dd HH:mm:ss");
            if (created != null && (start == null || !created.before(start)) && (end == null || !created.after(end))) {
                out.add(t);
            }
        }
        return out;
    }

    static Date parse(String s, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    static String day(String dateTime) {
        return dateTime.length() >= 10 ? dateTime.substring(0, 10) : dateTime;
    }
}
