/*
 * Holds and fills the views of one row in the user list. Views are looked up only for row type 1,
 * and bind only writes to type-1 users, so the null fields of empty rows are never read. For a
 * user row, bind sets the name, position and role texts and loads the avatar with Picasso. It also
 * attaches fresh image, edit, deactivate and delete listeners, and tints the deactivate button by
 * the user's active state.
 */
package me.norbebex.android.papion.activities.manage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.manage.ManageUsersActivity;
import me.norbebex.android.papion.design.CircleImageView;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.utility.Utils;

public class UsersRecyclerViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    TextView departmentView;
    TextView roleView;
    CircleImageView userImage;
    ImageView editButton;
    ImageView deactivateButton;
    ImageView deleteButton;

    public UsersRecyclerViewHolder(View itemView, int type) {
        super(itemView);

        if (type == 1) {
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            departmentView = (TextView) itemView.findViewById(R.id.txt_department);
            roleView = (TextView) itemView.findViewById(R.id.txt_role);
            userImage = (CircleImageView) itemView.findViewById(R.id.user_image);
            editButton = (ImageView) itemView.findViewById(R.id.img_edit_user);
            deactivateButton = (ImageView) itemView.findViewById(R.id.img_deactive_user);
            deleteButton = (ImageView) itemView.findViewById(R.id.img_delete_user);
        }
    }

    @SuppressWarnings("all")
    public void bind(User user, final int position, final ManageUsersActivity activity, Context context,
                     Typeface typeface, Typeface nameTypeface) {

        if (user.getRowType() == 1) {

            nameView.setText(user.getName());
            // The department text view shows the user's position; a value of " " or "null" is
            // replaced by a dash placeholder.
            departmentView.setText(textOrDash(user.getPosition()));
            // getRoleLabel supplies a string resource id, which is resolved here through the
            // context.
            roleView.setText(context.getString(user.getRoleLabel()));

            nameView.setTypeface(nameTypeface);
            departmentView.setTypeface(typeface);
            roleView.setTypeface(typeface);

            // The image URL is the base URL with the user's image appended; the gray icon is
            // passed in both .a and .b.
            Picasso.with(context)
                    .load(Utils.getImageBaseUrl(context) + user.getImage())
                    .placeholder(R.mipmap.ic_user_gray)
                    .error(R.mipmap.ic_user_gray)
                    .into(userImage);

            userImage.setBorderColor(context.getResources().getColor(R.color.grey));
            userImage.setBorderWidth(3);

            userImage.setOnClickListener(new UserImageClickListener(this, activity, user));
            editButton.setOnClickListener(new UserEditClickListener(this, activity, user));
            // The position is fixed into the deactivate and delete listeners at bind time and
            // stays stale if rows shift without a rebind.
            deactivateButton.setOnClickListener(new UserDeactivateClickListener(this, activity, user, position));
            deleteButton.setOnClickListener(new UserDeleteClickListener(this, activity, user, position));

            // Inactive users get the color_2 tint and active users get light_green. Both branches
            // set a tint, so a recycled view never keeps the previous user's colour.
            if (!user.isActive()) {
                Utils.tintBackground(deactivateButton, R.color.color_2, context);
            } else {
                Utils.tintBackground(deactivateButton, R.color.light_green, context);
            }
        }
    }

    /**
     * s must not be null; a single blank " " or the text "null" becomes " --- ".
     */
    private String textOrDash(String s) {
        if (s.equals(" ") || s.equals("null")) {
            return " --- ";
        }
        return s;
    }
}
