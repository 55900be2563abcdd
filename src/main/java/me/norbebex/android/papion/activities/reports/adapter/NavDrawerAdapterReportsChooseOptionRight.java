/*
 * Drives the right-hand report drawer list, where each item's integer value is also its view type:
 * 101 search field, 102 selectable option, 103 loading row, 104 advanced project filter.
 * onCreateViewHolder inflates the layout for that value, and onBindViewHolder sets typefaces and
 * listeners. updateItems merges a fresh option list in three passes (remove, add, reorder), and
 * each pass raises fine-grained notify events rather than a full redraw. The filter and merge
 * loops start at index 1 and skip values 101 and 103, so the row at index 0 and any search or
 * loading rows stay in place.
 */
package me.norbebex.android.papion.activities.reports.adapter;

import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.DrawerReportsItemOptionsRight;

/**
 * General Adapter for the right drawer that holds its views in NavDrawerOptionsViewHolder
 * It can display four View items:
 *      1. A search field for the filter (101)
 *      2. A view of type R.layout.row_nav_drawer_options_right consisting of a list of options that can be filtered (102)
 *      3. A loading layout (103)
 *      4. The advanced project filter layout with status and preview check boxes (104)
 */
public class NavDrawerAdapterReportsChooseOptionRight extends RecyclerView.Adapter<NavDrawerOptionsViewHolder> {
    /**
     * Points at the search field bound most recently for a 101 row; it stays null until such a row
     * is bound, and OptionClickListener focuses it.
     */
    public EditText searchInput;
    /**
     * Only the three-argument constructor sets this; 104 rows hand it to their listeners, which
     * cast it to ReportProjectsFilterAdvanceActivity.
     */
    public AppCompatActivity activity;
    /*
     * Backup of the given items
     */
    private ArrayList<DrawerReportsItemOptionsRight> savedItems;
    /**
     * The list of option objects holding labels, values, and selection status
     */
    private ArrayList<DrawerReportsItemOptionsRight> items;

    private final Typeface typeface;




    public NavDrawerAdapterReportsChooseOptionRight(ArrayList<DrawerReportsItemOptionsRight> items, Typeface typeface) {
        this.items = items;
        this.typeface = typeface;
    }



    public NavDrawerAdapterReportsChooseOptionRight(ArrayList<DrawerReportsItemOptionsRight> mItems, final Typeface typeface, AppCompatActivity activity) {
        this.items = mItems;
        this.typeface = typeface;
        this.activity = activity;
    }



    @Override
    public NavDrawerOptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;

        switch (viewType) {

            case 101:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_drawer_options_right_search, parent, false);
                break;

