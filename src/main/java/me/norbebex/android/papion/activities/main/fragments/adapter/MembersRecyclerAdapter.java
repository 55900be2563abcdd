/*
 * Feeds a RecyclerView with team members plus a create-new entry. Each Member's getType() is the
 * view type: 1 inflates a member row and 2 the add-member row, and MembersRecyclerViewHolder binds
 * the fields for that type. Every bind fades the row in.
 */
package me.norbebex.android.papion.activities.main.fragments.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.utility.Utils;

public class MembersRecyclerAdapter extends RecyclerView.Adapter<MembersRecyclerViewHolder> {

    /**
     * Kept by reference from the caller, and no method here changes it.
     */
    ArrayList<Member> members;
    private Context context;
    private LayoutInflater inflater;
    private Typeface typeface;
    /**
     * Used for member names, while typeface styles the profession text.
     */
    private Typeface nameTypeface;

    public MembersRecyclerAdapter(Context context, ArrayList<Member> members, Typeface typeface, Typeface nameTypeface) {
        this.context = context;
        this.members = members;
        inflater = LayoutInflater.from(context);
        this.typeface = typeface;
        this.nameTypeface = nameTypeface;
    }

    @Override
    public MembersRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Utils.doNothing("members recycler", "view");
        View view = null;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.row_dashboard_members, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.row_dashboard_members_create_new, parent, false);
                break;

            default:
                break;
        }


        return new MembersRecyclerViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(MembersRecyclerViewHolder holder, int position) {

        final Member current = members.get(position);
        holder.bind(current, context, typeface, nameTypeface);
        // Unlike the dashboard adapter, this one tracks no position, so rows fade in again every
        // time they are rebound while scrolling.
        fadeIn(holder.itemView);

    }

    @Override
    public int getItemViewType(int position) {
        return members.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    private void fadeIn(View view) {
        // Opacity goes from 0 to 1 over 400 ms.
        AlphaAnimation fade_in = new AlphaAnimation(0.0f, 1.0f);
        fade_in.setDuration(400);
        view.startAnimation(fade_in);
    }
}
