/*
 * Shows a yes/no confirmation before unsubscribing, using fixed title and message resources.
 * UnsubscribeConfirmListener and UnsubscribeCancelListener are wired to the same dialog, so either
 * button can dismiss it.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.YesNoDialog;

class UnsubscribeClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;

    UnsubscribeClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        YesNoDialog dialog = YesNoDialog.create(activity);
        dialog.setTitleResource(R.string.unsubscribe);
        dialog.setMessageResource(R.string.unsubscribesms);
        dialog.setPositiveTextResource(R.string.yes);
        dialog.setNegativeTextResource(R.string.no);
        dialog.setPositiveClickListener(new UnsubscribeConfirmListener(this, dialog));
        dialog.setNegativeClickListener(new UnsubscribeCancelListener(this, dialog));
        dialog.show();
    }
}
