/*
 * Handles the server's reply to deleting a comment. Response code 1000 is the only success code:
 * the entries that depend on the comment are pruned from the adapter's list, the removal is
 * finalized, and the list is refreshed. Any other code, or any exception on the way, goes to
 * onError. onError shows a snackbar whose retry action sends the delete again through
 * CommentRetryListener, and it puts the comment back with undoDelete. The fragment's activity is
 * cast to ViewTaskActivity both for the snackbar and for the request params.
 */
package me.norbebex.android.papion.activities.tasks.fragments;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class CommentDeleteCallback implements RequestReporter {

    /**
     * Reference to comments fragment
     */
    final CommentsFragment commentsFragment;

    /**
     * Comment to be deleted
     */
    final Comment comment;

    /**
     * Position of comment in array
     */
    final int position;

    /**
     * Sets up component variables
     *
     * @param commentsFragment reference to comments fragment
     * @param comment          comment to be deleted
     */
    CommentDeleteCallback(CommentsFragment commentsFragment, Comment comment, int position) {
        // position is the comment's index in the adapter's list when the delete was started. The
        // pruning loops, finalizeDelete and undoDelete all rely on it.
        this.commentsFragment = commentsFragment;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            int responseCode = jsonObject.getInt("response");

            if (responseCode == 1000) {

                // Non-reply branch: kind 5 entries with this comment's id are removed, and so are
                // kind 3 or 6 entries whose parent id is this comment's id.
                if (!(comment.getKind() == 3 || comment.getKind() == 6)) {

                    // The loop walks backward so that each removal leaves the indices still to
                    // visit unchanged. It stops at position, so earlier entries are never checked;
                    // with 10 items and position 4 it visits indices 9 down to 4.
                    for (int i = commentsFragment.adapter.getComments().size() - 1; i >= position; i--) {

                        if (commentsFragment.adapter.getComments().get(i).getKind() == 5 && commentsFragment.adapter.getComments().get(i).getCommentId() == comment.getCommentId()) {
                            commentsFragment.adapter.getComments().remove(i);
                        } else if ((commentsFragment.adapter.getComments().get(i).getKind() == 3 || commentsFragment.adapter.getComments().get(i).getKind() == 6) && (commentsFragment.adapter.getComments().get(i).getKind() == 3 || commentsFragment.adapter.getComments().get(i).getKind() == 6) && commentsFragment.adapter.getComments().get(i).getParentId() == comment.getCommentId()) {
                            commentsFragment.adapter.getComments().remove(i);
                        }
                    }

                    commentsFragment.adapter.finalizeDelete(comment, position);

                } else { // is reply

                    if (comment.getKind() == 3 || comment.getKind() == 6) {

                        // Scans upward from just above the reply for the nearest non-reply entry
                        // whose id equals the reply's parent id, detaches the reply from it, and
                        // stops at the first match.
                        for (int i = position - 1; i >= 0; i--) {

                            if (!(commentsFragment.adapter.getComments().get(i).getKind() == 3 || commentsFragment.adapter.getComments().get(i).getKind() == 6) && commentsFragment.adapter.getComments().get(i).getCommentId() == comment.getParentId()) {
                                commentsFragment.adapter.getComments().get(i).removeReply(comment.getCommentId());
                                break;
                            }
                        }
                        commentsFragment.adapter.finalizeDelete(comment, position);
                    }
                }

                // The list was changed directly through getComments, so the adapter must be told
                // to rebind.
                commentsFragment.adapter.notifyDataSetChanged();

            } else {
                onError(null);
            }

            // This runs after success and after a non-success code, but not when an exception
            // jumps to the catch block.
            commentsFragment.updateEmptyView();

        } catch (Exception e) {

            e.printStackTrace();
            // JSON parse errors, a missing "response" key and exceptions from the adapter steps
            // all end here.
            onError(null);

        }
    }

    @Override
    public void onError(VolleyError volleyError) {

        // The retry action holds this callback, so it deletes the same comment at the same
        // position again.
        Utils.showSnackbarWithAction(((ViewTaskActivity) commentsFragment.getActivity()).mCoordinatorLayout, commentsFragment.getResources().getString(R.string.errordeletecomment), new CommentRetryListener(this), commentsFragment.getResources().getString(R.string.retry));

        // The comment is reinserted at its old position if that index is still within the item
        // count. Otherwise its index is looked up by comment id.
        if (position < commentsFragment.adapter.getItemCount())
            commentsFragment.adapter.undoDelete(comment, position);
        else
            commentsFragment.adapter.undoDelete(comment, commentsFragment.adapter.findIndexById(comment.getCommentId()));
    }

    @Override
    public Map<String, String> getParams(Context c) {
        // The Context argument is ignored; the fragment's activity and the ViewTaskActivity's task
        // build the params.
        return comment.buildDeleteParams(commentsFragment.getActivity(), ((ViewTaskActivity) commentsFragment.getActivity()).task);
    }

}
