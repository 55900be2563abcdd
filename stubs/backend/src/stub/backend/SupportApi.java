/*
 * Stand-in backend written for this project (not the app's code): support messages
 * (/android/dashboard uwhat 114).
 */
package stub.backend;

class SupportApi {

    static void install(Backend b) {
        // stext, scategory (the spinner position), qsender: kept with the sender and the category.
        b.on("dashboard", "uwhat", 114, req -> {
            req.store.add("support", Store.obj(
                    "user", req.user.optInt("id"), "qsender", req.num("qsender", -1),
                    "category", req.num("scategory", 0), "text", req.str("stext"),
                    "created_at", Store.now()));
            return Backend.ok();
        });
    }
}
