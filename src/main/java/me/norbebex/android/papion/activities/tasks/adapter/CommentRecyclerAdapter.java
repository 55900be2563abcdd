/*
 * Shows a task's comments, using each comment's kind as the view type to choose a row layout;
 * kinds 3 and 4 share the child layout. Every bind fades the row in over 400 ms. Deletes are
 * deferred: scheduleDelete removes the row, asks the fragment to offer undo, and posts the real
 * delete 5000 ms later, keyed by comment id in pendingRunnables. cancelPendingDelete withdraws
 * that runnable and puts the comment back, and finalizeDelete clears the pending state.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import java.util.ArrayList;
import java.util.HashMap;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.fragments.CommentsFragment;
import me.norbebex.android.papion.model.Comment;

public class CommentRecyclerAdapter extends RecyclerView.Adapter<CommentRecyclerViewHolder> {

    ArrayList<Comment> comments;
    /**
     * Comments taken off screen whose delete is still inside the undo window; checked with
     * Comment.equals so one comment is not scheduled twice.
     */
    ArrayList<Comment> pendingComments;
    CommentsFragment fragment;
    private Context context;
    private LayoutInflater inflater;
    private final Typeface regularTypeface;
    private final Typeface boldTypeface;
    private Handler handler = new Handler();
    /**
     * Delayed delete runnables keyed by comment id, so two comments with the same id would share
     * one slot.
     */
    HashMap<Integer, Runnable> pendingRunnables = new HashMap<>();
    private boolean animationsEnabled;

    @Override
    public CommentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CommentRecyclerViewHolder holder, int position) {
        this.bindComment(holder, position);
    }

    public CommentRecyclerAdapter(ArrayList<Comment> comments, Context context, CommentsFragment fragment) {
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
        // Both fonts are loaded from the app's assets each time an adapter is built.
        this.regularTypeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Raleway-Medium.ttf");
        this.boldTypeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Raleway-Bold.ttf");
        this.animationsEnabled = true;
        this.pendingComments = new ArrayList<>();
        this.fragment = fragment;
    }

    /**
     * Kinds outside 1 to 6 leave view null, which RecyclerView.ViewHolder rejects with an
     * IllegalArgumentException.
     */
    public CommentRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.row_task_comment, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.row_task_comment_with_attach, parent, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.row_task_comment_child, parent, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.row_task_comment_child, parent, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.row_task_comment_reply, parent, false);
                break;
            case 6:
                view = inflater.inflate(R.layout.row_task_comment_with_attach_child, parent, false);
                break;
        }
        return new CommentRecyclerViewHolder(view, viewType, context);
    }

    public void bindComment(CommentRecyclerViewHolder holder, int position) {
        holder.bind(comments.get(position),
                context,
                regularTypeface,
                boldTypeface,
                fragment,
                position);
        // Runs on every bind, including rebinds of rows that were already shown.
        playFadeIn(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.comments.get(position).getKind();
    }

    public void insertComment(Comment comment, int position) {
        this.comments.add(position, comment);
        this.notifyItemInserted(position);
    }

    /**
     * Appends without notifying the RecyclerView, unlike insertComment, so the caller must
     * announce the change.
     */
    public void addComment(Comment comment) {
        this.comments.add(comment);
    }

    public void updateCommentCount() {
        fragment.scrollToPosition(this.getItemCount());
    }

    public ArrayList<Comment> getComments() {
        return this.comments;
    }

    /**
     * Linear search by id; returns 0 both when the first comment matches and when no comment does.
     */
    public int findIndexById(int commentId) {
        int findPosition = 0;
        for (int iC = 0; iC < this.getItemCount(); iC++) {
            if (this.comments.get(iC).getCommentId() == commentId) {
                findPosition = iC;
                break;
            }
        }
        return findPosition;
    }

    /**
     * A second call for a comment that is already pending does nothing. Otherwise the row is
     * removed and announced before the fragment shows undo, and the captured position goes to the
     * runnable.
     */
    public void scheduleDelete(int position, CommentsFragment fragment) {
        Comment comment = this.comments.get(position);
        if (!this.pendingComments.contains(comment)) {
            this.pendingComments.add(comment);
            this.comments.remove(position);
            notifyItemRemoved(position);
            fragment.showUndoDelete(comment, position);
            CommentRunnable delayedDelete = new CommentRunnable(this, fragment, comment, position);
            handler.postDelayed(delayedDelete, 5000);
            this.pendingRunnables.put(comment.getCommentId(), delayedDelete);
        }
    }

    /**
     * After scheduleDelete the comment is no longer in comments, so normally only its pending
     * entry is cleared; if it is still listed, it is removed at the given position.
     */
    public void finalizeDelete(Comment comment, int position) {
        if (this.pendingComments.contains(comment)) {
            this.pendingComments.remove(comment);
        }

        if (this.comments.contains(comment)) {
            this.comments.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void undoDelete(Comment comment, int position) {
        if (this.pendingComments.contains(comment)) {
            this.pendingComments.remove(comment);
        }

        // Reinserts at the original index, or at the end if the list has since shrunk.
        int insertAt = Math.min(position, this.comments.size());
        this.comments.add(insertAt, comment);
        notifyItemInserted(insertAt);
    }

    /**
     * Reads and then drops the runnable for this id before undoDelete puts the comment back.
     */
    public void cancelPendingDelete(Comment comment, int position) {
        Runnable runnable = this.pendingRunnables.get(comment.getCommentId());
        this.pendingRunnables.remove(comment.getCommentId());
        this.handler.removeCallbacks(runnable);
        this.undoDelete(comment, position);
    }

    private void playFadeIn(View view) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(400);
        view.startAnimation(fadeIn);
    }

    /**
     * Searches backward from just above currentIndex for the comment whose id is parentId and
     * returns its index, or currentIndex unchanged if none is found. With ids [10, 11, 12],
     * parentId 10 and currentIndex 2, it checks 11, then 10, and returns 0.
     */
    public int findParentIndex(int parentId, int currentIndex) {
        for (int iC = currentIndex - 1; iC >= 0; iC--) {
            if (comments.get(iC).getCommentId() == parentId) {
                currentIndex = iC;
                break;
            }
        }
        return currentIndex;
    }
}
