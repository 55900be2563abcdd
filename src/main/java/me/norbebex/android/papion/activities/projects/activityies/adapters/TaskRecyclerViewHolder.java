/*
 * Holds and fills the views of one task card in one of two layouts. The mode given to the
 * constructor picks which views are looked up: 1 finds only the title and assignee image, 2 also
 * finds description, due date, checklist and comment counts and the priority strip. bindTask then
 * picks the filling routine from the task's own layout type, so that type must match the mode the
 * holder was built with, or the routine reaches views that were never looked up.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.design.CircleImageView;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.utility.Utils;

public class TaskRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields from here down to priorityView are set only in full mode (2).
     */
    private TextView dueText;
    private TextView commentsText;
    private TextView checklistsText;
    private View commentsView;
    private View checklistsView;
    private View dueView;
    private View priorityView;

    /**
     * titleView is set only in compact mode, while assigneeImage is set in both; descriptionView
     * and fullTitleView belong to full mode.
     */
    TextView titleView;
    CircleImageView assigneeImage;
    TextView descriptionView;
    TextView fullTitleView;

    public TaskRecyclerViewHolder(View itemView, int mode, Typeface regular, Typeface bold) {
        super(itemView);

        // A mode other than 1 or 2 looks up no views, leaving every view field null.
        switch (mode){
            case 1 :
                initCompactViews(itemView, regular, bold);
                break;
            case 2 :
                initFullViews(itemView, regular, bold);
                break;
            default:
                break;
        }
    }

    private void initFullViews(View itemView, Typeface regular, Typeface bold){
        fullTitleView = (TextView) itemView.findViewById(R.id.task_title);
        descriptionView= (TextView) itemView.findViewById(R.id.task_desc);
        dueText = (TextView) itemView.findViewById(R.id.task_due);
        checklistsText = (TextView) itemView.findViewById(R.id.task_checklists);
        commentsText = (TextView) itemView.findViewById(R.id.task_comments);

        priorityView = itemView.findViewById(R.id.project_priority);
        dueView = itemView.findViewById(R.id.task_due_view);
        commentsView = itemView.findViewById(R.id.task_comments_view);
        checklistsView = itemView.findViewById(R.id.task_checklists_view);

        // Only the title, description and due text get fonts here; the count texts keep the
        // layout's font.
        fullTitleView.setTypeface(bold);
        descriptionView.setTypeface(regular);
        dueText.setTypeface(regular);
        assigneeImage = (CircleImageView) itemView.findViewById(R.id.assign_user);
    }

    private void initCompactViews(View itemView, Typeface regular, Typeface bold){
        titleView = (TextView) itemView.findViewById(R.id.task_title);
        assigneeImage = (CircleImageView) itemView.findViewById(R.id.assign_user);
        titleView.setTypeface(bold);
    }

    public void bindTask(Task task, Context context){
        // Any other layout type fills nothing, so the views keep whatever an earlier bind of this
        // holder put there.
        switch (task.getLayoutType()){
            case 1 :
                bindCompactTask(task, context);
                break;
            case 2 :
                bindFullTask(task, context);
                break;
            default:
                break;
        }
    }

    private void bindFullTask(Task task, Context context) {
        fullTitleView.setText(task.getName());

        descriptionView.setText(Utils.truncate(task.getDescription(), 140));

        // A deadline equal to the zero date text or to the literal text "null" counts as none and
        // hides the whole due row. Both branches set visibility because a recycled holder keeps
        // the previous task's state; the deadline string itself must not be null.
        if (task.getDeadline().equals("0000-00-00 00:00:00") || task.getDeadline().equals("null")) {
            dueView.setVisibility(View.GONE);
            Utils.doNothing("deadline", "bosh");
        }
        else {
            dueView.setVisibility(View.VISIBLE);
            dueText.setText(Utils.formatTimeOrDate(task.getDeadline()));
        }

        // A count of zero hides the checklist row; any other count is shown as a plain number,
        // e.g. 3 shows "3".
        if (task.getChecklistsCount() == 0) {
            checklistsView.setVisibility(View.GONE);
            Utils.doNothing("taskChecklistsView", "bosh");
        }
        else
        {
            checklistsView.setVisibility(View.VISIBLE);
            checklistsText.setText(String.valueOf(task.getChecklistsCount()));
        }

        if (task.getCommentsCount() == 0) {
            commentsView.setVisibility(View.GONE);
            Utils.doNothing("taskCommentsView", "bosh");
        }
        else {
            commentsView.setVisibility(View.VISIBLE);
            // The count is followed by a space and the localized comments string, e.g. 5 shows "5
            // " plus that string.
            commentsText.setText(String.valueOf(task.getCommentsCount()) + " " + context.getResources().getString(R.string.comments));
        }

        // User image
        if (task.getAssigned().getUserId() == 0) {
            assigneeImage.setVisibility(View.GONE);
        }
        else {
            assigneeImage.setVisibility(View.VISIBLE);
            try{
                String imagePath = task.getAssigned().getImage();
                // The URL is the base from Utils.getImageBaseUrl joined to the user's image path;
                // the launcher icon shows while loading and if the load fails.
                Picasso.with(context)
                        .load(Utils.getImageBaseUrl(context) + imagePath)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(assigneeImage);

            }catch (Exception ex){
                // Only exceptions thrown while building the request land here and hide the image;
                // failures during Picasso's asynchronous load show the error icon instead.
                assigneeImage.setVisibility(View.GONE);
                ex.printStackTrace();
            }
        }

        applyPriorityColor(task.getPriority(), context);
    }


    /**
     * Compact binding sets only the title and the assignee image, with the same assignee rules as
     * the full layout.
     */
    private void bindCompactTask(Task task, Context context) {
        titleView.setText(task.getName());
        // User image
        if (task.getAssigned().getUserId() == 0) {
            assigneeImage.setVisibility(View.GONE);
        }
        else {
            assigneeImage.setVisibility(View.VISIBLE);
            try{
                String imagePath = task.getAssigned().getImage();
                Picasso.with(context)
                        .load(Utils.getImageBaseUrl(context) + imagePath)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(assigneeImage);

            }catch (Exception ex){
                assigneeImage.setVisibility(View.GONE);
                ex.printStackTrace();
            }
        }
    }

    /**
     * Maps priority 1, 2 and 3 to the high, medium and low colour resources and paints the strip
     * with the resolved colour.
     */
    private void applyPriorityColor(int priority, Context context) {
        int color = 0;

        switch (priority) {
            case 1:
                color = R.color.priority_high;
                break;
            case 2:
                color = R.color.priority_medium;
                break;
            case 3:
                color = R.color.priority_low;
                break;
        }

        priorityView.setBackgroundColor(context.getResources().getColor(color));
    }
}
