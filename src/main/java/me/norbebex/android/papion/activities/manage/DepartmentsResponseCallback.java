/*
 * Turns the department-list reply into Department rows for ManageDepartmentsActivity. On response
 * code 1000, each JSON entry becomes a type-1 row with an optional manager, and a type-2 empty row
 * is appended. The activity then shows the list and runs its intro check. Any other code, or any
 * parse failure, is wrapped in a VolleyError and passed to onError, which only prints the stack
 * trace. Request parameters come from the activity.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.model.Department;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

class DepartmentsResponseCallback implements RequestListener {

    final ManageDepartmentsActivity activity;

    DepartmentsResponseCallback(ManageDepartmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {

            JSONObject mainObject = new JSONObject(response);

            if (mainObject.getInt("response") == 1000) {

                JSONArray departmentsArray = mainObject.getJSONArray("departments");
                ArrayList<Department> departments = new ArrayList<>();

                for (int i = 0; i < departmentsArray.length(); i++) {
                    JSONObject d = departmentsArray.getJSONObject(i);

                    Department department = new Department();

                    department.setName(d.getString("name"));
                    // A JSON null department_id becomes 0 instead of making getInt throw.
                    department.setDepartmentId(d.isNull("department_id") ?
                            0 : d.getInt("department_id"));
                    department.setDescription(d.getString("description"));
                    // Row type 1 selects the department layout in DepartmentsRecyclerAdapter; type
                    // 2 selects the empty-row layout.
                    department.setRowType(1);

                    // A manager is built only when mgr_id is not null. In that case mgr_name must
                    // be present too, or getString throws and the whole reply goes to onError.
                    User manager = d.isNull("mgr_id") ?
                            null :
                            new User()
                                    .setUserId(d.getInt("mgr_id"))
                                    .setName(d.getString("mgr_name"));
                    department.setManager(manager);

                    departments.add(department);
                }

                // trailing empty row
                departments.add(new Department().setRowType(2));
                activity.showDepartments(departments);
                activity.showIntroIfEmpty();

            } else {
                onError(new VolleyError("Error, no results"));
            }

        } catch (Exception e) {
            onError(new VolleyError(e.getMessage()));
        }
    }

    @Override
    public void onError(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.getRequestParams();
    }
}