            case 102:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_drawer_options_right, parent, false);
                break;

            case 103:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_drawer_options_loading, parent, false);
                break;

            case 104:
                itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_nav_drawer_options_filter_advance_projects, parent, false);
                break;
        }

        return new NavDrawerOptionsViewHolder(this, itemView, viewType);

    }

    @Override
    public void onBindViewHolder(NavDrawerOptionsViewHolder holder, int position) {
        // Pressed state is set from the item's selected flag, so a change to that flag shows only
        // once the row is rebound.
        if(items.get(position).getValue() == 102) {
            holder.title.setText(items.get(position).getLabel());
            holder.title.setTypeface(typeface);
            holder.itemView.setPressed(items.get(position).isSelected());
        } else if (items.get(position).getValue() == 101){
            holder.searchEdit.setTypeface(typeface);
            // searchInput is repointed to this field so that later taps on the row can focus it.
            holder.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
            searchInput = holder.searchEdit;
        } else if(104 == items.get(position).getValue()) {
            holder.todoText.setTypeface(typeface);
            holder.doingText.setTypeface(typeface);
            holder.doneText.setTypeface(typeface);
            holder.approveText.setTypeface(typeface);
            holder.previewYText.setTypeface(typeface);
            holder.previewXText.setTypeface(typeface);
            holder.previewXYText.setTypeface(typeface);
            holder.previewHeader.setTypeface(typeface);

            holder.todoCheck.setOnClickListener(new CheckBoxClickListener(this,1,activity,holder.todoCheck));
            holder.doingCheck.setOnClickListener(new CheckBoxClickListener(this,2,activity,holder.doingCheck));
            holder.doneCheck.setOnClickListener(new CheckBoxClickListener(this,3,activity,holder.doneCheck));
            holder.approvedCheck.setOnClickListener(new CheckBoxClickListener(this,4,activity,holder.approvedCheck));

            // Preview boxes use positions 1, 2 and 3 for horizontal, vertical and combined zoom,
            // matching the branches in FilterOptionClickListener.
            holder.previewXCheck.setOnClickListener(new FilterOptionClickListener(this,1,activity,holder));
            holder.previewYCheck.setOnClickListener(new FilterOptionClickListener(this,2,activity,holder));
            holder.previewXYCheck.setOnClickListener(new FilterOptionClickListener(this,3,activity,holder));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The item's value doubles as the view type, so onCreateViewHolder and onBindViewHolder
        // switch on the same codes.
        return items.get(position).getValue();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }




    public ArrayList<DrawerReportsItemOptionsRight> getItems() {
        return items;
    }

    /**
     * Clears only the selected flags; no notify call is made, so bound rows keep their pressed
     * state until they are rebound.
     */
    public void deselectAll() {
        for (int i = 0; i < getItemCount(); i++) {
            items.get(i).setSelected(false);
        }
    }

    /**
     * Filters a list of option item on a given search string
     *
     * @param items List of objects to be checked in filtering
     * @param search The search string to be found
     * @return The filtered list of option items
     */
    public ArrayList<DrawerReportsItemOptionsRight> filter(ArrayList<DrawerReportsItemOptionsRight> items, String search) {
        // Returns a new list and leaves the adapter unchanged. Index 0 is skipped, and search and
        // loading rows are dropped. Matching is a case-insensitive substring test, so an empty
        // search keeps every other row; for example, labels Alpha and Beta with search "ET" keep
        // only Beta.
        ArrayList<DrawerReportsItemOptionsRight> filteredItems = new ArrayList<>();

        for (int i = 1; i < items.size(); i++) {

            if (items.get(i).getValue() != 101 && items.get(i).getValue() != 103) {
                if (items.get(i).getLabel().toLowerCase().contains(search.toLowerCase())) {
                    filteredItems.add(items.get(i));
                }
            }

        }
        return filteredItems;
    }

    public void addItem(DrawerReportsItemOptionsRight item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Updates the current item list with the matching given updated list of options
     *
     * @param updatedItems The list of updated items
     */

    public void updateItems(ArrayList<DrawerReportsItemOptionsRight> updatedItems) {
        // Order matters, because insert and move positions are counted against a list that no
        // longer holds stale rows. Example: current [search, A, B, loading] and new [search, B,
        // C]. A is removed, giving [search, B, loading]. C is inserted at 2, giving [search, B, C,
        // loading]. B and C already sit at their new indices, so nothing moves.
        removeMissingItems(updatedItems);
        addNewItems(updatedItems);
        reorderItems(updatedItems);
    }

    private void removeMissingItems(ArrayList<DrawerReportsItemOptionsRight> newItems) {
        // Walks backwards so that removing an item does not shift the indices still to be visited;
        // membership is decided by the items' equals.
        for (int i = items.size() - 1; i >= 1; i--) {
            if (items.get(i).getValue() != 101 && items.get(i).getValue() != 103) {
                if (!newItems.contains(items.get(i))) {
                    removeItem(i);
                }
            }
        }
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    private void addNewItems(ArrayList<DrawerReportsItemOptionsRight> newItems) {
        int n = newItems.size();

        for (int i = 1; i < n; i++) {
            if (newItems.get(i).getValue() != 101 && newItems.get(i).getValue() != 103) {
                DrawerReportsItemOptionsRight newItem = newItems.get(i);

                // An item already present is not added again, so a value repeated in the new list
                // is inserted only once.
                if (!items.contains(newItem)) {
                    addItem(newItem, i);
                }
            }
        }
    }

    private void reorderItems(ArrayList<DrawerReportsItemOptionsRight> newItems) {
        for (int i = newItems.size() - 1; i >= 1; i--) {
            if (newItems.get(i).getValue() != 101 && newItems.get(i).getValue() != 103) {
                DrawerReportsItemOptionsRight newItem = newItems.get(i);
                int index = items.indexOf(newItem);

                if (index >= 1 && index != i) {
                    moveItem(index, i);
                }
            }
        }
    }

    public void moveItem(int fromPosition, int toPosition) {
        DrawerReportsItemOptionsRight item = items.remove(fromPosition);
        items.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    // Backup and restore of the item list

    /**
     * Backup the given items
     */
    public void backupItems() {
        // Copies the list but not the items, so changes to an item's fields also show in the
        // backup.
        savedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            savedItems.add(items.get(i));
        }
    }

    public ArrayList<DrawerReportsItemOptionsRight> getBackupItems() {
        // Makes a backup on first use, so the first call snapshots the current items.
        if (savedItems == null) {
            backupItems();
        }
        return savedItems;
    }

    public void restoreItems() {
        // A backup must exist first, since savedItems starts null. The adapter is not notified
        // here, so the caller has to refresh the view.
        items = new ArrayList<>();
        for (int i = 0; i < savedItems.size(); i++) {
            items.add(savedItems.get(i));
        }
    }
}
