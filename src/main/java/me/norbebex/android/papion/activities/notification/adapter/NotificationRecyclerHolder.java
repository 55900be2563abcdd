/*
 * ViewHolder that looks up only the subviews its row layout has, chosen by type code, and fills
 * them in bind from the item's data. Codes 400, 401 and 402 show an avatar loaded by Picasso with
 * a grey placeholder, plus text fields and a status marker, while 502 and 503 show only a header
 * title. Subviews not used by a type stay null, so bind must get an item of the same type the
 * holder was built for.
 */
package me.norbebex.android.papion.activities.notification.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.design.CircleImageView;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.ItemInfo;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.utility.Utils;

public class NotificationRecyclerHolder extends RecyclerView.ViewHolder {
    CircleImageView userImage;
    TextView userName, taskName, contentText, dateText, dashboardDate;
    /**
     * Accent-coloured marker shown while the item's state flag is false. Hiding it with INVISIBLE
     * rather than GONE keeps its space, so the row layout does not shift.
     */
    View statusView;

    public NotificationRecyclerHolder(View itemView, int type) {
        super(itemView);

        // Types 400 and 402 find the same views except the date view, which 402 leaves null; type
        // 401 has no user or task name.
        if (type == 400) {
            userImage = (CircleImageView) itemView.findViewById(R.id.user_image);
            userName = (TextView) itemView.findViewById(R.id.txt_user);
            taskName = (TextView) itemView.findViewById(R.id.txt_task);
            contentText = (TextView) itemView.findViewById(R.id.txt_content);
            statusView = itemView.findViewById(R.id.notif_status);
            dateText = (TextView) itemView.findViewById(R.id.txt_date);
        } else if (type == 401) {
            userImage = (CircleImageView) itemView.findViewById(R.id.user_image);
            contentText = (TextView) itemView.findViewById(R.id.txt_content);
            statusView = itemView.findViewById(R.id.notif_status);
            dateText = (TextView) itemView.findViewById(R.id.txt_date);
        } else if (type == 502) {
            dashboardDate = (TextView) itemView.findViewById(R.id.dashboard_date);
        } else if (type == 503) {
            dashboardDate = (TextView) itemView.findViewById(R.id.dashboard_date);
        } else if (type == 402) {
            userImage = (CircleImageView) itemView.findViewById(R.id.user_image);
            userName = (TextView) itemView.findViewById(R.id.txt_user);
            taskName = (TextView) itemView.findViewById(R.id.txt_task);
            contentText = (TextView) itemView.findViewById(R.id.txt_content);
            statusView = itemView.findViewById(R.id.notif_status);
        }
    }

    public void bind(RecyclerItem item, Context context, Typeface mediumTypeface, Typeface boldTypeface) {
        if (item.getType() == 400) {
            // The cast assumes a type 400 item carries a Comment; any other data throws
            // ClassCastException.
            Comment c = (Comment) item.getData();
            // The image URL is the configured base URL plus the member's image name; a failed load
            // shows the same grey icon as the placeholder.
            Picasso.with(context).load(Utils.getImageBaseUrl(context) + c.getMember().getImage()).placeholder(R.mipmap.ic_user_gray).error(R.mipmap.ic_user_gray).into(userImage);
            userImage.setBorderColor(context.getResources().getColor(R.color.grey));
            userName.setText(c.getMember().getName());
            taskName.setText(c.getTask().getName());
            contentText.setText(c.getContent());
            dateText.setText(Utils.formatDateTime(c.getDate(),null));

            userName.setTypeface(boldTypeface);
            taskName.setTypeface(mediumTypeface);
            dateText.setTypeface(mediumTypeface);
            contentText.setTypeface(mediumTypeface);

            // An expanded comment hides the marker; the click handler sets this flag and a swipe
            // toggles it.
            if (c.isExpanded()) {
                statusView.setVisibility(View.INVISIBLE);
            } else {
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            }
        } else if (item.getType() == 401) {
            ItemInfo itemInfo = (ItemInfo) item.getData();
            Picasso.with(context).load(Utils.getImageBaseUrl(context) + itemInfo.getImage()).placeholder(R.mipmap.ic_user_gray).error(R.mipmap.ic_user_gray).into(userImage);
            userImage.setBorderColor(context.getResources().getColor(R.color.grey));
            // The text is parsed as HTML, so markup in it is rendered rather than shown.
            contentText.setText(Html.fromHtml(itemInfo.getText()));
            dateText.setText(Utils.formatDateTime(itemInfo.getDate(),null));

            contentText.setTypeface(mediumTypeface);
            dateText.setTypeface(mediumTypeface);

            // done plays the same role for 401 rows as expanded does for comments.
            if (itemInfo.isDone()) {
                statusView.setVisibility(View.INVISIBLE);
            } else {
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            }
        } else if (item.getType() == 502) {
            // Headers show the item's title rather than anything in its data.
            dashboardDate.setText(item.getTitle());
            dashboardDate.setTypeface(mediumTypeface);
        } else if (item.getType() == 503) {
            dashboardDate.setText(item.getTitle());
            dashboardDate.setTypeface(mediumTypeface);
        } else if (item.getType() == 402) {
            Task t = (Task) item.getData();

            // The avatar and name here come from the user stored in SettingsManager, not from the
            // task, and the URL is formatted with the stored company id.
            Picasso.with(context).load(String.format("http://www.images-host.example/storage/data/images/%s/", SettingsManager.getCompanyId(context)) + SettingsManager.getUserImage(context)).placeholder(R.mipmap.ic_user_gray).error(R.mipmap.ic_user_gray).into(userImage);
            userImage.setBorderColor(context.getResources().getColor(R.color.grey));
            // Only this row type sets a border width.
            userImage.setBorderWidth(3);
            userName.setText(SettingsManager.getUserName(context));
            taskName.setText(t.getName());
            // The content line shows the task's project title; this row type has no date view.
            contentText.setText(t.getProject().getTitle());

            userName.setTypeface(boldTypeface);
            taskName.setTypeface(mediumTypeface);
            contentText.setTypeface(mediumTypeface);

            // A subscribed task hides the marker; clicking the row sets this flag and swiping
            // toggles it.
            if (t.getSubscribed()) {
                statusView.setVisibility(View.INVISIBLE);
            } else {
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            }
        }
    }
}
