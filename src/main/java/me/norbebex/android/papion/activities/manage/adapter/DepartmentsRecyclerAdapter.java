/*
 * RecyclerView adapter for the department list. Each Department's row type doubles as its view
 * type: 1 inflates the department row layout and 2 inflates the empty-row layout. Both types get a
 * DepartmentViewHolder, whose bind fills only type-1 rows. The adapter reads the list it was given
 * directly, so edits made through getDepartments show up after the usual notify call.
 */
package me.norbebex.android.papion.activities.manage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.manage.ManageDepartmentsActivity;
import me.norbebex.android.papion.model.Department;

public class DepartmentsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Department> departments;
    LayoutInflater inflater;
    Context context;
    ManageDepartmentsActivity activity;
    Typeface typeface;
    Typeface nameTypeface;

    public DepartmentsRecyclerAdapter(ArrayList<Department> departments, Context context, ManageDepartmentsActivity activity,
                                      Typeface typeface, Typeface nameTypeface) {
        this.departments = departments;
        this.context = context;
        this.activity = activity;
        this.typeface = typeface;
        this.nameTypeface = nameTypeface;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }


    public DepartmentViewHolder createDepartmentViewHolder(ViewGroup parent, int viewType) {
        DepartmentViewHolder holder;
        // Only view types 1 and 2 are handled. For any other type, view stays null, and
        // RecyclerView.ViewHolder rejects a null item view.
        View view = null;
        // 1: department row, 2: empty row
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.row_manage_departments, parent, false);
                break;
            case 2:
                // The empty row reuses the user list's empty layout.
                view = inflater.inflate(R.layout.row_manage_users_empty, parent, false);
                break;
        }

        holder = new DepartmentViewHolder(view, viewType);

        return holder;
    }

    public ArrayList<Department> getDepartments() {
        return departments;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the model, so the setRowType values set in
        // DepartmentsResponseCallback decide which layout is used.
        return departments.get(position).getRowType();
    }

    public void bindDepartment(DepartmentViewHolder holder, int position) {
        holder.bind(departments.get(position), position, activity, context, typeface, nameTypeface);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DepartmentViewHolder
        // instances.
        bindDepartment((DepartmentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDepartmentViewHolder(parent, viewType);
    }
}
