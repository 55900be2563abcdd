/*
 * Shows checklists as one flat list in which each header row (type 100) is followed by its item
 * rows (200) or an empty placeholder (201); each row's type also serves as its view type.
 * indexOfCheckList finds a header by id, and lastChildIndex finds the last row of that header's
 * group. insertItem and setItems change the list without notifying the RecyclerView, so callers
 * must send the matching notification; removeItem notifies on its own.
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
import me.norbebex.android.papion.model.CheckList;
import me.norbebex.android.papion.model.CheckListItems;
import me.norbebex.android.papion.model.EmptyResult;
import me.norbebex.android.papion.model.RecyclerItem;

public class CheckListRecyclerAdapter extends RecyclerView.Adapter<CheckListRecyclerViewHolder> {

    ArrayList<RecyclerItem> items;
    Context context;
    LayoutInflater inflater;
    private final Typeface bodyTypeface;
    private final Typeface headTypeface;
    ViewTaskActivity activity;
    private boolean animationsEnabled = true;
    int lastAnimatedPosition = -1;

    public CheckListRecyclerAdapter(ArrayList<RecyclerItem> items, Context context, ViewTaskActivity activity, Typeface bodyTypeface, Typeface headTypeface) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.bodyTypeface = bodyTypeface;
        this.headTypeface = headTypeface;
        this.activity = activity;
    }

    /**
     * Types other than 100, 200 and 201 leave view null, which RecyclerView.ViewHolder rejects
     * with an IllegalArgumentException.
     */
    public CheckListRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 100:
                view = inflater.inflate(R.layout.row_task_checklist_head, parent, false);
                break;
            case 200:
                view = inflater.inflate(R.layout.row_task_checklist_body, parent, false);
                break;
            case 201:
                view = inflater.inflate(R.layout.row_task_checklist_empty, parent, false);
                break;
        }
        return new CheckListRecyclerViewHolder(view, viewType, bodyTypeface, headTypeface);
    }

    public void bindItem(CheckListRecyclerViewHolder holder, int position) {
        holder.bindItem(items.get(position), activity, position);
    }

    public void recycleHolder(CheckListRecyclerViewHolder holder) {
        // Calls super directly because onViewRecycled delegates here.
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void insertItem(RecyclerItem item, int position) {
        // No notification is sent; the caller must announce the insert.
        this.items.add(position, item);
    }

    public void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    public ArrayList<RecyclerItem> getItems() {
        return this.items;
    }

    /**
     * Matches headers by getId and skips rows whose data is not a CheckList; returns -1 when no
     * header has that id.
     */
    public int indexOfCheckList(CheckList checkList) {
        int index = -1;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getData() instanceof CheckList) {
                if (((CheckList) this.items.get(i).getData()).getId() == checkList.getId()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Moves forward over item and empty rows and stops at the first other row. With [header, item,
     * item, header] and parentIndex 0, the result is 2. A header with no child rows returns
     * parentIndex itself, so the slot just past a group is this result plus one.
     */
    public int lastChildIndex(int parentIndex) {
        int nextIndex = parentIndex;
        for (int i = parentIndex + 1; i < getItemCount(); i++) {
            if (this.items.get(i).getData() instanceof CheckListItems ||
                    this.items.get(i).getData() instanceof EmptyResult) {
                nextIndex = i;
            } else {
                break;
            }
        }
        return nextIndex;
    }

    /**
     * Replaces the backing list without notifying; the caller must refresh the RecyclerView.
     */
    public void setItems(ArrayList<RecyclerItem> items) {
        this.items = items;
    }

    @Override
    public CheckListRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CheckListRecyclerViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    @Override
    public void onViewRecycled(CheckListRecyclerViewHolder holder) {
        this.recycleHolder(holder);
    }

}
