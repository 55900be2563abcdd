/*
 * Holds one status column: a coloured header above a vertical inner list of task cards. The
 * constructor finds the views, sets up the inner layout manager and sizes the list to the column
 * width. Each bindTasks call styles the header from the status code, attaches the tap handler
 * once, and builds a new task adapter and drag listener over the status's own task list. It
 * returns the drag listener so the outer adapter can attach it to the inner list.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.adapter.OnClickListenerRecyclerView;
import me.norbebex.android.papion.model.MyDragListenerCustom;
import me.norbebex.android.papion.model.TaskStatus;

public class TaskStatusRecyclerViewHolder extends RecyclerView.ViewHolder {

	Context context;
	/**
	 * Column index from the latest bind.
	 */
	private int position = 0;
	public RecyclerView tasksRecycler;
	private MyDragListenerCustom dragListener;
	private OnClickListenerRecyclerView clickListener;
	/**
	 * Replaced on every bind; the tap handler reads whichever adapter is set here when a tap
	 * arrives.
	 */
	TaskRecyclerViewAdapter taskAdapter;
	LinearLayoutManager layoutManager;
	private TextView headerTitle;
	private View headerView;
	private ImageView statusIcon;
	private final Typeface typeface;
	
    public TaskStatusRecyclerViewHolder(View itemView, Context context, double columnWidth) {
        super(itemView);
        this.context = context;
        tasksRecycler = (RecyclerView) itemView.findViewById(R.id.mRecyclerTasks);
        headerTitle = (TextView) itemView.findViewById(R.id.txt_cardview_task_status);
        statusIcon = (ImageView) itemView.findViewById(R.id.task_status_icon);
        headerView = itemView.findViewById(R.id.task_status_header_view);
        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tasksRecycler.setLayoutManager(layoutManager);
        // Keeps no recycled inner views of type 1 in the pool, so scrapped views of that type are
        // not reused from it.
        tasksRecycler.getRecycledViewPool().setMaxRecycledViews(1, 0);
        // The header font is loaded once per holder; createFromAsset throws if the asset path is
        // missing.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Caviar_Dreams_Bold.ttf");

        tasksRecycler.getLayoutParams().width = (int)(columnWidth);
        tasksRecycler.requestLayout();
    }

    public MyDragListenerCustom bindTasks(final TaskStatus status, final int position, final ViewProjectActivity activity){

        headerTitle.setTypeface(typeface);
        applyStatusStyle(status, context);
        this.position = position;

        // One tap listener per holder; it reads the column's current adapter when tapped.
        if (clickListener == null) {
            clickListener = new OnClickListenerRecyclerView(context, new TaskItemClickListener(this, activity));
            tasksRecycler.addOnItemTouchListener(clickListener);
        }

        // These two fonts are loaded from assets again on every bind and passed into the new
        // adapter.
        Typeface regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium.ttf");
        Typeface boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Bold.ttf");

        taskAdapter = new TaskRecyclerViewAdapter(status.getTasks(), this.context, regularTypeface, boldTypeface, activity, status.getStatusCode());
        // The drag listener gets the same adapter and this column's index, which ties drops to
        // this column.
        dragListener = new MyDragListenerCustom(context, taskAdapter, activity, position);
        taskAdapter.setDragListener(dragListener);
        tasksRecycler.setAdapter(taskAdapter);

        return dragListener;
    }

    /**
     * Codes 1, 2 and 3 set the to-do, doing and done text, colour and icon; any other code leaves
     * the header as an earlier bind left it.
     */
    private void applyStatusStyle(TaskStatus status, Context context) {
        switch(status.getStatusCode()){
            case 1 :
                headerTitle.setText(context.getString(R.string.todo));
                headerView.setBackgroundColor(context.getResources().getColor(R.color.color_1));
                statusIcon.setImageResource(R.mipmap.ic_pin);
                break;
            case 2 :
                headerTitle.setText(context.getString(R.string.doing));
                headerView.setBackgroundColor(context.getResources().getColor(R.color.color_2));
                statusIcon.setImageResource(R.mipmap.ic_gears);
                break;
            case 3:
                headerTitle.setText(context.getString(R.string.done));
                headerView.setBackgroundColor(context.getResources().getColor(R.color.color_4));
                statusIcon.setImageResource(R.drawable.ic_check_circle);
                break;
        }
    }
}
