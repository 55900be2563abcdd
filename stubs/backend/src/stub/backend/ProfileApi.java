/*
 * Stand-in backend written for this project (not the app's code): the profile (/android/user uwhat
 * 501-503) and a user's activity timeline (/android/dashboard uwhat 106).
 */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class ProfileApi {

    static void install(Backend b) {
        // Header and account tab: details{projects_nr, tasks_nr, progress, user[0]} of user quser.
        // The account of an admin (role 1) is the company's: name, phone, e-mail are the company's.
        b.on("user", "uwhat", 503, req -> {
            JSONObject u = user(req, req.num("quser", -1));
            if (u == null) {
                return Backend.fail(-1);
            }
            int id = u.optInt("id"), projects = 0, tasks = 0, done = 0;
            for (JSONObject p : req.store.where("projects", "company", req.company())) {
                projects += Store.has(p.optJSONArray("members"), id) ? 1 : 0;
            }
            for (JSONObject t : req.store.where("tasks", "assigned", id)) {
                if (t.optInt("archived") == 0) {
                    tasks++;
                    done += t.optInt("status") >= 3 ? 1 : 0;
                }
            }
            JSONObject c = req.store.get("companies", req.company());
            boolean admin = u.optInt("role") == 1;
            JSONObject shown = Store.obj("name", admin ? c.optString("name") : u.optString("name"),
                    "surname", u.optString("surname"), "profession", u.optString("profession"),
                    "image", u.optString("image"), "username", u.optString("username"),
                    "phone", admin ? c.optString("phone") : u.optString("phone"),
                    "email", admin ? c.optString("email") : u.optString("email"),
                    "education", u.optString("education"), "about", u.optString("about"),
                    "website", c.optString("website"), "location", c.optString("location"));
            return Backend.ok("details", Store.obj("projects_nr", projects, "tasks_nr", tasks,
                    "progress", tasks == 0 ? 0 : done * 100 / tasks, "user", new JSONArray().put(shown)));
        });

        // Account details of the sender: -200 when psender is not the signed-in user, -100 when
        // another user has the username.
        b.on("user", "uwhat", 501, req -> {
            if (req.num("psender", -1) != req.user.optInt("id")) {
                return Backend.fail(-200);
            }
            JSONObject other = req.store.find("users", "username", req.str("pusrusername"));
            if (req.str("pusrusername").isEmpty() || other != null && other.optInt("id") != req.user.optInt("id")) {
                return Backend.fail(-100);
            }
            Store.put(req.user, "username", req.str("pusrusername"));
            if (req.user.optInt("role") == 1) {
                JSONObject c = req.store.get("companies", req.company());
                Store.put(c, "name", req.str("pcmpname"));
                Store.put(c, "location", req.str("pcmpaddress"));
                Store.put(c, "website", req.str("pcmpwebsite"));
                Store.put(c, "email", req.str("pusremail"));
                Store.put(c, "phone", req.str("pusrphone"));
            } else {
                String[][] fields = {{"pusrname", "name"}, {"pusrsurname", "surname"}, {"pusremail", "email"},
                        {"pusrprofession", "profession"}, {"pusrphone", "phone"},
                        {"pusreducation", "education"}, {"pusrabout", "about"}};
                for (String[] f : fields) {
                    Store.put(req.user, f[1], req.str(f[0]));
                }
            }
            return Backend.ok();
        });

        // Password: pusrpassword is the current one (-200 when wrong), pusrpassword_new the new.
        b.on("user", "uwhat", 502, req -> {
            if (req.num("psender", -1) != req.user.optInt("id")
                    || !req.str("pusrpassword").equals(req.user.optString("password"))) {
                return Backend.fail(-200);
            }
            Store.put(req.user, "password", req.str("pusrpassword_new"));
            return Backend.ok();
        });

        // Activity of user qsender, newest first, page lid (0, 1, ...):
        // timeline[]{id_timeline, content, icon, time}.
        b.on("dashboard", "uwhat", 106, req -> {
            List<JSONObject> rows = req.store.where("timeline", "user", req.num("qsender", -1));
            rows.removeIf(t -> t.optInt("company") != req.company());
            rows.sort((x, y) -> y.optString("time").equals(x.optString("time"))
                    ? y.optInt("id") - x.optInt("id") : y.optString("time").compareTo(x.optString("time")));
            JSONArray out = new JSONArray();
            int from = Math.max(0, req.num("lid", 0)) * DashboardApi.PAGE;
            for (int i = from; i < rows.size() && i < from + DashboardApi.PAGE; i++) {
                out.put(DashboardApi.entry(rows.get(i)));
            }
            return Backend.ok("timeline", out);
        });
    }

    /** User id of the sender's company, or null. */
    static JSONObject user(Backend.Request req, int id) {
        JSONObject u = req.store.get("users", id);
        return u != null && u.optInt("company") == req.company() ? u : null;
    }
}
