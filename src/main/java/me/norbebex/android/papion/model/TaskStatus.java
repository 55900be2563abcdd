/*
 * Groups the tasks of one status code with the adapter that shows them. The adapter stays null
 * until setAdapter is called, and the task list is kept by reference rather than copied.
 */
package me.norbebex.android.papion.model;

import java.util.ArrayList;

import me.norbebex.android.papion.activities.projects.activityies.adapters.TaskRecyclerViewAdapter;

public class TaskStatus {
    int statusCode;
    ArrayList<Task> tasks;
    TaskRecyclerViewAdapter adapter;


    public TaskStatus(int statusCode, ArrayList<Task> tasks) {
        this.statusCode = statusCode;
        this.tasks = tasks;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ArrayList<Task> getTasks() {
        return tasks;
    }

    /**
     * Returns this so the call can be chained.
     */
    public TaskStatus setTasks(ArrayList<Task> tasks) {
        this.tasks = tasks;
        return this;
    }

    public TaskRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TaskRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }
}
