/*
 * RecyclerView adapter for the user list. Each User's row type doubles as its view type: 1
 * inflates the user row layout and 2 inflates the empty-row layout. Both types get a
 * UsersRecyclerViewHolder, which fills only type-1 rows. The adapter works on the list it was
 * given, and getUsers returns that same list, so edits to it show after a notify call.
 */
package me.norbebex.android.papion.activities.manage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.manage.ManageUsersActivity;
import me.norbebex.android.papion.model.User;

public class UsersRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<User> users;
    LayoutInflater inflater;
    Context context;
    ManageUsersActivity activity;
    Typeface typeface;
    Typeface nameTypeface;

    public UsersRecyclerAdapter(ArrayList<User> users, Context context, ManageUsersActivity activity,
                                Typeface typeface, Typeface nameTypeface) {
        this.users = users;
        this.context = context;
        this.activity = activity;
        this.typeface = typeface;
        this.nameTypeface = nameTypeface;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    public UsersRecyclerViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        UsersRecyclerViewHolder holder;
        // Only view types 1 and 2 are handled. For any other type, view stays null, and
        // RecyclerView.ViewHolder rejects a null item view.
        View view = null;
        // 1: user row, 2: empty row
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.row_manage_users, parent, false);
                break;
            case 2:
                // This is the same empty-row layout that DepartmentsRecyclerAdapter uses.
                view = inflater.inflate(R.layout.row_manage_users_empty, parent, false);
                break;
        }

        holder = new UsersRecyclerViewHolder(view, viewType);

        return holder;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from each User's row type, so the model decides which
        // layout a position gets.
        return users.get(position).getRowType();
    }

    public void bindUser(UsersRecyclerViewHolder holder, int position) {
        holder.bind(users.get(position), position, activity, context, typeface, nameTypeface);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates UsersRecyclerViewHolder
        // instances.
        bindUser((UsersRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }
}
