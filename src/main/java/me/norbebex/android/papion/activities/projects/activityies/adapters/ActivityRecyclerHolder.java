/*
 * View holder for four kinds of activity-list row, chosen by the numeric view types 504 to 507.
 * The constructor looks up only the views that belong to the given type and leaves the other
 * fields null. bind then branches on the item's own type and touches only those fields, so the
 * type given to the constructor must match the type of every item later bound to the holder. The
 * adapter ensures this by using the item type as the view type. Type 505 rows show a Member and
 * type 506 rows show a Task.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.projects.fragments.ProjectActivityFragment;
import me.norbebex.android.papion.design.CircleImageView;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.utility.Utils;

public class ActivityRecyclerHolder extends RecyclerView.ViewHolder{

    TextView titleView;
    TextView dateView;

    TextView professionView;
    TextView primaryTextView;

    CircleImageView imageView;
    CircleImageView deleteButton;

    ImageView unarchiveButton;

    public ActivityRecyclerHolder(View row, int viewType, Context context){
        super(row);

        // Types 504 and 507 both use a title view; 504 also has a date view, while 507 has the
        // title alone.
        if(viewType == 504){
            this.titleView = (TextView) row.findViewById(R.id.title);
            this.dateView = (TextView) row.findViewById(R.id.date);
        }else if(viewType == 505){
            // member
            this.primaryTextView = (TextView) row.findViewById(R.id.name);
            this.professionView = (TextView) row.findViewById(R.id.profession);
            this.imageView = (CircleImageView) row.findViewById(R.id.image);
            this.deleteButton = (CircleImageView) row.findViewById(R.id.delete);
        }else if(viewType == 506){
            this.primaryTextView = (TextView) row.findViewById(R.id.title);
            this.dateView = (TextView) row.findViewById(R.id.date);
            this.unarchiveButton = (ImageView) row.findViewById(R.id.unarchive);
        }else if(viewType == 507){
            this.titleView = (TextView) row.findViewById(R.id.title);
        }
    }

    public void bind(RecyclerItem listItem, Context context, Typeface bodyTypeface, Typeface titleTypeface, int position, Fragment fragment){

        if(listItem.getType() == 504){
            // The subtitle is parsed as HTML for the title view, while the item's plain title goes
            // into the date view.
            titleView.setText(Html.fromHtml(listItem.getSubtitle()));

            dateView.setText(listItem.getTitle());
            dateView.setTypeface(bodyTypeface);
        }else if(listItem.getType() == 505){
            // member
            Member member = (Member) listItem.getData();

            // Visibility is set in both branches because holders are recycled; without the else, a
            // row could keep the delete button left visible by an earlier selected item.
            if(listItem.isSelected()){
                deleteButton.setVisibility(View.VISIBLE);
            }else {
                deleteButton.setVisibility(View.GONE);
            }

            primaryTextView.setText(member.getName());
            professionView.setText(member.getTitle());

            primaryTextView.setTypeface(titleTypeface);
            professionView.setTypeface(bodyTypeface);

            // set clicks
            imageView.setOnClickListener(new FollowerClickListener(this, fragment, member));
            // The delete listener also receives the adapter position captured at bind time, so it
            // refers to the row's position as of the last bind.
            deleteButton.setOnClickListener(new MemberPositionClickListener(this, fragment, member, position));

            // set image
            Picasso.with(context).load(Utils.getImageBaseUrl(context) + member.getImage()).placeholder(R.mipmap.ic_user_gray).error(R.mipmap.ic_user_gray).into(imageView);
        }else if(listItem.getType() == 506){
            // Task rows show the task's name and deadline as plain text.
            Task task = (Task) listItem.getData();

            primaryTextView.setText(task.getName());
            dateView.setText(task.getDeadline());

            primaryTextView.setTypeface(titleTypeface);
            dateView.setTypeface(bodyTypeface);

            // The unarchive button is shown and wired only for the logged-in roles 1 and 3; for
            // any other role it is removed from layout, which also clears any state left by an
            // earlier bind.
            int loggedInMemberRoleID = SettingsManager.getUserRole(context);

            if(loggedInMemberRoleID == 1 || loggedInMemberRoleID == 3){
                unarchiveButton.setVisibility(View.VISIBLE);
                unarchiveButton.setOnClickListener(new TaskPositionClickListener(this, fragment, task, position));
            }else {
                unarchiveButton.setVisibility(View.GONE);
            }
        }else if(listItem.getType() == 507){
            titleView.setText(listItem.getSubtitle());
            titleView.setTypeface(bodyTypeface);

            // Type 507 rows inside a ProjectActivityFragment get white text and the gray ripple
            // background; in other fragments their default look is kept.
            if(fragment instanceof ProjectActivityFragment){
                titleView.setTextColor(context.getResources().getColor(R.color.white));
                itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_gray_to_light));
            }
        }

    }
}
