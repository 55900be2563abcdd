/*
 * RecyclerView adapter for notification rows. Each RecyclerItem's own type code picks the row
 * layout in onCreateViewHolder and the matching binding in NotificationRecyclerHolder. Each row
 * slides up from below the first time its position is bound. The item list is held by reference,
 * so getItems, appendItems and the caller that passed the list all see the same list object.
 */
package me.norbebex.android.papion.activities.notification.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.arlib.floatingsearchview.util.Util;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.notification.NotificationActivity;
import me.norbebex.android.papion.model.RecyclerItem;

public class NotificationRecyclerAdapter extends RecyclerView.Adapter<NotificationRecyclerHolder> {
    ArrayList<RecyclerItem> items;
    Context context;
    LayoutInflater layoutInflater;
    NotificationActivity activity;
    Typeface mediumTypeface, boldTypeface;
    /**
     * Highest position animated so far; -1 means none yet, so position 0 animates on the first
     * bind.
     */
    private int lastAnimatedPosition = -1;

    public NotificationRecyclerAdapter(ArrayList<RecyclerItem> items, Context context, NotificationActivity notificationActivity, Typeface mediumTypeface, Typeface boldTypeface) {
        this.items = items;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.activity = notificationActivity;
        this.mediumTypeface = mediumTypeface;
        this.boldTypeface = boldTypeface;
    }

    @Override
    public NotificationRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the five codes below get a layout; any other code reaches the holder with a null
        // view.
        View view = null;
        switch (viewType) {
            case 400:
                view = layoutInflater.inflate(R.layout.row_notification_item, parent, false);
                break;
            case 401:
                view = layoutInflater.inflate(R.layout.row_notification_item_new_face, parent, false);
                break;
            case 402:
                view = layoutInflater.inflate(R.layout.row_notification_item_task_asign, parent, false);
                break;
            case 502:
                view = layoutInflater.inflate(R.layout.row_notification_header_date, parent, false);
                break;
            case 503:
                view = layoutInflater.inflate(R.layout.row_notification_header_date_extrapaddingtop, parent, false);
                break;
        }
        return new NotificationRecyclerHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type code doubles as the view type, so RecyclerView reuses holders only
        // between rows with the same layout.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(NotificationRecyclerHolder holder, int position) {
        holder.bind(items.get(position), context, mediumTypeface, boldTypeface);
        // Rows animate only when they pass the highest bound position: binding 0, 1 and 2 animates
        // all three, but rebinding 1 after scrolling back does not.
        if (lastAnimatedPosition < position) {
            animateIn(holder.itemView);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArrayList<RecyclerItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<RecyclerItem> items) {
        // lastAnimatedPosition is not reset, so rows of a new list at positions already reached
        // appear without the slide.
        this.items = items;
        notifyDataSetChanged();
    }

    public void appendItems(ArrayList<RecyclerItem> items) {
        // Adds to the held list in place, so the caller that first passed that list sees the new
        // rows too.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private void animateIn(View view) {
        // The row starts shifted down by the screen height, then slides to 0 over 700 ms with a
        // strong deceleration.
        view.setTranslationY(Util.getScreenHeight((Activity) view.getContext()));
        view.animate().translationY(0).setInterpolator(new DecelerateInterpolator(3.f)).setDuration(700).start();
    }
}
