/*
 * Holds and fills the views of one attachment row. The constructor looks up the row's views only
 * for view type 100 and makes every row long-clickable; for other types those fields stay null.
 * bindAttachment copes with that by binding nothing unless the attachment's row type is 100. Each
 * bind sets the texts and fonts, replaces the download button's touch listener with one tied to
 * this attachment, and picks the type icon from the attachment's type code.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.AttachmentActivity;
import me.norbebex.android.papion.design.CircleImageView;
import me.norbebex.android.papion.model.Attach;

public class AttachmentRecyclerViewHolder extends RecyclerView.ViewHolder {

    TextView nameText;
    TextView dateText;
    TextView userText;
    TextView typeText;
    CircleImageView typeIcon;
    ImageView downloadButton;
    View rootView;

    public AttachmentRecyclerViewHolder(View itemView, int viewType) {
        super(itemView);
        switch (viewType) {
            case 100: // NORMAL ATTACHMENT VIEW
                typeIcon = (CircleImageView) itemView.findViewById(R.id.img_attach_type);
                nameText = (TextView) itemView.findViewById(R.id.txt_attach_name);
                userText = (TextView) itemView.findViewById(R.id.txt_attach_user);
                dateText = (TextView) itemView.findViewById(R.id.txt_attach_date);
                typeText = (TextView) itemView.findViewById(R.id.txt_attach_type);
                downloadButton = (ImageView) itemView.findViewById(R.id.attach_download);
                break;
        }
        itemView.setLongClickable(true);
        rootView = itemView;
    }

    public void bindAttachment(Attach attach, Typeface regularTypeface, Typeface boldTypeface, AttachmentActivity activity) {
        if (attach.getRowType() == 100) { // BIND NORMAL ATTACHMENT
            nameText.setText(attach.getFileName());
            dateText.setText(String.format(activity.getString(R.string.uploadet_at), attach.getCreatedAt()));
            userText.setText(attach.getUploader().getName());
            // getPosition here is a value stored on the attachment, not the adapter position: 1
            // shows the task label, 2 shows the project label, and anything else hides the label.
            if (attach.getPosition() == 1) {
                typeText.setText(activity.getString(R.string.task));
                typeText.setVisibility(View.VISIBLE);
            } else if (attach.getPosition() == 2) {
                typeText.setText(activity.getString(R.string.project));
                typeText.setVisibility(View.VISIBLE);
            } else {
                typeText.setVisibility(View.GONE);
            }
            nameText.setTypeface(boldTypeface);
            dateText.setTypeface(regularTypeface);
            userText.setTypeface(regularTypeface);
            typeText.setTypeface(regularTypeface);

            // A fresh listener on each bind; a recycled holder would otherwise keep acting on the
            // previous attachment.
            downloadButton.setOnTouchListener(new AttachmentTouchListener(this, activity, attach));
            setTypeIcon(attach);
        }
    }

    /**
     * True when the pointer moved at most 5 px on both axes. Example: a move from (10, 10) to (14,
     * 16) is 4 on x and 6 on y, and 6 exceeds 5, so the result is false.
     */
    boolean isWithinTapSlop(float startX, float endX, float startY, float endY) {
        float diffX = Math.abs(startX - endX);
        float diffY = Math.abs(startY - endY);
        if (diffX > 5.0 || diffY > 5.0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Type codes not listed fall to the default case and get the same generic icon as 107.
     */
    private void setTypeIcon(Attach attach) {
        switch (attach.getType()) {
            case 100:
                typeIcon.setImageResource(R.mipmap.ic_attach_doc);
                break;
            case 101:
                typeIcon.setImageResource(R.mipmap.ic_attach_pdf);
                break;
            case 102:
                typeIcon.setImageResource(R.mipmap.ic_attach_ppt);
                break;
            case 106:
                typeIcon.setImageResource(R.mipmap.ic_attach_xcl);
                break;
            case 104:
                typeIcon.setImageResource(R.mipmap.ic_attach_img);
                break;
            case 107:
                typeIcon.setImageResource(R.mipmap.ic_attach_any);
                break;
            default:
                typeIcon.setImageResource(R.mipmap.ic_attach_any);
                break;
        }
    }
}
