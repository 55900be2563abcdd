/*
 * Holds the child views of one dashboard row and fills them from a Dashboard entry. The
 * constructor looks up only the views that exist in the layout for its view type and leaves the
 * rest null. bind must therefore receive an entry whose getType() equals the type the holder was
 * built with, which the adapter ensures by using getType() as the view type. Item rows render HTML
 * content with clickable links, and the welcome row attaches the create-user and create-project
 * listeners for the host fragment.
 */
package me.norbebex.android.papion.activities.main.fragments.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Dashboard;

public class DashboardtRecyclerHolder extends RecyclerView.ViewHolder {

    TextView date;
    TextView content;
    TextView timelineDate;
    TextView contentSms;
    TextView startWith;
    TextView createUser;
    TextView createProject;
    ImageView icon;

    public DashboardtRecyclerHolder(View itemView, int viewType) {
        super(itemView);
        if (viewType == 2) {

            content = (TextView) itemView.findViewById(R.id.dashboard_content);
            timelineDate = (TextView) itemView.findViewById(R.id.dashboard_timelinedate);
            icon = (ImageView) itemView.findViewById(R.id.dashboard_icon);

        } else if (viewType == 1 || viewType == 3) {

            // Types 1 and 3 share the same date view id and differ only in layout padding.
            date = (TextView) itemView.findViewById(R.id.dashboard_date);

        } else if (viewType == 4) {

            // The comment layout reuses the item row ids and adds a second text view for the
            // entry's label.
            content = (TextView) itemView.findViewById(R.id.dashboard_content);
            contentSms = (TextView) itemView.findViewById(R.id.dashboard_content_sms);
            timelineDate = (TextView) itemView.findViewById(R.id.dashboard_timelinedate);
            icon = (ImageView) itemView.findViewById(R.id.dashboard_icon);

        } else if (viewType == 5) {

            content = (TextView) itemView.findViewById(R.id.welcome_title);
            startWith = (TextView) itemView.findViewById(R.id.startwith);
            createUser = (TextView) itemView.findViewById(R.id.welcome_create_user);
            createProject = (TextView) itemView.findViewById(R.id.welcome_create_project);


        }
    }

    public void bind(Dashboard current, Context context, Typeface typeface, Fragment fragment) {
        if (current.getType() == 1 || current.getType() == 3) {
            date.setText(current.getDate());
            date.setTypeface(typeface);
        } else if (current.getType() == 2) {

            timelineDate.setText(current.getDate());
            timelineDate.setTypeface(typeface);
            // The content is parsed as HTML so that its anchor tags become clickable spans.
            content.setText(Html.fromHtml(current.getContent()));
            content.setMovementMethod(LinkMovementMethod.getInstance());
            // DashboardLinkHandler turns taps on those spans into open calls on the host fragment.
            content.setMovementMethod(new DashboardLinkHandler(this, fragment));
            content.setTypeface(typeface);
            icon.setImageResource(current.getIconResource());
        } else if (current.getType() == 4) {

            timelineDate.setText(current.getDate());
            timelineDate.setTypeface(typeface);
            content.setText(Html.fromHtml(current.getContent()));
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setTypeface(typeface);
            // The label is parsed as HTML as well.
            contentSms.setText(Html.fromHtml(current.getLabel()));
            contentSms.setTypeface(typeface);
            icon.setImageResource(current.getIconResource());

        } else if (current.getType() == 5) {
            // The welcome string is used as a format pattern, with the stored user name as its
            // argument.
            content.setText(String.format(context.getString(R.string.welcome), SettingsManager.getUserName(context)));
            content.setTypeface(typeface);
            startWith.setTypeface(typeface);
            createProject.setTypeface(typeface);
            createUser.setTypeface(typeface);
            // New listeners are created on every bind and keep the fragment passed in, so a rebind
            // under a different host sends taps to that host.
            createUser.setOnClickListener(new CreateUserClickListener(this, fragment));
            createProject.setOnClickListener(new CreateProjectClickListener(this, fragment));

        }

    }


}
