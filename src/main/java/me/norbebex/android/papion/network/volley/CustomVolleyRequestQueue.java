/*
 * Holds one Volley RequestQueue for the whole process, backed by a disk cache in the app's cache
 * directory and HurlStack networking. getInstance builds it on the first call, and later calls
 * return the same object whatever Context they pass.
 */
package me.norbebex.android.papion.network.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public class CustomVolleyRequestQueue {

    private static CustomVolleyRequestQueue instance;
    private RequestQueue requestQueue;
    private static Context appContext;

    private CustomVolleyRequestQueue(Context context) {
        this.appContext = context;
        // Runs after appContext is set because getRequestQueue reads the cache directory from it;
        // swapping the two lines would throw a NullPointerException.
        this.requestQueue = getRequestQueue();
    }


    /**
     * Synchronized so that two threads calling at the same time cannot create two queues.
     */
    public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new CustomVolleyRequestQueue(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes.
            DiskBasedCache cache = new DiskBasedCache(appContext.getCacheDir(), 10 * 1024 * 1024);
            BasicNetwork network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(cache, network);
            // The queue is started once here, so its dispatchers are already running for every
            // later caller.
            requestQueue.start();
        }
        return requestQueue;
    }
}
