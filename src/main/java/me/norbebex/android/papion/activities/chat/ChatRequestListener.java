package me.norbebex.android.papion.activities.chat;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestObserver;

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

    @Override
    public void onResponse(String response) {
        loading.setVisibility(View.GONE);
        observer.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loading.setVisibility(View.GONE);
        observer.onError(error);
    }
}
