/*
 * Posts one comment and applies the reply to the first fragment, cast to CommentsFragment.
 * getParams builds the request from the comment and the activity's task. On code 1000 the server's
 * comment id is stored in the comment, which is appended to the adapter followed by a kind-5
 * comment carrying the same id. After any parsed reply code the empty view is refreshed and the
 * pager moves to page 0. Failures put the text back in the input box and offer a retry through
 * RetryCommentListener.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.fragments.CommentsFragment;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class PostCommentCallback implements RequestReporter {

    final ViewTaskActivity activity;
    final Comment comment;

    PostCommentCallback (ViewTaskActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject apiResponse = new JSONObject(response);
            int responseCode = apiResponse.getInt("response");
            if (responseCode == 1000) {
                // The id must be set before adding, since the second, kind-5 entry copies it from
                // comment.
                comment.setCommentId(apiResponse.getJSONObject("data").getInt("commentid"));
                ((CommentsFragment) activity.fragments.get(0)).adapter.addComment(comment);
                ((CommentsFragment) activity.fragments.get(0)).adapter.addComment(new Comment().setCommentId(comment.getCommentId()).setKind(5));
                ((CommentsFragment) activity.fragments.get(0)).adapter.notifyDataSetChanged();
                ((CommentsFragment) activity.fragments.get(0)).adapter.hasStableIds();
                // Cleared only after a successful post, so a failed one keeps it.
                activity.pendingTitle = null;
            } else {
                onError(null);
            }
            ((CommentsFragment) activity.fragments.get(0)).updateEmptyView();
            if (activity.viewPager.getCurrentItem() != 0) {
                activity.viewPager.setCurrentItem(0, true);
            }
        } catch (Exception err) {
            err.printStackTrace();
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Restores the comment text so the user does not have to type it again.
        activity.edtComment.setText(comment.getContent().toString());
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
                activity.getResources().getString(R.string.commenterror),
                new RetryCommentListener(this),
                activity.getResources().getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return this.comment.buildSaveParams(this.activity.getApplicationContext(), activity.task);
    }

}
