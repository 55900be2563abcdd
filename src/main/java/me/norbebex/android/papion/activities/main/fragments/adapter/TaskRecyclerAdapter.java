/*
 * Shows a list of tasks in a RecyclerView for the dashboard fragment. TaskRecyclerViewHolder
 * creates and binds each row and receives both typefaces at creation. A TaskClickListener on each
 * row opens its task through the fragment.
 */
package me.norbebex.android.papion.activities.main.fragments.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.main.fragments.DashboardFragment;
import me.norbebex.android.papion.model.Task;

/**
 * Task list adapter. The view type comes from each task's getLayoutType(): 1 is a simple row and 2 is
 * a detailed row.
 */
public class TaskRecyclerAdapter extends RecyclerView.Adapter<TaskRecyclerViewHolder> {

    ArrayList<Task> tasks;
    private final Context context;
    private final LayoutInflater inflater;
    private final Typeface descTypeface;
    private final Typeface titleTypeface;
    /**
     * Package-visible, like tasks, so that TaskClickListener can reach both the list and the
     * fragment.
     */
    DashboardFragment fragment;

    public TaskRecyclerAdapter(ArrayList<Task> tasks, Context context, Typeface descTypeface, Typeface titleTypeface, DashboardFragment fragment) {
        this.tasks = tasks;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.descTypeface = descTypeface;
        this.titleTypeface = titleTypeface;
        this.fragment = fragment;
    }

    @Override
    public TaskRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.row_fragment_task_item, parent, false);
                break;

            case 2:
                view = inflater.inflate(R.layout.row_task_item_doing, parent, false);
                break;

            default:
                break;
        }

        // Typefaces are applied once in the holder constructor, since a recycled holder is only
        // reused for rows of its own view type.
        TaskRecyclerViewHolder myViewHolder = new TaskRecyclerViewHolder(view, viewType, descTypeface, titleTypeface);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(TaskRecyclerViewHolder holder, int position) {

        final Task current = tasks.get(position);
        holder.bind(current, context);
        // A new listener is set on each bind so the captured position matches the row now shown; a
        // holder reused for another row gets the new index.
        holder.itemView.setOnClickListener(new TaskClickListener(this, position));
    }

    @Override
    public int getItemViewType(int position) {
        // getLayoutType() acts as the view type here and in TaskRecyclerViewHolder.bind, so both must
        // agree.
        return tasks.get(position).getLayoutType();
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
}
