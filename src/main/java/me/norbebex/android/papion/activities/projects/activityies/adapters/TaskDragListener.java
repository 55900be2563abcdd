/*
 * Long-press handler that starts dragging a task card. It starts a platform drag with the card as
 * both shadow and local state, hides the card, and records the card, its column's adapter and its
 * position on the activity, so drop handling can find where the task came from.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.content.ClipData;
import android.view.View;

import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;

final class TaskDragListener implements View.OnLongClickListener {
    TaskRecyclerViewAdapter adapter;

    int position;
    ViewProjectActivity activity;
    final TaskRecyclerViewAdapter owner;

    public TaskDragListener(TaskRecyclerViewAdapter owner, TaskRecyclerViewAdapter adapter, int position, ViewProjectActivity activity) {
        this.owner = owner;
        this.adapter = adapter;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        // The clip data carries empty text; the dragged view itself travels as the drag's local
        // state.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

        // keep the drag shadow fully opaque
        shadowBuilder.getView().setAlpha(1F);

        // start drag and drop
        view.startDrag(data, shadowBuilder, view, 0);

        // hide the original view while it is being dragged
        view.setVisibility(View.INVISIBLE);
        activity.setOriginViewDragDrop(view);
        activity.setTaskAdapter(adapter);
        activity.setDragPosition(position);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
