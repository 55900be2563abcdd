package me.norbebex.android.papion.network.volley;

import android.content.Context;

import com.android.volley.t;
import com.android.volley.toolbox.a_2;
import com.android.volley.toolbox.d;
import com.android.volley.toolbox.l;

/**
 * Process-wide holder for one request queue.
 */
public class CustomVolleyRequestQueue {

    private static CustomVolleyRequestQueue instance;
    private t requestQueue;
    private static Context appContext;

    private CustomVolleyRequestQueue(Context context) {
        // Writes a static field, so the context of the first caller stays for the life of the
        // process.
        this.appContext = context;
        this.requestQueue = getRequestQueue();
    }


    public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
        // Later calls ignore their context once the instance exists.
        if (instance == null) {
            instance = new CustomVolleyRequestQueue(context);
        }
        return instance;
    }

    public t getRequestQueue() {
        if (requestQueue == null) {
            // Disk cache under the app cache directory, capped at 10 * 1024 * 1024 = 10,485,760
            // bytes.
            d cache = new d(appContext.getCacheDir(), 10 * 1024 * 1024);
            a_2 network = new a_2(new l());
            // Built once and reused afterwards.
            requestQueue = new t(cache, network);
            requestQueue.a();
        }
        return requestQueue;
    }
}
