/*
 * Callback for restoring one archived task. It carries the fragment, the task and the row it sits
 * on. The body of the request comes from the task, and a reply whose response is 1000 makes the
 * fragment drop that row.
 */
package me.norbebex.android.papion.activities.projects.fragments;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONObject;

/**
 * Takes an archived task out of the archive (pwhat 210); on success its row goes and the board
 * reloads, else a short message says so.
 */
class RestoreTaskCallback implements RequestReporter {
    final ProjectActivityFragment fragment;
    final Task task;
    final int position;

    RestoreTaskCallback(ProjectActivityFragment fragment, Task task, int position) {
        this.fragment = fragment;
        this.task = task;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Any other code, like an unparsable reply, takes the same error path as a network
            // failure.
            if (new JSONObject(response).getInt("response") == 1000) {
                fragment.onTaskRestored(position);
            } else {
                onError(null);
            }
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // getActivity() is null once the fragment is detached, and then no toast is shown.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.error_unarchive_task, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The Context passed in is the fragment's activity, as passed by sendRequest.
        return task.buildProjectTaskParams(context);
    }
}
