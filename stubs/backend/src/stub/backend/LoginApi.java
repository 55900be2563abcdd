/*
 * Stand-in backend written for this project (not the app's code): sign-in (/android/login) and
 * company sign-up (/android/manage mwhat 606) against the Store.
 */
package stub.backend;

import org.json.JSONObject;

import java.security.SecureRandom;

class LoginApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void install(Backend b) {
        // uname, upass (and the last token _token, a time stamp token) -> details of the user and a
        // new session token in data; a wrong user, password or a deactivated user is refused (1008).
        b.open("login", null, 0, req -> {
            JSONObject u = req.store.find("users", "username", req.str("uname"));
            if (u == null || !u.optString("password").equals(req.str("upass")) || u.optInt("active") != 0) {
                return Backend.fail(1008);
            }
            String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            Store.put(u, "token", token);
            return Backend.ok("data", token, "details", Store.obj(
                    "uid", u.optInt("id"),
                    "uimg", u.optString("image"),
                    "uname", Store.name(u),
                    "urol", u.optInt("role"),
                    "id_company", u.optInt("company"),
                    "uprofession", u.optString("profession")));
        });

        // Company sign-up: the company and its first user (role 1); -100 when the username is taken.
        // Sent before any session exists (token_ is the device id).
        b.open("manage", "mwhat", 606, req -> {
            if (req.store.find("users", "username", req.str("musername")) != null) {
                return Backend.fail(-100);
            }
            JSONObject c = req.store.add("companies", Store.obj(
                    "name", req.str("mname"), "website", req.str("mwebsite"), "phone", req.str("mphone"),
                    "location", req.str("mlocation"), "email", req.str("memail")));
            req.store.add("users", Store.obj(
                    "company", c.optInt("id"), "username", req.str("musername"),
                    "password", req.str("mpassword"), "token", "", "name", req.str("mname"), "surname", "",
                    "profession", "Admin", "image", "", "role", 1, "department", 0,
                    "email", req.str("memail"), "phone", req.str("mphone"), "active", 0));
            return Backend.ok();
        });
    }
}
