/*
 * View holder for project rows, whose layout depends on the project's status: 1 for a full card, 2
 * for a summary with counts, dates and two action buttons, and 3 for a title-only row. The
 * constructor finds the views for the given type and leaves the rest null. bind branches on
 * project.getStatus(), so it relies on the adapter using the status as the view type. A status-1
 * card draws a priority colour strip and up to Project.maxMemberAvatars member avatars, loading
 * the images with Picasso. A status-2 row wires click listeners for viewing the project and for
 * its active button.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.design.CircleImageView;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.utility.Utils;

public class ProjectsRecyclerHolder extends RecyclerView.ViewHolder{

    TextView titleView;
    TextView descView;
    TextView dateView;
    TextView tasksView;
    LinearLayout membersList;
    View priorityView;

    CircleImageView avatar1;
    CircleImageView avatar2;
    CircleImageView avatar3;
    CircleImageView avatar4;
    CircleImageView avatar5;
    CircleImageView avatar6;
    /**
     * The six avatar views are kept in order so that member index n is drawn into slot n + 1.
     */
    ArrayList<CircleImageView> avatars;

    TextView membersText;
    TextView endDateText;
    TextView createDateText;
    TextView createDateInfoText;
    TextView endDateInfoText;

    ImageView viewButton;
    ImageView activeButton;

    public ProjectsRecyclerHolder(View r, int viewType, Context context){
        super(r);

        if(viewType == 1){
            this.titleView = (TextView) r.findViewById(R.id.project_title);
            this.descView = (TextView) r.findViewById(R.id.project_desc);
            this.dateView = (TextView) r.findViewById(R.id.project_date);
            this.tasksView = (TextView) r.findViewById(R.id.project_tasks);

            this.membersList = (LinearLayout) r.findViewById(R.id.members_list);
            this.priorityView = r.findViewById(R.id.project_priority);

            avatar1 = (CircleImageView) r.findViewById(R.id.member_1);
            avatar2 = (CircleImageView) r.findViewById(R.id.member_2);
            avatar3 = (CircleImageView) r.findViewById(R.id.member_3);
            avatar4 = (CircleImageView) r.findViewById(R.id.member_4);
            avatar5 = (CircleImageView) r.findViewById(R.id.member_5);
            avatar6 = (CircleImageView) r.findViewById(R.id.member_6);

            // The list order must match the member order, because the drawing loop indexes it
            // directly by member index.
            avatars = new ArrayList<>();
            avatars.add(avatar1);
            avatars.add(avatar2);
            avatars.add(avatar3);
            avatars.add(avatar4);
            avatars.add(avatar5);
            avatars.add(avatar6);
        }else if(viewType == 2){

            this.titleView = (TextView) r.findViewById(R.id.project_title);
            this.descView = (TextView) r.findViewById(R.id.project_desc);

            this.tasksView = (TextView) r.findViewById(R.id.project_tasks);
            this.membersText = (TextView) r.findViewById(R.id.txt_task_member);
            this.endDateText = (TextView) r.findViewById(R.id.txt_task_enddate);
            this.createDateText = (TextView) r.findViewById(R.id.txt_task_createdate);
            this.createDateInfoText = (TextView) r.findViewById(R.id.txt_task_createdate_info);
            this.endDateInfoText = (TextView) r.findViewById(R.id.txt_task_enddate_info);

            this.viewButton = (ImageView) r.findViewById(R.id.img_view_project);
            this.activeButton = (ImageView) r.findViewById(R.id.img_active_project);
        }else if(viewType == 3){
            this.titleView = (TextView) r.findViewById(R.id.title);
        }
    }

    public void bind(Project project, Context context, Typeface bodyTypeface, Typeface titleTypeface, AppCompatActivity activity, int position){

        // Status 1 is the only branch that sets text colours and avatars, and it resets all of
        // them on every bind because the holder may be recycled.
        if(project.getStatus() == 1){

            titleView.setText(project.getTitle());
            titleView.setTypeface(titleTypeface);
            // The description is cut with Utils.truncate at 140.
            descView.setText(Utils.truncate(project.getDescription(), 140));
            descView.setTypeface(bodyTypeface);

            dateView.setTypeface(bodyTypeface);
            dateView.setText(Utils.formatTimeOrDate(project.getStartDate()));
            // The priority strip colour is chosen by setPriorityColor from the project's priority.
            tasksView.setText(project.getTasks());

            Utils.doNothing("members", Integer.valueOf(project.getMembers().size()));

            setPriorityColor(project.getPriority(), context);

            titleView.setTextColor(context.getResources().getColor(R.color.text_gray));
            descView.setTextColor(context.getResources().getColor(R.color.text_gray));
            dateView.setTextColor(context.getResources().getColor(R.color.text_gray));

            // fill in members
            int membersToDraw = project.getMembers().size();
            // All six slots are hidden first so that a recycled row does not keep avatars from a
            // project with more members; only the slots drawn below become visible again.
            avatar6.setVisibility(View.GONE);
            avatar5.setVisibility(View.GONE);
            avatar4.setVisibility(View.GONE);
            avatar3.setVisibility(View.GONE);
            avatar2.setVisibility(View.GONE);
            avatar1.setVisibility(View.GONE);
            // Project.maxMemberAvatars caps the drawn avatars; beyond it slot 5 shows the "more"
            // icon.
            if(membersToDraw > Project.maxMemberAvatars){
                // more members than can be drawn, show that the project has more members
                membersToDraw = Project.maxMemberAvatars;
                // Any pending Picasso load into slot 5 is cancelled so that an earlier request
                // cannot replace the "more" icon when it completes.
                Picasso.with(context).cancelRequest(avatar5);
                avatar5.setImageResource(R.mipmap.ic_view_more);
                avatar5.setVisibility(View.VISIBLE);
            }

            // For example, with 3 members, slots 1 to 3 are loaded and shown and slots 4 to 6 stay
            // hidden.
            for(int memberIndex = 0; memberIndex < membersToDraw; memberIndex++){
                try {
                    String imageName = project.getMembers().get(memberIndex).getImage();
                    // The image URL is built from a fixed storage path that includes the company
                    // id from SettingsManager, followed by the member's image name; the launcher
                    // icon is shown while loading and when loading fails.
                    Picasso.with(context).load(String.format("http://www.projects.example/storage/data/images/%s/", SettingsManager.getCompanyId(context)) + imageName)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(avatars.get(memberIndex));
                    avatars.get(memberIndex).setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                    // A failure for one member hides only that slot, and the loop goes on with the
                    // next member.
                    avatars.get(memberIndex).setVisibility(View.GONE);
                }
            }
        }else if(project.getStatus() == 2){
            titleView.setText(project.getTitle());
            descView.setText(Utils.truncate(project.getDescription(), 140));
            tasksView.setText(project.getTasks());
            // The count shown here comes from getMemberCount, not from the size of the members
            // list used in status 1.
            membersText.setText(String.valueOf(project.getMemberCount()));
            endDateText.setText(String.valueOf(Utils.formatTimeOrDate(project.getEndDate())));
            createDateText.setText(String.valueOf(Utils.formatTimeOrDate(project.getStartDate())));

            tasksView.setTypeface(bodyTypeface);
            descView.setTypeface(bodyTypeface);
            titleView.setTypeface(titleTypeface);
            membersText.setTypeface(bodyTypeface);
            createDateText.setTypeface(bodyTypeface);
            endDateInfoText.setTypeface(titleTypeface);
            createDateInfoText.setTypeface(titleTypeface);
            endDateText.setTypeface(bodyTypeface);

            // add actions
            viewButton.setOnClickListener(new ProjectClickListener(this, activity, project));
            // The active-button listener also receives the bind-time position, so it refers to the
            // row's position as of the last bind.
            activeButton.setOnClickListener(new ProjectPositionClickListener(this, activity, project, position));

        } else if(project.getStatus() == 3){
            titleView.setText(project.getTitle());
            titleView.setTypeface(titleTypeface);
        }
    }

    /**
     * Set the color for the priority on the member list
     *
     * @param priority int - priority level
     * @param context Context - calling context
     */
    private void setPriorityColor(int priority, Context context){
        // Maps priority 1, 2 and 3 to the high, medium and low colour resources; callers are
        // expected to pass one of these three levels.
        int color = 0;

        switch (priority){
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

        // getColor resolves the resource id into the actual colour value before painting the
        // strip.
        priorityView.setBackgroundColor(context.getResources().getColor(color));
    }
}
