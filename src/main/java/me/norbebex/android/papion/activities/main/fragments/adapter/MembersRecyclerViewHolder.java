/*
 * Holds and fills the views of one row in the members list. A type 1 holder finds the avatar, name
 * and profession views, and bind sets their text, typefaces and a remotely loaded avatar. A type 2
 * holder only finds the add button and has nothing to bind.
 */
package me.norbebex.android.papion.activities.main.fragments.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.design.CircleImageView;
import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.utility.Utils;

public class MembersRecyclerViewHolder extends RecyclerView.ViewHolder {

    CircleImageView avatar;

    TextView name;
    TextView profession;
    ImageView addButton;

    public MembersRecyclerViewHolder(View itemView, int viewType) {
        super(itemView);
        Utils.doNothing("members recycler","view");
        // The other type's fields stay null, so bind must get a member of the same type as the
        // holder.
        if (viewType == 1) {
            avatar = (CircleImageView) itemView.findViewById(R.id.mMembersImg);
            name = (TextView) itemView.findViewById(R.id.mmemberName);
            profession = (TextView) itemView.findViewById(R.id.mmemberProfession);
        }else  if(viewType ==2){
            addButton = (ImageView)itemView.findViewById(R.id.member_add);
        }
    }

    public void bind(Member current, Context context, Typeface typeface, Typeface nameTypeFace) {
        if (current.getType() == 1) {


            name.setText(current.getName());
            profession.setText(current.getTitle());
            // The name gets the separate name typeface and the profession gets the general one.
            name.setTypeface(nameTypeFace);
            profession.setTypeface(typeface);
            // Loads the avatar from the company's image folder. The gray user icon shows while
            // loading and on error.
            Picasso.with(context).load(Utils.getImageBaseUrl(context) + current.getImage()).placeholder(R.mipmap.ic_user_gray).error(R.mipmap.ic_user_gray).into(avatar);

        }
        else if(current.getType()==2){

        }
    }


}
