/*
 * Stand-in backend written for this project (not the app's code): the company's contacts
 * (/android/manage mwhat 612-616).
 */
package stub.backend;

import org.json.JSONArray;
import org.json.JSONObject;

class ContactsApi {

    static void install(Backend b) {
        // List: data.contacts[] {name, client_id, type, description, email, nipt, phone}.
        b.on("manage", "mwhat", 612, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : req.store.where("contacts", "company", req.company())) {
                out.put(Store.pick(c, "id:client_id", "name", "type", "description", "email", "nipt", "phone"));
            }
            return Backend.ok("data", Store.obj("contacts", out));
        });

        // Create from cname, cdesc, cphone, cemail, cnipt, ctype.
        b.on("manage", "mwhat", 613, req -> {
            JSONObject c = req.store.add("contacts", Store.obj("company", req.company()));
            fill(c, req);
            return Backend.ok("data", c.optInt("id"));
        });

        // Update contact mcontactid of the sender's company.
        b.on("manage", "mwhat", 614, req -> {
            JSONObject c = contact(req);
            if (c == null) {
                return Backend.fail(-1);
            }
            fill(c, req);
            return Backend.ok();
        });

        // Delete contact mcontactid of the sender's company.
        b.on("manage", "mwhat", 615, req -> {
            JSONObject c = contact(req);
            if (c == null) {
                return Backend.fail(-1);
            }
            req.store.remove("contacts", "id", c.optInt("id"));
            return Backend.ok();
        });

        // Types: data.types[] {type} (0 client, 1 partner).
        b.on("manage", "mwhat", 616, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : req.store.where("contact_types", null, null)) {
                out.put(Store.pick(t, "type"));
            }
            return Backend.ok("data", Store.obj("types", out));
        });
    }

    private static JSONObject contact(Backend.Request req) {
        JSONObject c = req.store.get("contacts", req.num("mcontactid", -1));
        return c != null && c.optInt("company") == req.company() ? c : null;
    }

    private static void fill(JSONObject c, Backend.Request req) {
        Store.put(c, "name", req.str("cname"));
        Store.put(c, "description", req.str("cdesc"));
        Store.put(c, "phone", req.str("cphone"));
        Store.put(c, "email", req.str("cemail"));
        Store.put(c, "nipt", req.str("cnipt"));
        Store.put(c, "type", req.num("ctype", 0));
    }
}
