/*
 * Holds one member row and fills it for type 100 or 101. Both types show the name in bold and the
 * avatar, and an avatar tap opens the member's profile. Only type 101 has an action icon, and its
 * image and click action both follow allowManage.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.design.CircleImageView;
import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.utility.Utils;

public class TaskMemberRecyclerViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    CircleImageView avatarView;
    ImageView actionIcon;

    public TaskMemberRecyclerViewHolder(View itemView, int ViewType, Context c, Typeface bold) {
        super(itemView);

        if (ViewType == 100) {
            nameView = (TextView) itemView.findViewById(R.id.txt_task_member);
            avatarView = (CircleImageView) itemView.findViewById(R.id.img_task_member);
            nameView.setTypeface(bold);
        } else if (ViewType == 101) {
            nameView = (TextView) itemView.findViewById(R.id.txt_task_member);
            avatarView = (CircleImageView) itemView.findViewById(R.id.img_task_member);
            actionIcon = (ImageView)itemView.findViewById(R.id.member_add_remove);
            nameView.setTypeface(bold);
        }
    }

    public void bind(Member m, Context context, ViewTaskActivity activity, boolean allowManage) {
        // The member's type is checked again, so a member of any other type leaves the row as it
        // was last bound.
        if (m.getType() == 100) {

            nameView.setText(m.getName());

            // The base image URL is joined directly with the member's image path, with the gray
            // user icon shown while loading and on error.
            Picasso.with(context)
                    .load(Utils.getImageBaseUrl(context)+ m.getImage())
                    .placeholder(R.mipmap.ic_user_gray)
                    .error(R.mipmap.ic_user_gray)
                    .into(avatarView);
            avatarView.setOnClickListener(new TaskMemberSelectListener(this, activity, m));

        } else if (m.getType() == 101) {

            nameView.setText(m.getName());
            Picasso.with(context)
                    .load(Utils.getImageBaseUrl(context)+ m.getImage())
                    .placeholder(R.mipmap.ic_user_gray)
                    .error(R.mipmap.ic_user_gray)
                    .into(avatarView);

            avatarView.setOnClickListener(new TaskMemberDeselectListener(this,activity, m));
            // With allowManage, the icon shows subscription state; without it, the icon shows
            // selection. For example, a selected member with allowManage false gets the minus
            // icon.
            if(allowManage){
                if(m.isSubscribed()) {
                    actionIcon.setImageResource(R.mipmap.ic_spam);
                }else{
                    actionIcon.setImageResource(R.mipmap.ic_subscribe);
                }
            }else {
                if (m.isSelected()) {
                    actionIcon.setImageResource(R.mipmap.ic_minus);
                } else {
                    actionIcon.setImageResource(R.mipmap.ic_plus);
                }
            }
            actionIcon.setOnClickListener(new TaskMemberActionClickListener(this, allowManage, activity, m));
        }
    }
}
