/*
 * Reports the result of saving the task's name and description from the edit fields. On an
 * accepted reply, onResponse copies the same fields into the task model and the display views,
 * clears focus, and swaps the save menu item back to edit. A rejection or failure goes to onError,
 * which leaves the model untouched, keeps save visible and shows a long toast.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONObject;

class TaskSaveCallback implements RequestReporter {
    final ViewTaskMenuItemListener owner;

    TaskSaveCallback(ViewTaskMenuItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String res) {
        try {
            // Success needs a JSON reply with an integer "response" of 1000. An unparsable body, a
            // missing field, or an exception thrown during the update steps inside the try all end
            // in onError.
            JSONObject object = new JSONObject(res);
            int response = object.getInt("response");
            if (response == 1000) {
                owner.activity.task.setName(owner.activity.taskNameEdit.getText().toString());
                owner.activity.task.setDescription(owner.activity.taskDescEdit.getText().toString());
                owner.activity.taskName.setText(owner.activity.task.getName());
                owner.activity.updateStatusLabel();
                owner.activity.taskDesc.setText(owner.activity.task.getDescription());
                owner.activity.taskNameEdit.clearFocus();
                owner.activity.taskDescEdit.clearFocus();
                owner.saveItem.setVisible(false);
                owner.editItem.setVisible(true);
                // The loading indicator is hidden on both the success and error paths.
                owner.activity.editDetailsLoading.setVisibility(View.INVISIBLE);
            } else {
                onError(null);
            }
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        owner.editItem.setVisible(false);
        owner.saveItem.setVisible(true);
        Toast.makeText(owner.activity.getApplicationContext(), R.string.error_edit_task_details, Toast.LENGTH_LONG).show();
        owner.activity.editDetailsLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The name and description are read from the edit fields at the moment the parameters are
        // built.
        return owner.activity.task.buildUpdateFieldValueParams(owner.activity.getApplicationContext(), owner.activity.taskNameEdit.getText().toString(), owner.activity.taskDescEdit.getText().toString());
    }
}
