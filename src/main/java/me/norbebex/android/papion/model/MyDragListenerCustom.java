/*
 * Handles drag events for one task-status column of a project board; each listener is bound to its
 * column's adapter and column index. When a drag starts, the direction flags are reset. Each exit
 * compares x with the last recorded x to mark a move left or right. A drop outside the source
 * column moves the task into the chosen column's list and reports the move to the activity through
 * a callback. The activity supplies the dragged task's index and current adapter, and the listener
 * reads both on every event.
 */
package me.norbebex.android.papion.model;

import android.content.Context;
import android.view.DragEvent;
import android.view.View;

import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.projects.activityies.adapters.TaskRecyclerViewAdapter;
import me.norbebex.android.papion.utility.Utils;

public class MyDragListenerCustom implements View.OnDragListener {
    private boolean dropped = false;
    ViewProjectActivity activity;
    /**
     * Index of this listener's column; 1 is the only index for which exits report a neighbouring
     * column to the activity.
     */
    private int position;
    TaskRecyclerViewAdapter adapter;
    /**
     * Last x seen at drag start or at an exit; it is the baseline for telling left from right on
     * the next exit.
     */
    int startX;
    /**
     * Direction flags are set on exit, read and cleared on drop, and reset when a drag starts, so
     * a direction never carries into the next drag.
     */
    private boolean movedLeft = false;
    private boolean movedRight = false;


    public MyDragListenerCustom(Context context, TaskRecyclerViewAdapter adapter,  ViewProjectActivity activity, int position){
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }
    @Override
    public boolean onDrag(View v, DragEvent event) {
        TaskRecyclerViewAdapter startAdapter = this.adapter;
        // pos indexes the dragged task within endAdapter, the adapter the activity treats as the
        // task's source; startAdapter begins as this column's own.
        int pos = activity.getDragPosition();
        TaskRecyclerViewAdapter endAdapter = activity.getTaskAdapter();
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                Utils.doNothing("DROP", position);
                // The same adapter means the task was dropped back onto its own column, so only
                // the hidden origin view is shown again and no list changes.
                if(startAdapter == endAdapter){
                    activity.getDragOriginView().setVisibility(View.VISIBLE);

                }else{
                    // The drag crossed a column edge: drop into the neighbouring status column
                    if(movedLeft){
                        // Index 0 of the statuses is the left neighbour and index 2 the right;
                        // clearing the flag keeps it from steering a later drop.
                        startAdapter = activity.taskStatusAdapter.getStatuses().get(0).getAdapter();
                        movedLeft = false;
                    }else if (movedRight){
                        startAdapter = activity.taskStatusAdapter.getStatuses().get(2).getAdapter();
                        movedRight = false;
                    }


                    // The task is read before removal, because the removal below shifts later
                    // items down.
                    Task task = endAdapter.getTasks().get(pos);
                    int layoutType = task.getLayoutType();

                    // The callback captures the task's old layout type before setLayoutType
                    // overwrites it. For column 0, nextPosition gives 1.
                    activity.dispatchTaskAction(nextPosition(position), task,
                            new MoveTaskCallback(this, startAdapter, endAdapter, pos, task, layoutType));

                    // The task takes on the target column's layout type (which is also its view
                    // mode) before insertion, so it renders like its new siblings.
                    Task startTask = task.setLayoutType(startAdapter.getLayoutType());
                    // Remove from the source first, then insert at the head of the target list,
                    // so pos still points at the dragged task even when both lists are the same.
                    endAdapter.getTasks().remove(pos);
                    startAdapter.getTasks().add(0, startTask);

                    Utils.doNothing("DROP", position);
                    dropped = true;

                }

                break;
            case DragEvent.ACTION_DRAG_ENTERED:

                // Each entry reports this column and the entry x to the activity.
                int startPostion = (int)event.getX();
                if(startPostion > startX){
                }
                Utils.doNothing("X", startPostion);
                activity.onTaskMoved(position, startPostion);

                Utils.doNothing("ENTER", position);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                activity.taskStatusAdapter.onDragEnded();
                break;
            case DragEvent.ACTION_DRAG_STARTED:
                // Every listener receives the start event, so each resets its own baseline and
                // flags here.
                startX = (int)event.getX();
                movedLeft = false;
                movedRight = false;
                Utils.doNothing("STARTED", position);
                activity.onDragCleared();
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                // An exit at an x equal to startX counts as neither direction. Moving right sets
                // movedRight for any column, while movedLeft is set only for column 1.
                if(startX < event.getX()) {
                    if(position == 1){
                        activity.onTaskMoved(position+1, (int)event.getX());
                    }
                    movedRight = true;
                }else if(startX > event.getX()){
                    if(position == 1){
                        activity.onTaskMoved(position-1, (int)event.getX());
                        movedLeft = true;
                    }

                }
                // Moving the baseline makes the next exit measure from this point, not from the
                // drag start.
                startX = (int)event.getX();
                Utils.doNothing("EXIT", position);
                break;
            default:
                break;
        }
        Utils.doNothing("OUT", event.getResult());
        return true;
    }
    /**
     * Maps a column index to the next one, for example 1 to 2.
     */
    private int nextPosition(int position){
        return position + 1;
    }
}
