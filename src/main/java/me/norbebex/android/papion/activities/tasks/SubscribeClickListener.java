/*
 * Shows a yes/no confirmation before subscribing, using fixed title and message resources.
 * SubscribeConfirmListener and SubscribeCancelListener are wired to the same dialog, so either
 * button can dismiss it.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.YesNoDialog;

class SubscribeClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;

    SubscribeClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        YesNoDialog dialog = YesNoDialog.create(activity);
        dialog.setTitleResource(R.string.subscribe);
        dialog.setMessageResource(R.string.subscribesms);
        dialog.setPositiveTextResource(R.string.yes);
        dialog.setNegativeTextResource(R.string.no);
        dialog.setPositiveClickListener(new SubscribeConfirmListener(this, dialog));
        dialog.setNegativeClickListener(new SubscribeCancelListener(this, dialog));
        dialog.show();
    }
}
