/*
 * Backs the attachment list: each row is bound through AttachmentRecyclerViewHolder, gets a
 * long-click listener, and slides in only if its position has not been animated yet. Deleting
 * happens in two phases. scheduleDelete removes the row, tells the activity and posts the real
 * delete 5000 ms later, tracking it in pendingAttachments and pendingRunnables.
 * cancelPendingDelete withdraws that runnable and puts the row back, while finalizeDelete clears
 * the pending state. updateAttachments merges a fresh list with per-row notifications, and
 * saveAttachments and restoreAttachments copy the list to a snapshot and back.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.AttachmentActivity;
import me.norbebex.android.papion.model.Attach;

public class AttachmentRecyclerAdapter extends RecyclerView.Adapter<AttachmentRecyclerViewHolder> {

    LayoutInflater inflater;
    ArrayList<Attach> attachments;
    /**
     * Attachments taken off screen whose delete is still inside the undo window; membership uses
     * Attach.equals, which stops the same attachment from being scheduled twice.
     */
    ArrayList<Attach> pendingAttachments;
    private ArrayList<Attach> savedAttachments;
    AttachmentActivity activity;
    /**
     * Created along with the adapter, so posted runnables run on the looper of the thread that
     * built it.
     */
    private Handler handler = new Handler();
    /**
     * Delayed delete runnables keyed by attachment id, so cancelPendingDelete can withdraw the one
     * posted for a given attachment; two attachments sharing an id would share one slot.
     */
    HashMap<Integer, Runnable> pendingRunnables = new HashMap<>();
    Context context;
    private boolean animationsEnabled;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    Typeface regularTypeface;
    Typeface boldTypeface;
    /**
     * Highest position that has played the entrance animation; -1 until any row has.
     */
    private int lastAnimatedPosition = -1;

    public AttachmentRecyclerAdapter(Context context, ArrayList<Attach> attachments, Typeface boldTypeface, Typeface regularTypeface, AttachmentActivity activity) {
        this.attachments = attachments;
        this.inflater = LayoutInflater.from(context);
        this.boldTypeface = boldTypeface;
        this.regularTypeface = regularTypeface;
        this.activity = activity;
        this.context = context;
        this.animationsEnabled = true;
        this.pendingAttachments = new ArrayList<>();
    }

    /**
     * Only view type 100 inflates a layout; any other type leaves view null, and
     * RecyclerView.ViewHolder rejects a null item view with an IllegalArgumentException.
     */
    public AttachmentRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 100:
                view = inflater.inflate(R.layout.row_task_attachment_normal, parent, false);
                break;
        }
        return new AttachmentRecyclerViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getRowType() is used as the view type, and it must be 100 to match createHolder.
        return attachments.get(position).getRowType();
    }

    public void bindAttachment(AttachmentRecyclerViewHolder holder, int position) {
        holder.bindAttachment(attachments.get(position), regularTypeface, boldTypeface, activity);
        // A new long-click listener on each bind, so it always refers to this holder;
        // recycleHolder clears it again.
        holder.itemView.setOnLongClickListener(new AttachmentLongClickListener(this, holder));
        playEntranceAnimation(holder.itemView, position);
    }

    final void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void recycleHolder(AttachmentRecyclerViewHolder holder) {
        holder.itemView.setOnLongClickListener(null);
        // Calls super directly because onViewRecycled below delegates here, so calling it instead
        // would recurse.
        super.onViewRecycled(holder);
    }

    /**
     * position may range from 0 to the current size; the RecyclerView is told about the new row at
     * once.
     */
    public void insertAttachment(Attach attach, int position) {
        this.attachments.add(position, attach);
        notifyItemInserted(position);
    }

    public ArrayList<Attach> getAttachments() {
        return this.attachments;
    }

    /**
     * A second call for an attachment that is already pending does nothing. Otherwise the row is
     * removed and announced before hideAttachment runs, and the captured position goes to the
     * runnable for later use.
     */
    public void scheduleDelete(int position, AttachmentActivity activity) {
        Attach attach = attachments.get(position);
        if (!pendingAttachments.contains(attach)) {
            pendingAttachments.add(attach);
            attachments.remove(position);
            notifyItemRemoved(position);
            activity.hideAttachment(attach, position);
            AttachmentRunnable runnable = new AttachmentRunnable(this, activity, attach, position);
            handler.postDelayed(runnable, 5000);
            pendingRunnables.put(attach.getAttachId(), runnable);
        }
    }

    /**
     * After scheduleDelete the attachment is already out of attachments, so normally only its
     * pending entry is cleared. The removal branch applies only when the attachment is still
     * listed, and it then removes by the given position.
     */
    public void finalizeDelete(Attach attach, int position) {
        if (pendingAttachments.contains(attach)) {
            pendingAttachments.remove(attach);
        }

        if (attachments.contains(attach)) {
            attachments.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void undoDelete(Attach attach, int position) {
        if (pendingAttachments.contains(attach)) {
            pendingAttachments.remove(attach);
        }

        // Reinserts at the original index, or at the end if the list has shrunk below it; if the
        // list changed in the meantime, the row can land elsewhere.
        position = Math.min(position, attachments.size());
        attachments.add(position, attach);
        notifyItemInserted(position);
    }

    /**
     * Withdraws the delayed delete registered under this attachment's id, then puts the row back
     * through undoDelete.
     */
    public void cancelPendingDelete(Attach attach, int position) {
        Runnable runnable = pendingRunnables.get(attach.getAttachId());
        pendingRunnables.remove(attach.getAttachId());
        handler.removeCallbacks(runnable);
        undoDelete(attach, position);
    }

    /**
     * Returns a new list of the entries whose URL or uploader name contains the query, ignoring
     * case under the default locale; the adapter's own list is only read. For example, the query
     * "Pdf" keeps an attachment whose URL ends in ".pdf", and an empty query keeps every entry.
     */
    public ArrayList<Attach> filterAttachments(ArrayList<Attach> filteredModelList, String query) {
        ArrayList<Attach> attachments = new ArrayList<>();
        ArrayList<Attach> attachentList = filteredModelList;
        for (int i = 0; i < attachentList.size(); i++) {
            if (attachentList.get(i).getUrl().toLowerCase().contains(query.toLowerCase()) || (
                    attachentList.get(i).getUploader().getName().toLowerCase().contains(query.toLowerCase()))) {
                attachments.add(attachentList.get(i));
            }
        }
        return attachments;
    }

    /**
     * Merges a new list into the shown one in three steps that must run in this order: drop
     * missing rows, insert new ones, then move rows into place. Traced example: shown [A,B,C] and
     * new [C,A,D]. removeMissing gives [A,C]. addMissing inserts D at 2, giving [A,C,D].
     * reorderAttachments then moves A from 0 to 1, giving [C,A,D].
     */
    public void updateAttachments(ArrayList<Attach> attachments) {
        removeMissing(attachments);
        addMissing(attachments);
        reorderAttachments(attachments);
    }

    private void removeMissing(ArrayList<Attach> stocks) {
        // Walks backward so that each removal shifts only rows that have already been checked.
        for (int iC = this.attachments.size() - 1; iC >= 0; iC--) {
            Attach attach = this.attachments.get(iC);
            if (!stocks.contains(attach)) {
                removeAttachment(iC);
            }
        }
    }

    public void removeAttachment(int position) {
        this.attachments.remove(position);
        notifyItemRemoved(position);
    }

    private void addMissing(ArrayList<Attach> stocks) {
        int iC = 0;
        // Walks forward, so every earlier target item is already present when item iC is inserted.
        // With distinct items, iC therefore never exceeds the current size.
        for (int N = stocks.size(); iC < N; iC++) {
            Attach attach = stocks.get(iC);
            if (!this.attachments.contains(attach)) {
                insertAttachment(attach, iC);
            }
        }
    }

    private void reorderAttachments(ArrayList<Attach> stocks) {
        // Walks from the end. Each move places one item at its target index, and later moves only
        // touch lower indexes, so positions already settled above stay put.
        for (int stockIdx = stocks.size() - 1; stockIdx >= 0; stockIdx--) {
            Attach stock = stocks.get(stockIdx);
            int fromPosition = this.attachments.indexOf(stock);
            if (fromPosition >= 0 && fromPosition != stockIdx) {
                moveAttachment(fromPosition, stockIdx);
            }
        }
    }

    public void moveAttachment(int fromPosition, int toPosition) {
        // toPosition is applied after the removal, which matches notifyItemMoved's meaning of the
        // item's final index.
        Attach attach = this.attachments.remove(fromPosition);
        this.attachments.add(toPosition, attach);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void saveAttachments() {
        // Copies references only, so later changes to an Attach object also show in the snapshot.
        this.savedAttachments = new ArrayList<>();
        for (int iC = 0; iC < this.attachments.size(); iC++) {
            this.savedAttachments.add(this.attachments.get(iC));
        }
    }

    /**
     * null until saveAttachments has run once.
     */
    public ArrayList<Attach> getSavedAttachments() {
        return this.savedAttachments;
    }

    /**
     * Must follow saveAttachments, because the snapshot starts null. It swaps in a new list
     * without notifying the RecyclerView, so the caller has to refresh the view.
     */
    public void restoreAttachments() {
        this.attachments = new ArrayList<>();
        for (int i = 0; i < this.savedAttachments.size(); i++) {
            this.attachments.add(this.savedAttachments.get(i));
        }
    }

    private void playEntranceAnimation(View view, int position) {
        // Only a position above every one animated so far slides in, so rows scrolled back into
        // view do not animate again.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context,
                    android.R.anim.slide_in_left);
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public AttachmentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AttachmentRecyclerViewHolder holder, int position) {
        this.bindAttachment(holder, position);
    }

    @Override
    public void onViewRecycled(AttachmentRecyclerViewHolder holder) {
        this.recycleHolder(holder);
    }
}
