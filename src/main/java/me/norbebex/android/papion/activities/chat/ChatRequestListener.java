/*
 * Sends a chat-path POST for any RequestObserver and hides the loading view on both outcomes
 * before passing on the reply or the error. ChatListActivity and ChatRoomActivity both send
 * through send, so each of their requests carries ChatListActivity.REQUEST_TAG.
 */
package me.norbebex.android.papion.activities.chat;

import android.content.Context;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestObserver;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.utility.Utils;

/**
 * Hands the answer or the error of one chat request to its observer and hides the spinner.
 */
class ChatRequestListener implements Response.Listener<String>, Response.ErrorListener {
    final View loading;
    final RequestObserver observer;

    ChatRequestListener(View loading, RequestObserver observer) {
        this.loading = loading;
        this.observer = observer;
    }

    /**
     * Posts one chat request; without a network the no-internet view shows instead.
     */
    static void send(Context context, RequestQueue requestQueue, View loading, View noInternetLayout,
                     RequestObserver observer) {
        // The network is checked before the spinner shows, so when it fails the spinner stays
        // hidden and the observer is never called.
        if (!Utils.isNetworkAvailable(context)) {
            noInternetLayout.setVisibility(View.VISIBLE);
            return;
        }
        loading.setVisibility(View.VISIBLE);
        // One object serves as both the success listener and the error listener.
        ChatRequestListener listener = new ChatRequestListener(loading, observer);
        CustomStringRequest request = new CustomStringRequest(Request.Method.POST, Utils.getChatUrl(context),
                null, listener, listener, observer.getParams(context));
        // Both chat screens cancel by this tag in onStop.
        request.setTag(ChatListActivity.REQUEST_TAG);
        requestQueue.add(request);
    }

    @Override
    public void onResponse(String response) {
        // The spinner is hidden before the observer runs, so an observer that sends again shows it
        // anew.
        loading.setVisibility(View.GONE);
        observer.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loading.setVisibility(View.GONE);
        observer.onError(error);
    }
}
