/*
 * Click handler on the task screen. It reads the position index from its CustomOnClickListener
 * base and passes it, with a fixed text prefix, to Utils.doNothing under the activity's log tag.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.CustomOnClickListener;
import me.norbebex.android.papion.utility.Utils;

class ActionClickListener extends CustomOnClickListener {
    final ViewTaskActivity activity;

    ActionClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int i = this.getIndex();
        Utils.doNothing(activity.logTag, "clickedthisshit:" + i);
    }
}
