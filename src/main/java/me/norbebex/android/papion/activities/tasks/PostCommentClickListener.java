/*
 * Comment send handler. When the field holds at least one character, it builds a comment with id
 * -1, the current time, the current user and the activity's pendingTitle, and passes it to
 * deleteComment. It then clears the field and restores its hint.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.utility.Utils;

class PostCommentClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;

    PostCommentClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.edtComment.getText().length() >= 1) {
            Comment pendingComment = new Comment(-1, activity.edtComment.getText().toString(), Utils.currentDateTimeString(), User.currentUser(activity.getApplicationContext()), activity.pendingTitle);
            activity.deleteComment(pendingComment);
            activity.edtComment.setText("");
            activity.edtComment.setHint(activity.getString(R.string.addcomment));
        }
    }
}
