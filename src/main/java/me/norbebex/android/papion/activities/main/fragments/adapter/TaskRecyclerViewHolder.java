/*
 * Holds and fills the views of one task row. The simple form shows the title and the assignee
 * avatar, and the detailed form adds the description, deadline, checklist and comment counts and a
 * priority colour. The constructor finds only the views of its view type and sets their typefaces,
 * and bind picks the matching fill method from the task's getLayoutType(). Avatars load through
 * Picasso from the image base URL plus the assignee's image path, with the launcher icon as
 * placeholder and error image.
 */
package me.norbebex.android.papion.activities.main.fragments.adapter;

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

    TextView simpleTitle;
    TextView title;
    private TextView dueText;
    private TextView checklistsText;
    private TextView commentsText;
    TextView description;
    private View priorityView;
    private View dueView;
    private View commentsView;
    private View checklistsView;

    CircleImageView assignUser;

    public TaskRecyclerViewHolder(View itemView, int viewType, Typeface descTypeface, Typeface titleTypeface) {
        super(itemView);

        switch (viewType) {
            case 1:
                initSimpleViews(itemView, descTypeface, titleTypeface);
                break;
            case 2:
                initDetailViews(itemView, descTypeface, titleTypeface);
                break;
            default:
                break;
        }
    }

    private void initDetailViews(View itemView, Typeface descTypeface, Typeface titleTypeface) {

        title = (TextView) itemView.findViewById(R.id.task_title);
        description = (TextView) itemView.findViewById(R.id.task_desc);

        dueText = (TextView) itemView.findViewById(R.id.task_due);
        checklistsText = (TextView) itemView.findViewById(R.id.task_checklists);
        commentsText = (TextView) itemView.findViewById(R.id.task_comments);

        priorityView = itemView.findViewById(R.id.project_priority);
        dueView = itemView.findViewById(R.id.task_due_view);
        commentsView = itemView.findViewById(R.id.task_comments_view);
        checklistsView = itemView.findViewById(R.id.task_checklists_view);

        // Typefaces are set once here rather than on each bind; the checklist and comment counts
        // keep the layout's own font.
        title.setTypeface(titleTypeface);
        description.setTypeface(descTypeface);
        dueText.setTypeface(descTypeface);

        assignUser = (CircleImageView) itemView.findViewById(R.id.assign_user);
    }

    private void initSimpleViews(View itemView, Typeface descTypeface, Typeface titleTypeface) {
        simpleTitle = (TextView) itemView.findViewById(R.id.task_title);

        assignUser = (CircleImageView) itemView.findViewById(R.id.assign_user);
        simpleTitle.setTypeface(titleTypeface);
    }

    public void bind(Task current, Context context) {
        // Selects the binding by the same getLayoutType() value that chose the layout, so each holder
        // binds only the fields it initialised.
        switch (current.getLayoutType()) {
            case 1:
                bindSimple(current, context);
                break;
            case 2:
                bindDetailed(current, context);
                break;
            default:
                break;
        }
    }

    private void bindDetailed(Task current, Context context) {
        title.setText(current.getName());
        // The description is passed to Utils.truncate with a limit of 140.
        description.setText(Utils.truncate(current.getDescription(), 140));
        // A zero date or the text null both mean there is no deadline, and the due block is
        // hidden.
        if (current.getDeadline().equals("0000-00-00 00:00:00") || current.getDeadline().equals("null")) {
            dueView.setVisibility(View.GONE);
            Utils.doNothing("deadline", "bosh");

        } else {
            // Each branch sets visibility explicitly because holders are recycled: a block hidden
            // for one task must be shown again when the holder binds a task that has the value.
            dueView.setVisibility(View.VISIBLE);
            dueText.setText(Utils.formatTimeOrDate(current.getDeadline()));
        }

        if (current.getChecklistsCount() == 0) {
            checklistsView.setVisibility(View.GONE);
            Utils.doNothing("taskChecklistsView", "bosh");

        } else {
            checklistsView.setVisibility(View.VISIBLE);
            checklistsText.setText(String.valueOf(current.getChecklistsCount()));
        }

        if (current.getCommentsCount() == 0) {
            commentsView.setVisibility(View.GONE);
            Utils.doNothing("taskCommentsView", "bosh");
        } else {
            commentsView.setVisibility(View.VISIBLE);
            // Example: 3 comments show as "3 " followed by the comments string resource.
            commentsText.setText(String.valueOf(current.getCommentsCount()) + " " + context.getResources().getString(R.string.comments));
        }
        // A task with no assigned user hides the avatar instead of loading an image.
        if (current.getAssigned() != null) {
            assignUser.setVisibility(View.VISIBLE);
            try {
                String imageUrl = null;
                imageUrl = current.getAssigned().getImage();
                Picasso.with(context).load(Utils.getImageBaseUrl(context) + imageUrl).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(assignUser);

            } catch (Exception e) {
                // If building or starting the image request throws, the avatar is hidden and the
                // rest of the row stays bound.
                assignUser.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            assignUser.setVisibility(View.GONE);

        }
        setPriorityColor(current.getPriority(), context);
    }

    private void bindSimple(Task current, Context context) {
        simpleTitle.setText(current.getName());

        // In the simple row, a user id of 0 marks an unassigned task.
        if (current.getAssigned().getUserId() == 0) {
            assignUser.setVisibility(View.GONE);
        } else {
            assignUser.setVisibility(View.VISIBLE);
            try {
                String imageUrl = null;
                imageUrl = current.getAssigned().getImage();
                Picasso.with(context).load(Utils.getImageBaseUrl(context) + imageUrl).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(assignUser);

            } catch (Exception e) {
                assignUser.setVisibility(View.GONE);
                e.printStackTrace();
            }

        }

    }
    /**
     * Maps the priority to a colour resource, resolves it through the context's resources and
     * paints the priority view's background with it.
     */
    private void setPriorityColor(int priority, Context context) {
        int color = 0;
        // 1 = high, 2 = medium, 3 = low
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

            default:
                break;
        }
        priorityView.setBackgroundColor(context.getResources().getColor(color));
    }

}
