/*
 * Handles the server reply to a comment post made by CommentsFragment.postCommentRequest, and
 * supplies that request's parameters. On a success code, the locally built comment takes the
 * server's id, an optional attachment and its parent id. It is then added to its parent's replies
 * and inserted into the adapter, and the listener is stopped. Any other code, or any exception
 * while parsing or placing the comment, goes to onError. onError puts the text back into the input
 * and offers a retry through RetryClickListener, which reuses this object's fields.
 */
package me.norbebex.android.papion.activities.tasks.fragments;

import android.content.Context;
import android.widget.EditText;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.callback.LoadCallbacks;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class CommentPostCallback implements RequestReporter {

    final CommentsFragment fragment;
    final Comment comment;
    /**
     * firstIndexForReply holds the parent comment's id, as passed by CommentsFragment.postComment.
     * positionToPostReply holds the list position the caller gave.
     */
    final int firstIndexForReply;
    final int positionToPostReply;
    final LoadCallbacks listener;
    final EditText commentInputText;

    CommentPostCallback(CommentsFragment fragment, Comment comment, int firstIndexForReply,
                        int positionToPostReply, LoadCallbacks listener, EditText commentInputText) {
        this.fragment = fragment;
        this.comment = comment;
        this.firstIndexForReply = firstIndexForReply;
        this.positionToPostReply = positionToPostReply;
        this.listener = listener;
        this.commentInputText = commentInputText;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseJSON = new JSONObject(response);
            // Only response code 1000 counts as success. The kind becomes 3, or 6 when data also
            // carries c_image.
            if (responseJSON.getInt("response") == 1000) {
                comment.setKind(3);
                int commentId = responseJSON.getJSONObject("data").getInt("commentid");
                comment.setCommentId(commentId);
                if (responseJSON.getJSONObject("data").has("c_image")) {
                    comment.setAttachment(responseJSON.getJSONObject("data").getString("c_image"));
                    comment.setKind(6);
                }
                comment.setParentId(firstIndexForReply);

                // Find the parent comment's index in the list.
                int parentItemIndex = fragment.adapter.findParentIndex(firstIndexForReply, positionToPostReply);
                Comment currcomment = fragment.adapter.getComments().get(parentItemIndex);
                // Add to list
                currcomment.addReply(comment);
                Utils.doNothing("CommentsTimeline", parentItemIndex);

                // Replies are counted after addReply, so the new one is included: a parent at
                // index 4 with 2 earlier replies inserts at 4 + 3 = 7.
                fragment.adapter.insertComment(comment, parentItemIndex + fragment.adapter.getComments().get(parentItemIndex).getReplies().size());

                listener.stop();
            } else {
                onError(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Revert text and show snackbar with retry option
        commentInputText.setText(comment.getContent().toString());
        // Needs the fragment attached to a ViewTaskActivity. The retry resends this same Comment
        // object.
        Utils.showSnackbarWithAction(((ViewTaskActivity) fragment.getActivity()).mCoordinatorLayout, fragment.getResources().getString(R.string.commenterror), new RetryClickListener(this), fragment.getResources().getString(R.string.retry));


    }

    @Override
    public Map<String, String> getParams(Context context) {
        // Request params for the reply
        return comment.buildReplyParams(fragment.getActivity(), ((ViewTaskActivity) fragment.getActivity()).task, firstIndexForReply);

    }
}
