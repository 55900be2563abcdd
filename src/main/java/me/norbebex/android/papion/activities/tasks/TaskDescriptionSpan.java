/*
 * Clickable span for the task description: a tap opens ViewDetailsActivity with the full
 * description and the task_desc title, and the span is drawn without an underline.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.util.ViewDetailsActivity;

class TaskDescriptionSpan extends ClickableSpan {

    final ViewTaskActivity activity;

    TaskDescriptionSpan(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), ViewDetailsActivity.class);
        intent.putExtra("extra_content", activity.task.getDescription());
        intent.putExtra("extra_title", activity.getString(R.string.task_desc));
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super applies the link colour and underline; only the underline is then switched off.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
