/*
 * Adapter for the task's member list that uses each member's own type, 100 or 101, as the row view
 * type and leaves binding to TaskMemberRecyclerViewHolder. updateMembers brings the list in line
 * with a new one in three notifying passes, so RecyclerView can animate each change. saveSnapshot
 * and restoreSnapshot copy the list out and back, and filterMembers builds a name-filtered copy.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.model.Member;

public class TaskMemberRecyclerAdpater extends RecyclerView.Adapter {

    LayoutInflater inflater;
    Context context;
    ArrayList<Member> members;
    ViewTaskActivity activity;
    private final boolean allowManage;


    public TaskMemberRecyclerAdpater(ArrayList<Member> objects, Context context, ViewTaskActivity activity, boolean allowManage) {
        this.members = objects;
        this.context = context;
        this.activity = activity;
        this.allowManage = allowManage;
        this.inflater = LayoutInflater.from(context);
        // Fonts load once per adapter and are shared by every holder it creates.
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium.ttf");
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Bold.ttf");
    }

    private final Typeface regularFont;
    private final Typeface boldFont;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TaskMemberRecyclerViewHolder) holder, position);
    }


    public TaskMemberRecyclerViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Only types 100 and 101 have a layout.
        switch (viewType) {
            case 100:
                v = inflater.inflate(R.layout.row_task_member, parent, false);
                break;
            case 101:
                v = inflater.inflate(R.layout.row_task_member_add_remove, parent, false);
                break;
        }
        return new TaskMemberRecyclerViewHolder(v, viewType, context, boldFont);
    }


    public void bindHolder(TaskMemberRecyclerViewHolder holder, int position) {
        holder.bind(members.get(position), context, activity, this.allowManage);
    }


    @Override
    public int getItemViewType(int position) {
        // Returned as stored, so it must be 100 or 101 to match inflateHolder.
        return members.get(position).getType();
    }


    @Override
    public int getItemCount() {
        return members.size();
    }

    public void insertMember(Member member, int position) {
        members.add(position, member);
        notifyItemInserted(position);
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    public void removeMember(int position) {
        members.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Runs after removeMissingMembers, so every member still present is also in the new list, and
     * index i never exceeds the current size. Example: with old [A, C] and new [A, B, C], B is
     * inserted at 1.
     */
    private void addMissingMembers(ArrayList<Member> newmembers) {
        int count = newmembers.size();
        for (int i = 0; i < count; ++i) {
            final Member member = newmembers.get(i);
            if (!members.contains(member)) {
                insertMember(member, i);
            }
        }
    }

    /**
     * Walks the new list from last to first, moving each member to its target index. Example: with
     * current [B, A] and new [A, B], at index 1 B is found at 0 and moved to 1, giving [A, B]; A
     * is then already in place.
     */
    private void reorderMembers(ArrayList<Member> newmembers) {
        for (int toPosition = newmembers.size() - 1; toPosition >= 0; --toPosition) {
            final Member member = newmembers.get(toPosition);
            final int fromPosition = members.indexOf(member);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveMember(fromPosition, toPosition);
            }
        }
    }

    /**
     * toPosition counts in the list after the removal, which matches notifyItemMoved.
     */
    public void moveMember(int fromPosition, int toPosition) {
        final Member member = members.remove(fromPosition);
        members.add(toPosition, member);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Order matters: removing first keeps insert indexes in range, and reordering last fixes the
     * positions the inserts left.
     */
    public void updateMembers(ArrayList<Member> newmembers) {
        removeMissingMembers(newmembers);
        addMissingMembers(newmembers);
        reorderMembers(newmembers);
    }

    private void removeMissingMembers(ArrayList<Member> newmembers) {
        // Walks backwards so each removal does not shift entries still to be checked.
        for (int i = members.size() - 1; i >= 0; i--) {
            final Member member = members.get(i);
            if (!newmembers.contains(member)) {
                removeMember(i);
            }
        }
    }

    private ArrayList<Member> snapshot;

    /**
     * Copies references only, so later changes to a Member object also show in the snapshot.
     */
    public void saveSnapshot() {
        snapshot = new ArrayList<Member>();
        for (int i = 0; i < members.size(); i++) {
            snapshot.add(members.get(i));
        }
    }

    public ArrayList<Member> getSnapshot() {
        return snapshot;
    }

    /**
     * Sends no notify call, so the caller must refresh the view. saveSnapshot must have run first,
     * or snapshot is null here.
     */
    public void restoreSnapshot() {
        members = new ArrayList<Member>();
        for (int i = 0; i < snapshot.size(); i++) {
            members.add(snapshot.get(i));
        }
    }

    /**
     * Matches names that contain query, ignoring case, and keeps the original order. A null array
     * gives an empty list, and an empty query matches everyone.
     */
    public ArrayList<Member> filterMembers(ArrayList<Member> array, String query) {
        ArrayList<Member> filterd = new ArrayList<>();
        if (array != null) {

            for (int i = 0; i < array.size(); i++) {

                if (array.get(i).getName().toLowerCase().contains(query.toLowerCase())) {
                    filterd.add(array.get(i));
                }
            }
        }
        return filterd;
    }

}
