/*
 * Opens the screen behind a tapped history row and marks that row as handled. Header rows (502,
 * 503) are ignored. Comment data and 402 rows open ViewTaskActivity, and 401 rows open either
 * ViewProjectActivity or ViewTaskActivity depending on the owner id. When the row's flag is still
 * false, the intent also carries a type extra and an id, and the flag is set before launching, so
 * these extras go only with the first open.
 */
package me.norbebex.android.papion.activities.notification.fragments;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.adapter.ItemClickListener;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.ItemInfo;
import me.norbebex.android.papion.model.Task;

class NotificationItemClickListener implements ItemClickListener {
    final NotificationHistoryFragment fragment;

    NotificationItemClickListener(NotificationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (fragment.adapter.getItems().get(position).getType() != 503
                && fragment.adapter.getItems().get(position).getType() != 502)
            if (fragment.adapter.getItems().get(position).getData() instanceof Comment) {
                Comment comment = (Comment) fragment.adapter.getItems().get(position).getData();
                Intent intent = new Intent(fragment.getActivity(), ViewTaskActivity.class);
                intent.putExtra("id_task_notif_extra", comment.getTask().getTaskId());
                // Type 1 with the comment id is sent only for a comment not yet expanded; the
                // local flag change is redrawn when the fragment resumes.
                if (!comment.isExpanded()) {
                    intent.putExtra("id_task_type_extra", "1");
                    intent.putExtra("id_task_type_id_extra", comment.getCommentId());
                    ((Comment) fragment.adapter.getItems().get(position).getData()).setExpanded(true);
                }
                fragment.startActivity(intent);
            } else if (fragment.adapter.getItems().get(position).getType() == 401) {
                ItemInfo itemInfo = (ItemInfo) fragment.adapter.getItems().get(position).getData();
                // An owner id of -1 sends the row to the project screen, which takes its name and
                // id extras from the due date and status id fields; any other owner id is used as
                // the task id.
                if (itemInfo.getOwnerId() == -1) {
                    Intent intent = new Intent(fragment.getActivity(), ViewProjectActivity.class);
                    intent.putExtra("extra_project_name", itemInfo.getDueDate());
                    intent.putExtra("extra_project_id", itemInfo.getStatusId());
                    if (!itemInfo.isDone()) {
                        intent.putExtra("id_task_type_extra", "2");
                        intent.putExtra("id_task_type_id_extra", itemInfo.getItemId());
                        ((ItemInfo) fragment.adapter.getItems().get(position).getData()).setDone(true);
                    }
                    fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(fragment.getActivity(), ViewTaskActivity.class);
                    intent.putExtra("id_task_notif_extra", itemInfo.getOwnerId());
                    if (!itemInfo.isDone()) {
                        intent.putExtra("id_task_type_extra", "2");
                        intent.putExtra("id_task_type_id_extra", itemInfo.getItemId());
                        ((ItemInfo) fragment.adapter.getItems().get(position).getData()).setDone(true);
                    }
                    fragment.startActivity(intent);
                }
            } else if (fragment.adapter.getItems().get(position).getType() == 402) {
                // A 402 row must hold a Task here.
                Task t = (Task) fragment.adapter.getItems().get(position).getData();
                Intent intent = new Intent(fragment.getActivity(), ViewTaskActivity.class);
                intent.putExtra("id_task_notif_extra", t.getTaskId());
                // Type 3 carries the task's position value as its id.
                if (!t.getSubscribed()) {
                    intent.putExtra("id_task_type_extra", "3");
                    intent.putExtra("id_task_type_id_extra", t.getPosition());
                    ((Task) fragment.adapter.getItems().get(position).getData()).setSubscribed(true);
                }
                fragment.startActivity(intent);
            }
    }
}
