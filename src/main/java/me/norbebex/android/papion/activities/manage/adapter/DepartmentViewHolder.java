/*
 * Holds and fills the views of one row in the department list. The constructor looks up the text
 * and button views only for row type 1; for other types they stay null. bind writes only for
 * type-1 departments, so the null fields of empty rows are never read. For a department row, bind
 * sets the texts and typefaces and attaches fresh edit and delete listeners.
 */
package me.norbebex.android.papion.activities.manage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.manage.ManageDepartmentsActivity;
import me.norbebex.android.papion.model.Department;

public class DepartmentViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    TextView departmentView;
    TextView managerView;
    ImageView editButton;
    ImageView deleteButton;

    public DepartmentViewHolder(View itemView, int type) {
        super(itemView);

        if (type == 1) {
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            departmentView = (TextView) itemView.findViewById(R.id.txt_department);
            managerView = (TextView) itemView.findViewById(R.id.txt_manager);
            editButton = (ImageView) itemView.findViewById(R.id.img_edit_dep);
            deleteButton = (ImageView) itemView.findViewById(R.id.img_delete_dep);
        }
    }

    @SuppressWarnings("all")
    public void bind(Department department, final int position, final ManageDepartmentsActivity activity, Context context,
                     Typeface typeface, Typeface nameTypeface) {

        if (department.getRowType() == 1) {

            nameView.setText(department.getName());
            // A description of " ", or the text "null" (how a JSON null reads through getString),
            // is shown as a dash placeholder.
            departmentView.setText(textOrDash(department.getDescription()));
            // With no manager the text is cleared, so a recycled view does not keep the previous
            // row's name.
            if (department.getManager() != null) {
                // The manager_id string is used as a format pattern, with the manager's name as
                // its argument.
                managerView.setText(String.format(activity.getString(R.string.manager_id), department.getManager().getName()));
            } else {
                managerView.setText("");
            }

            nameView.setTypeface(nameTypeface);
            departmentView.setTypeface(typeface);
            managerView.setTypeface(typeface);

            editButton.setOnClickListener(new DepartmentEditClickListener(this, activity, department));
            // The position is captured now; if rows shift without a rebind, this listener keeps
            // the old value.
            deleteButton.setOnClickListener(new DepartmentDeleteClickListener(this, activity, department, position));
        }
    }

    /**
     * s must not be null; the callers pass strings read with getString.
     */
    private String textOrDash(String s) {
        if (s.equals(" ") || s.equals("null")) {
            return " --- ";
        }
        return s;
    }
}
