/*
 * Shares a task link as plain text through the system chooser.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.R;

class ShareTaskListener implements View.OnClickListener {

    final ViewTaskActivity activity;
    final String taskUrl;

    ShareTaskListener(ViewTaskActivity activity, String taskUrl) {
        this.activity = activity;
        this.taskUrl = taskUrl;
    }

    @Override
    public void onClick(View view) {
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra("android.intent.extra.SUBJECT", "taskshare.example");
        // The text is the checkthistask string, a space-colon-space separator and taskUrl; for a
        // string Look and url u it reads Look : u.
        sharingIntent.putExtra("android.intent.extra.TEXT",
                activity.getResources().getString(R.string.checkthistask).toString() + " : " +  taskUrl);
        // createChooser makes the system show an app picker titled with the sharewith string every
        // time.
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.sharewith)));
    }

}
