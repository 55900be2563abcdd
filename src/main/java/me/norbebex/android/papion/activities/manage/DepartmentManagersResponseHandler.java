/*
 * Fills EditDepartmentActivity's manager spinner from the server reply. On response code 1000 it
 * rebuilds the parallel managerNames and managerIds lists, each starting with a placeholder entry,
 * appends every manager from data.managers and binds the names to the spinner through an
 * ArrayAdapter. A manager already set on the edited department is preselected. A bad code or a
 * parse failure shows a generic snackbar with no retry.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

class DepartmentManagersResponseHandler implements RequestListener{

	final EditDepartmentActivity activity;

	DepartmentManagersResponseHandler(EditDepartmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			if (obj.getInt("response") == 1000) { // success
				activity.managerNames = new ArrayList<String>();
				activity.managerIds = new ArrayList<Integer>();
				JSONArray data = obj.getJSONObject("data").getJSONArray("managers");
				// Index 0 of both lists is the placeholder with id -1, so spinner position p maps
				// to managerIds.get(p), and reply entry i sits at position i + 1.
				activity.managerNames.add(activity.getString(R.string.choose)); // default value
				activity.managerIds.add(-1); // default value
				int default_position = -1;
				for (int i = 0; i < data.length(); i++) {
					if (activity.department != null && activity.department.getManager() != null) {
						// Matches by id only; if several entries match, the last one wins.
						// selectedPosition receives the matched manager id, and default_position
						// receives its index in the reply array.
						if (activity.department.getManager().getUserId() == data.getJSONObject(i).getInt("id")) {
							activity.selectedPosition = data.getJSONObject(i).getInt("id");
							default_position = i;
						}
					}
					activity.managerNames.add(data.getJSONObject(i).getString("name"));
					activity.managerIds.add(data.getJSONObject(i).getInt("id"));
				}
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
					activity.getApplicationContext(), 
					R.layout.simple_spinner_item, 
					activity.managerNames
					);
				dataAdapter.setDropDownViewResource(
					android.R.layout.simple_spinner_dropdown_item
					);
				//attach adapter
				activity.spinnerManagers.setAdapter(dataAdapter);
				// Needs edit mode and a selectedPosition other than -1; for example, a match at
				// reply index 2 is selected at spinner position 3.
				if (activity.department != null && activity.selectedPosition != -1) {
					// offset by one for the default entry
					activity.spinnerManagers.setSelection(default_position + 1);
					Utils.doNothing("ManageDepartment", default_position);
				}
			} else {
				onError(new VolleyError("Error, no results"));
			}
		} catch (Exception e) {
			onError(new VolleyError(e.getMessage()));
		}
	}


	@Override
	public void onError(VolleyError error) {
		Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.something_went_wrong_default));
	}

	@Override
	public Map<String, String> getParams(Context context) {
		return activity.getRequestParams();
	}

}
