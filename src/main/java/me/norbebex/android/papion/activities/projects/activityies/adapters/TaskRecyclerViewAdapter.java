/*
 * Supplies task rows to a RecyclerView, inflating one of two layouts chosen by each task's
 * getLayoutType. Each row is bound through TaskRecyclerViewHolder. It also gets a long-click
 * listener built from this adapter, its position and the ViewProjectActivity, plus the drag
 * listener set through setDragListener. The adapter's own viewMode is kept separately, and
 * getLayoutType turns it into a layout type.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.model.MyDragListenerCustom;
import me.norbebex.android.papion.model.Task;

/**
 * Adapter whose view type is each task's layout type, 1 or 2.
 */
public class TaskRecyclerViewAdapter extends RecyclerView.Adapter<TaskRecyclerViewHolder> {

    private ArrayList<Task> tasks;
    private final Context context;
    private final LayoutInflater inflater;
    private final Typeface bodyTypeface;
    private final Typeface titleTypeface;

    /**
     * Passed on to each row's long-click listener.
     */
    ViewProjectActivity activity;

    /**
     * Stays null until setDragListener is called, and rows bound before that get no drag listener.
     */
    private MyDragListenerCustom dragListener;

    int viewMode;

    public TaskRecyclerViewAdapter(ArrayList<Task> tasks, Context context, Typeface bodyTypeface, Typeface titleTypeface, ViewProjectActivity activity, int viewMode){
        // set list
        this.tasks = tasks;

        // set context
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.bodyTypeface = bodyTypeface;
        this.titleTypeface = titleTypeface;

        this.activity = activity;

        this.viewMode = viewMode;
    }

    /**
     * viewType must be 1 or 2; any other value leaves vw null.
     */
    public TaskRecyclerViewHolder createHolder(ViewGroup viewGroup, int viewType){
        View vw = null;

        switch (viewType){
            case 1:
                vw = inflater.inflate(R.layout.row_fragment_task_item, viewGroup, false);
                break;
            case 2:
                vw = inflater.inflate(R.layout.row_task_item_doing, viewGroup, false);
                break;
        }

        return new TaskRecyclerViewHolder(vw, viewType, bodyTypeface, titleTypeface);
    }

    public void bindItem(TaskRecyclerViewHolder holder, int position){
        holder.bindTask(tasks.get(position), context);
        // A new listener is made on every bind, carrying the position at bind time.
        holder.itemView.setOnLongClickListener(new TaskDragListener(this, this, position, activity));
        // Every row shares one drag listener object.
        holder.itemView.setOnDragListener(dragListener);
    }

    @Override
    public void onBindViewHolder(TaskRecyclerViewHolder listRowHolder, int i) {
        bindItem(listRowHolder, i);
    }

    @Override
    public TaskRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return tasks.get(position).getLayoutType();
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public ArrayList<Task> getTasks(){
        return tasks;
    }

    /**
     * Get the layout type based on the view mode
     *
     * @return int - type of layout requested
     */
    public int getLayoutType(){
        // Only viewMode 2 selects layout 2, and every other mode selects 1; for example, mode 0
        // gives 1.
        return (viewMode != 2) ? 1 : 2;
    }

    public void setDragListener(MyDragListenerCustom dragListener){
        this.dragListener = dragListener;
    }

    public void removeLastTask(){
        // Removes the final task without notifying the RecyclerView; the list must not be empty,
        // or remove(-1) throws IndexOutOfBoundsException.
        tasks.remove(getItemCount()-1);
    }

    public int getViewMode(){
        return  viewMode;
    }
}
