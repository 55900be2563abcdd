/*
 * Holds and fills the views of one comment row, where a numeric view type decides which widgets
 * the constructor looks up. bind then fills them for a comment of the matching kind. Kinds 1, 3,
 * 4, 2 and 6 show name, text, date and avatar, with 2 and 6 adding an attached image, and kind 5
 * is the reply row wired to the focus and click listeners. Text longer than previewLength is
 * shortened and gets a view-more toggle.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.fragments.CommentsFragment;
import me.norbebex.android.papion.design.CircleImageView;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.utility.Utils;

public class CommentRecyclerViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    TextView commentView;
    /**
     * Shared with CommentViewMoreTouchListener, which flips it on each toggle. bind never resets
     * it, so a reused holder keeps the previous state.
     */
    boolean expanded = false;
    TextView dateView;
    TextView viewMoreView;
    CircleImageView avatarView;
    ImageView replyButton;
    ImageView removeButton;
    TextView replyView;
    Context context;
    /**
     * bind compares the content's String length against this to decide whether to shorten.
     */
    public final int previewLength = 100;
    EditText replyEditText;
    ImageView attachImageView;
    private boolean isSelected = false;
    private boolean isEditing = false;
    public CommentRecyclerViewHolder(View itemView, int ViewType, Context c) {
        super(itemView);
        context = c;

        // Type 1 and types 3 and 4 find the same five views. Type 5 finds only reply widgets, so
        // name, text and date stay null for it, and any unlisted type leaves every widget null.
        if (ViewType == 1) {
            nameView = (TextView) itemView.findViewById(R.id.txtName);
            commentView = (TextView) itemView.findViewById(R.id.txtComment);
            dateView = (TextView) itemView.findViewById(R.id.txtCommentDate);
            viewMoreView = (TextView) itemView.findViewById(R.id.txt_viewmore);
            avatarView = (CircleImageView) itemView.findViewById(R.id.comment_user_img);
        } else if (ViewType == 5) {
            replyView = (TextView) itemView.findViewById(R.id.txt_reply);
            replyEditText = (EditText) itemView.findViewById(R.id.edt_reply_comment);
            replyButton = (ImageView) itemView.findViewById(R.id.reply_comment);
            removeButton = (ImageView) itemView.findViewById(R.id.comment_remove_seleted_img);
        } else if (ViewType == 3 || ViewType == 4) {
            nameView = (TextView) itemView.findViewById(R.id.txtName);
            commentView = (TextView) itemView.findViewById(R.id.txtComment);
            dateView = (TextView) itemView.findViewById(R.id.txtCommentDate);
            viewMoreView = (TextView) itemView.findViewById(R.id.txt_viewmore);
            avatarView = (CircleImageView) itemView.findViewById(R.id.comment_user_img);
        } else if (ViewType == 2 || ViewType == 6) {
            nameView = (TextView) itemView.findViewById(R.id.txtName);
            commentView = (TextView) itemView.findViewById(R.id.txtComment);
            dateView = (TextView) itemView.findViewById(R.id.txtCommentDate);
            viewMoreView = (TextView) itemView.findViewById(R.id.txt_viewmore);
            avatarView = (CircleImageView) itemView.findViewById(R.id.comment_user_img);
            attachImageView = (ImageView) itemView.findViewById(R.id.imgCommentAttach);
        }
    }

    public void bind(Comment comment, Context context, Typeface regular, Typeface bold, CommentsFragment activity, int position) {

        // Branches on the comment's kind, not on the holder's view type, so the two must agree.
        // For example, a kind 5 comment bound to a type 1 holder would reach replyView, which was
        // never found for that type.
        if (comment.getKind() == 1) {
            nameView.setText(comment.getMember().getName());
            commentView.setText(comment.getContent());
            dateView.setText(Utils.formatDateTime(comment.getDate(), "HH:mm dd MMM"));
            nameView.setTypeface(bold);
            commentView.setTypeface(regular);
            dateView.setTypeface(regular);
            // Runs after the content was set above and may replace it with the shortened text.
            setTruncatedText(viewMoreView, commentView, previewLength, comment);

            // The URL is the image base URL joined directly with the member's image path. The gray
            // user icon shows while loading and on failure.
            Picasso.with(context)
                    .load(Utils.getImageBaseUrl(context) + comment.getMember().getImage())
                    .placeholder(R.mipmap.ic_user_gray)
                    .error(R.mipmap.ic_user_gray)
                    .into(avatarView);

        } else if (comment.getKind() == 5) {
            replyView.setTypeface(regular);
            replyEditText.setTypeface(regular);
            // Each bind makes new listeners, which replace the ones set by the previous bind of
            // this holder.
            replyEditText.setOnFocusChangeListener(new CommentFocusChangeListener(this, activity));

            // The position is the one at bind time and is not refreshed if items move later.
            replyButton.setOnClickListener(new CommentClickListener(this, comment, activity, position));

        } else if (comment.getKind() == 3 || comment.getKind() == 4) {
            nameView.setText(comment.getMember().getName());
            commentView.setText(comment.getContent());
            dateView.setText(Utils.formatDateTime(comment.getDate(), "HH:mm dd MMM"));
            nameView.setTypeface(bold);
            commentView.setTypeface(regular);
            dateView.setTypeface(regular);
            setTruncatedText(viewMoreView, commentView, previewLength, comment);
            Picasso.with(context)
                    .load(Utils.getImageBaseUrl(context) + comment.getMember().getImage())
                    .placeholder(R.mipmap.ic_user_gray)
                    .error(R.mipmap.ic_user_gray)
                    .into(avatarView);

        } else if (comment.getKind() == 2 || comment.getKind() == 6) {
            nameView.setText(comment.getMember().getName());
            commentView.setText(comment.getContent());
            dateView.setText(Utils.formatDateTime(comment.getDate(), "HH:mm dd MMM"));

            Utils.doNothing("img",comment.getAttachment());
            nameView.setTypeface(bold);
            commentView.setTypeface(regular);
            dateView.setTypeface(regular);
            setTruncatedText(viewMoreView, commentView, previewLength, comment);
            // An exception while starting either load is printed and does not stop the bind; the
            // touch listener below is set either way.
            try{
                Picasso.with(context)
                        .load(Utils.getImageBaseUrl(context) + comment.getMember().getImage())
                        .placeholder(R.mipmap.ic_user_gray)
                        .error(R.mipmap.ic_user_gray)
                        .into(avatarView);

                Picasso.with(context)
                        .load(Utils.getImageBaseUrl(context) + comment.getAttachment())
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(attachImageView);
            }catch (Exception e ){
                e.printStackTrace();
            }

            attachImageView.setOnTouchListener(new CommentTouchListener(this));

        }
    }

    /**
     * The test is strictly greater. With previewLength 100, a 150-character comment is shortened
     * and shows the view-more control, while a 100-character one is shown whole with the control
     * hidden.
     */
    private void setTruncatedText(TextView viewMoreView, TextView commentTextView, int previewLength, Comment comment) {
        if (comment.getContent().length() > previewLength) {
            commentTextView.setText(Utils.truncate(comment.getContent(), previewLength));
            viewMoreView.setVisibility(View.VISIBLE);
            viewMoreView.setOnTouchListener(new CommentViewMoreTouchListener(this, viewMoreView, commentTextView, comment, previewLength));

        } else {
            viewMoreView.setVisibility(View.GONE);
            commentTextView.setText(comment.getContent());
        }
    }
}
