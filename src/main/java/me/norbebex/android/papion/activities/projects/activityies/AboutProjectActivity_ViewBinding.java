/*
 * Binds twelve of the activity's view fields to views in the given source hierarchy, then clears
 * them again on unbind. The constructor looks up each id, checking the type for every field except
 * viewProjectPriorityColor, and a missing view makes the lookup fail with an exception naming the
 * field. unbind sets the same twelve fields to null. The priority ticks, rows and texts are not
 * covered here; the activity assigns them itself from its bottom sheet content.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

public class AboutProjectActivity_ViewBinding<T extends AboutProjectActivity>
        implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    protected T target;

    public AboutProjectActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.edtProjectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'edtProjectName'",
                EditText.class);
        target.edtProjectDesc =
                Utils.findRequiredViewAsType(source, R.id.project_desc, "field 'edtProjectDesc'",
                        EditText.class);

        target.txtProjectPriority = Utils.findRequiredViewAsType(source, R.id.project_priority_txt, "field" +
                " 'txtProjectPriority'", TextView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mCoordinatorLayout, "field" +
                " 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.txtProjectDeadline = Utils.findRequiredViewAsType(source, R.id.project_deadline, "field " +
                "'txtProjectDeadline'",
                TextView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'",
                AVLoadingIndicatorView.class);
        // Looked up as a plain View because the field is declared as View, so no type check is
        // made.
        target.viewProjectPriorityColor =
                Utils.findRequiredView(source, R.id.project_priority_color, "field 'viewProjectPriorityColor'");
        target.ic_calendar_img = Utils.findRequiredViewAsType(source, R.id.ic_calendar_img, "field 'ic_calendar_img'",
                ImageView.class);
        target.projectImage = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'projectImage'",
                ImageView.class);
        target.spinnerContacts = Utils.findRequiredViewAsType(source, R.id.spinner_contact, "field 'spinnerContacts'",
                Spinner.class);
        target.txtContacts = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'txtContacts'",
                TextView.class);
        target.txtCreateContacts =
                Utils.findRequiredViewAsType(source, R.id.txt_create_contact, "field 'txtCreateContacts'",
                        TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtProjectName = null;
        target.edtProjectDesc = null;
        target.txtProjectPriority = null;
        target.mCoordinatorLayout = null;
        target.txtProjectDeadline = null;
        target.mLoading = null;
        target.viewProjectPriorityColor = null;
        target.ic_calendar_img = null;
        target.projectImage = null;
        target.spinnerContacts = null;
        target.txtContacts = null;
        target.txtCreateContacts = null;

        // Clearing target last marks these bindings as released, so a repeat call hits the check
        // above.
        this.target = null;
    }
}
