/*
 * Stand-in backend written for this project (not the app's code): the company's users and
 * departments (/android/manage mwhat 600-605, 607-611). Admins (role 1) make the changes; a delete
 * asks for the sender's own password.
 */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

class ManageApi {

    static void install(Backend b) {
        // Users list: users[] {name, department_id, dname, profession, image, user_id, role, email,
        // username, active (0 = active)}; the admins are not managed here.
        b.on("manage", "mwhat", 600, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject u : req.store.where("users", "company", req.company())) {
                if (u.optInt("role") == 1) continue;
                JSONObject d = department(req, u.optInt("department"));
                JSONObject row = Store.pick(u, "id:user_id", "profession", "image", "role", "email", "username", "active");
                Store.put(row, "name", Store.name(u));
                Store.put(row, "department_id", d == null ? null : d.optInt("id"));
                Store.put(row, "dname", d == null ? null : d.optString("name"));
                out.put(row);
            }
            return Backend.ok("users", out);
        });

        // Activate (mstatus 0) or deactivate (2) the user the app sends as msender.
        b.on("manage", "mwhat", 601, req -> {
            JSONObject u = user(req, req.num("msender", -1));
            if (!admin(req) || u == null) return Backend.fail(-1);
            Store.put(u, "active", req.num("mstatus", 0));
            return Backend.ok();
        });

        // Delete user mdelid, behind the sender's password mpass (1008 when wrong).
        b.on("manage", "mwhat", 602, req -> {
            if (!req.user.optString("password").equals(req.str("mpass"))) return Backend.fail(1008);
            JSONObject u = user(req, req.num("mdelid", -1));
            if (!admin(req) || u == null) return Backend.fail(-1);
            req.store.remove("users", "id", u.optInt("id"));
            return Backend.ok();
        });

        // The user form's choices: data.departments[] {department_id, name}, data.roles[] (3 manager, 2 user).
        b.on("manage", "mwhat", 603, req -> {
            JSONArray deps = new JSONArray();
            for (JSONObject d : req.store.where("departments", "company", req.company())) {
                deps.put(Store.pick(d, "id:department_id", "name"));
            }
            return Backend.ok("data", Store.obj("departments", deps, "roles", new JSONArray().put(3).put(2)));
        });

        // Create a user; -100 when the username is taken.
        b.on("manage", "mwhat", 604, req -> {
            if (!admin(req)) return Backend.fail(-1);
            if (req.store.find("users", "username", req.str("musername")) != null) return Backend.fail(-100);
            JSONObject u = req.store.add("users", Store.obj(
                    "company", req.company(), "username", req.str("musername"), "password", req.str("mpassword"),
                    "token", "", "name", req.str("mname"), "surname", req.str("msurname"),
                    "profession", req.str("mprofession"), "image", "", "email", req.str("memail"),
                    "phone", "", "active", 0));
            setRoleAndDepartment(req, u);
            return Backend.ok();
        });

        // Change the role and department of user muserid.
        b.on("manage", "mwhat", 605, req -> {
            JSONObject u = user(req, req.num("muserid", -1));
            if (!admin(req) || u == null) return Backend.fail(-1);
            setRoleAndDepartment(req, u);
            return Backend.ok();
        });

        // Departments list: departments[] {name, department_id, description, mgr_id, mgr_name}.
        b.on("manage", "mwhat", 607, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject d : req.store.where("departments", "company", req.company())) {
                JSONObject m = user(req, d.optInt("manager"));
                JSONObject row = Store.pick(d, "id:department_id", "name", "description");
                Store.put(row, "mgr_id", m == null ? null : m.optInt("id"));
                Store.put(row, "mgr_name", m == null ? null : Store.name(m));
                out.put(row);
            }
            return Backend.ok("departments", out);
        });

        // Delete department mdepid behind the sender's password; its users are left without one.
        b.on("manage", "mwhat", 608, req -> {
            if (!req.user.optString("password").equals(req.str("mpass"))) return Backend.fail(1008);
            JSONObject d = department(req, req.num("mdepid", -1));
            if (!admin(req) || d == null) return Backend.fail(-1);
            for (JSONObject u : req.store.where("users", "department", d.optInt("id"))) {
                Store.put(u, "department", 0);
            }
            req.store.remove("departments", "id", d.optInt("id"));
            return Backend.ok();
        });

        // The department form's manager choices: data.managers[] {id, name} (the company's managers).
        b.on("manage", "mwhat", 609, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject u : req.store.where("users", "company", req.company())) {
                if (u.optInt("role") == 3) out.put(Store.obj("id", u.optInt("id"), "name", Store.name(u)));
            }
            return Backend.ok("data", Store.obj("managers", out));
        });

        // Create a department from mname, mdesc, mmanager (-1: none).
        b.on("manage", "mwhat", 610, req -> {
            if (!admin(req)) return Backend.fail(-1);
            fillDepartment(req, req.store.add("departments", Store.obj("company", req.company())));
            return Backend.ok();
        });

        // Update department mdepartament.
        b.on("manage", "mwhat", 611, req -> {
            JSONObject d = department(req, req.num("mdepartament", -1));
            if (!admin(req) || d == null) return Backend.fail(-1);
            fillDepartment(req, d);
            return Backend.ok();
        });
    }

    private static boolean admin(Backend.Request req) {
        return req.user.optInt("role") == 1;
    }

    private static JSONObject user(Backend.Request req, int id) {
        return ProfileApi.user(req, id);
    }

    /** A department of the sender's company, or null. */
    private static JSONObject department(Backend.Request req, int id) {
        JSONObject d = req.store.get("departments", id);
        return d != null && d.optInt("company") == req.company() ? d : null;
    }

    private static void setRoleAndDepartment(Backend.Request req, JSONObject u) {
        Store.put(u, "role", req.num("mrole", 2) == 3 ? 3 : 2);
        JSONObject d = department(req, req.num("mdepartament", -1));
        Store.put(u, "department", d == null ? 0 : d.optInt("id"));
    }

    private static void fillDepartment(Backend.Request req, JSONObject d) {
        JSONObject m = user(req, req.num("mmanager", -1));
        Store.put(d, "name", req.str("mname"));
        Store.put(d, "description", req.str("mdesc"));
        Store.put(d, "manager", m == null ? 0 : m.optInt("id"));
    }
}
