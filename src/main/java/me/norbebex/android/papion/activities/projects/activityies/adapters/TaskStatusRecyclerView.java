/*
 * Adapter for the board of status columns, each row inflated as one column whose inner list gets
 * its own task adapter. Binding a column builds a fresh inner adapter over that status's task list
 * and stores it back on the status, so the status, its adapter and the screen share one list.
 * Search works on copies: saveBackup snapshots each column, filterStatuses builds matching
 * subsets, and syncTasks or restoreFromBackup write tasks back into the shared lists in place and
 * redraw.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.model.MyDragListenerCustom;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.TaskStatus;

public class TaskStatusRecyclerView extends RecyclerView.Adapter {

	/**
	 * Holds only the drag listener returned by the most recent bind.
	 */
	private MyDragListenerCustom dragListener;
    ArrayList<TaskStatus> statuses;
    /**
     * Set by saveBackup and null before it, so saveBackup must run before restoreFromBackup.
     */
    private ArrayList<TaskStatus> backup;
    Context context;
    LayoutInflater inflater;

    private final ViewProjectActivity activity;
    private double columnWidth;

    public TaskStatusRecyclerView(ArrayList<TaskStatus> statuses, Context context, ViewProjectActivity activity, double columnWidth) {
        this.statuses = statuses;
        this.context = context;
        this.activity = activity;
        this.columnWidth = columnWidth;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStatusHolder(parent, viewType);
    }

    public TaskStatusRecyclerViewHolder createStatusHolder(ViewGroup parent, int viewType) {
        View holder = inflater.inflate(R.layout.row_task_status, parent, false);
        return new TaskStatusRecyclerViewHolder(holder, this.context, columnWidth);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TaskStatusRecyclerViewHolder) holder,position);
    }

    public void bindHolder(TaskStatusRecyclerViewHolder holder, int position) {

        // The column width is reapplied on each bind, and requestLayout makes the new width take
        // effect.
        holder.itemView.getLayoutParams().width = (int)(columnWidth);
        holder.itemView.requestLayout();

        // The returned drag listener handles drops onto this column's inner list; storing the new
        // adapter on the status lets removeTaskAt, insertTask and moveTask reach it by column
        // index.
        dragListener = holder.bindTasks(statuses.get(position), position, activity);
        holder.tasksRecycler.setOnDragListener(dragListener);
        statuses.get(position).setAdapter(holder.taskAdapter);
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    public ArrayList<TaskStatus> getStatuses() {
        return this.statuses;
    }

    public void setStatuses(ArrayList<TaskStatus> statuses){
        this.statuses = statuses;
    }

    /**
     * New statuses holding the matching tasks of each given one; the given ones are left as they
     * are. Matching ignores case on both the name and the description.
     */
    public ArrayList<TaskStatus> filterStatuses(ArrayList<TaskStatus> statuses, String filter) {
        // An empty filter keeps every task, since any string contains the empty string. Every
        // status gets an entry even when nothing matches, so indices stay aligned with the columns
        // for syncTasks.
        ArrayList<TaskStatus> result = new ArrayList<>();

        for (int i = 0; i < statuses.size(); i++) {
            ArrayList<Task> tasks = statuses.get(i).getTasks();
            ArrayList<Task> resultTasks =  new ArrayList<>();

            for (int j = 0; j < tasks.size(); j++) {
                if (tasks.get(j).getName().toLowerCase().contains(filter.toLowerCase()) ||
                        tasks.get(j).getDescription().toLowerCase().contains(filter.toLowerCase())) {
                    resultTasks.add(tasks.get(j));
                }
            }

            result.add(new TaskStatus(statuses.get(i).getStatusCode(), resultTasks));
        }

        return result;
    }

    /**
     * Each column (its status and its adapter share one list) takes the tasks of the status at the
     * same index, and the columns are drawn again.
     */
    public void syncTasks(ArrayList<TaskStatus> newStatuses) {
        // Loops over the new list's size, so newStatuses must not have more entries than there are
        // columns. Clear then addAll keeps the same list object the inner adapter reads.
        for (int i = 0; i < newStatuses.size(); i++) {
            statuses.get(i).getTasks().clear();
            statuses.get(i).getTasks().addAll(newStatuses.get(i).getTasks());
        }
        // This rebinds every column, which builds new inner adapters.
        notifyDataSetChanged();
    }

    /**
     * Walks each column backwards, so removing index j leaves the indices still to visit
     * unchanged; columns not yet bound have no adapter and are skipped. Membership uses Task
     * equality through contains.
     */
    private void removeMissingTasks(ArrayList<Task> newTasks) {
        for (int i = 0; i < statuses.size(); i++) {
            if (statuses.get(i).getAdapter() != null) {
                ArrayList<Task> tasks = statuses.get(i).getAdapter().getTasks();

                for (int j = tasks.size() - 1; j >= 0; j--) {
                    if (!newTasks.contains(tasks.get(j))) {
                        removeTaskAt(j, i);
                    }
                }
            }
        }
    }

    public void removeTaskAt(int position, int statusPos){
    	statuses.get(statusPos).getAdapter().getTasks().remove(position);
        statuses.get(statusPos).getAdapter().notifyItemRemoved(position);
    }

    /**
     * Inserts each task missing from a column at its index in newTasks, in ascending order so
     * earlier inserts are already in place; that index must not exceed the column list's size.
     */
    private void addMissingTasks(ArrayList<Task> newTasks) {
        for (int i = 0; i < statuses.size(); i++) {
            if (statuses.get(i).getAdapter() != null) {
                int size = newTasks.size();
                for (int j = 0; j < size; j++) {
                    Task task = newTasks.get(j);
                    if (!statuses.get(i).getAdapter().getTasks().contains(task)) {
                        insertTask(task, j, i);
                    }
                }
            }
        }
    }

    /**
     * Adds first, then notifies, so the inner list animates a single insert; position must lie
     * between 0 and the list's size.
     */
    public void insertTask(Task task, int position, int statusPos){
    	statuses.get(statusPos).getAdapter().getTasks().add(position, task);
        statuses.get(statusPos).getAdapter().notifyItemInserted(position);
    }

    /**
     * From the end of newTasks backwards, moves each task from its current index to its index in
     * newTasks; tasks absent from the column (indexOf -1) are skipped. Example: column [A,B],
     * newTasks [B,A]: at j=1, A sits at 0 and moves to 1, giving [B,A]; at j=0, B is already at 0.
     */
    private void reorderTasks(ArrayList<Task> newTasks) {
        for (int i = 0; i < statuses.size(); i++) {
        	if (statuses.get(i).getAdapter() != null) {
                for (int j = newTasks.size() - 1; j >= 0; j--) {
                    Task task = newTasks.get(j);
                    int position = statuses.get(i).getAdapter().getTasks().indexOf(task);
                    if (position >= 0 && position != j) {
                    	moveTask(position, j, i);
                    }
                }
        	}
        }
    }

    /**
     * Remove then add keeps the list size unchanged; notifyItemMoved reports the same from and to
     * pair.
     */
    public void moveTask(int from, int to, int statusPos){
    	Task task = statuses.get(statusPos).getAdapter().getTasks().remove(from);
    	statuses.get(statusPos).getAdapter().getTasks().add(to, task);
        statuses.get(statusPos).getAdapter().notifyItemMoved(from, to);
    }

    /**
     * The backup holds copies of the columns' lists, which filtering leaves untouched.
     */
    public void saveBackup() {
        // Each column's list is copied into a new ArrayList, so later in-place writes by syncTasks
        // leave the backup alone; the Task objects themselves are shared.
        backup = new ArrayList<>();

        for (int i = 0; i < statuses.size(); i++) {
            backup.add(new TaskStatus(statuses.get(i).getStatusCode(), new ArrayList<>(statuses.get(i).getTasks())));
        }
    }

    /**
     * A drop moves a task between two columns' lists without telling their adapters, so the
     * columns are drawn again when the drag ends.
     */
    public void onDragEnded() {
        notifyDataSetChanged();
    }

    public ArrayList<TaskStatus> getBackup() {
        return backup;
    }

    /**
     * Puts the backed-up tasks back in their columns and draws them again.
     */
    public void restoreFromBackup() {
        // syncTasks copies out of the backup lists without changing them, so a restore can be
        // repeated.
        syncTasks(backup);
    }
}
