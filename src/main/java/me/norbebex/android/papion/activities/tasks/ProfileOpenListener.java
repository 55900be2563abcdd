/*
 * Opens the profile screen for the task's assigned user, passing that user's id under the extra
 * user_id_to_view.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;

class ProfileOpenListener implements View.OnClickListener {

    final ViewTaskActivity activity;

    ProfileOpenListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), ProfileUserActivtiy.class);
        // Expects task.getAssigned() to be set, as CommentsLoadCallback does when data.assign is
        // present.
        intent.putExtra("user_id_to_view", activity.task.getAssigned().getUserId());
        activity.startActivity(intent);
    }

}
