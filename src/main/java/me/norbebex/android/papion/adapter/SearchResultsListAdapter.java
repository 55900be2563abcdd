/*
 * Shows search results as rows titled with each item's text, sliding each position up from below
 * the screen the first time it is bound. Rows get a SearchItemClickListener only if the
 * package-private listener field is set before binding. setItems swaps the list without notifying,
 * while clearItems replaces it with an empty list and notifies.
 */
package me.norbebex.android.papion.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.SearchItem;

public class SearchResultsListAdapter extends RecyclerView.Adapter {

    SearchItemSelectListener listener;
    List<SearchItem> items = new ArrayList<>();
    /**
     * Highest position animated so far; -1 means none.
     */
    private int selectedPosition = -1;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SearchResultViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SearchResultsListAdapter(Context context) {
        this.context = context;
    }

    public SearchItem findItem(String body) {
        for (int i = 0; i < items.size(); i++) {
            // Matches on the body, not the text, and returns the first match or null; an item with
            // a null body makes this throw.
            if (items.get(i).getBody().equals(body)) {
                return items.get(i);
            }
        }
        return null;
    }

    public void setItems(List<SearchItem> items) {
        // Observers are not notified here, so the caller has to trigger the refresh.
        this.items = items;
    }

    public void clearItems() {
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public SearchResultViewHolder createItemHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_result_recycler_item, parent, false);
        return new SearchResultViewHolder(view);
    }

    public void bindViewHolder(SearchResultViewHolder holder, int position) {
        SearchItem item = items.get(position);
        holder.title.setText(item.getText());
        // Binding positions 0, 1 and 2 animates each and leaves selectedPosition at 2; binding
        // position 1 again then skips the animation.
        if (selectedPosition < position) {
            animateItemIn(holder.itemView);
            selectedPosition = position;
        }

        if (listener != null) {
            // A new listener is made on every bind because a reused holder shows a different
            // position.
            holder.itemView.setOnClickListener(new SearchItemClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void animateItemIn(View view) {
        // Starts the row a full screen height below its place, then eases it back over 700 ms; the
        // view's context must be an Activity for the cast.
        view.setTranslationY(com.arlib.floatingsearchview.util.Util.getScreenHeight((Activity) view.getContext()));
        view.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(3.f))
                .setDuration(700)
                .start();

    }
}
