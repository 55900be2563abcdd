/*
 * Binds a list of DrawerItem entries to navigation drawer rows. getItemViewType returns each
 * item's getItemId value as the view type, so onCreateViewHolder inflates a layout for that type
 * through createItemHolder, and onBindViewHolder fills in the label and icon through
 * bindDrawerItem. The Typeface passed in is read by NavDrawerViewHolder, which applies it to each
 * title it finds.
 */
package me.norbebex.android.papion.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.DrawerItem;

/**
 * Drawer list whose row layout is chosen by the number each DrawerItem returns from getItemId.
 * Type 7 is the divider row, which has no title or icon.
 */
public class NavDrawerAdapter extends RecyclerView.Adapter {


    /**
     * Kept by reference, not copied; getItemCount, getItemViewType and bindDrawerItem all read
     * this same list.
     */
    private ArrayList<DrawerItem> drawerItems;
    private final Context context;
    /**
     * Package-private so that NavDrawerViewHolder can set it on row titles.
     */
    final Typeface typeface;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders and always returns
        // a NavDrawerViewHolder.
        bindDrawerItem((NavDrawerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public NavDrawerAdapter(ArrayList<DrawerItem> drawerItems, Context context, Typeface typeface) {
        this.drawerItems = drawerItems;
        this.context = context;
        this.typeface = typeface;
    }

    /**
     * Maps view types to layouts: 0, 2 and 14 to 17 use the plain row, 1 the search row, 3 the
     * create-new row, 4 and 5 the sub-item row, 6 and 10 to 13 the archive row, and 7 the divider
     * row.
     */
    public NavDrawerViewHolder createItemHolder(ViewGroup parent, int viewType) {

        // The switch has no default case, so a type not listed, such as 8, 9 or anything above 17,
        // leaves view null, and that null is what the holder receives.
        View view = null;

        switch (viewType) {

            case 0:
                // attachToRoot is false so the parent's layout params are applied without adding
                // the view; RecyclerView attaches the row itself.
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item_search, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item_createnew, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_sub_item, parent, false);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_sub_item, parent, false);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item_archive, parent, false);
                break;
            case 7:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_devider, parent, false);
                break;
            case 10:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item_archive, parent, false);
                break;
            case 11:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item_archive, parent, false);
                break;
            case 12:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item_archive, parent, false);
                break;
            case 13:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item_archive, parent, false);
                break;
            case 14:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item, parent, false);
                break;
            case 15:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item, parent, false);
                break;
            case 16:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item, parent, false);
                break;
            case 17:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_nav_dashboard_row_item, parent, false);
                break;
        }
        // viewType is passed on so the holder can tell whether the layout has title and icon
        // views.
        return new NavDrawerViewHolder(this, view, viewType);
    }


    @Override
    public int getItemViewType(int position) {
        // The item id doubles as the view type: items with ids 0, 7 and 4 produce view types 0, 7
        // and 4, so the second of them gets a divider row.
        return drawerItems.get(position).getItemId();
    }

    /**
     * Type 7 has to be skipped because NavDrawerViewHolder leaves title and icon null for it, and
     * setting text on them would throw.
     */
    public void bindDrawerItem(NavDrawerViewHolder holder, int position) {

        // Divider rows (type 7) have nothing to bind
        if (drawerItems.get(position).getItemId() != 7) {
            // Both branches make the same calls; sub-item types 4 and 5 differ from the others
            // only in the layout inflated for them.
            if (drawerItems.get(position).getItemId() != 4 && drawerItems.get(position).getItemId() != 5) {


                holder.title.setText(drawerItems.get(position).getLabel());
                // getIcon is used as a drawable resource id.
                holder.icon.setImageResource(drawerItems.get(position).getIcon());
            } else {
                holder.title.setText(drawerItems.get(position).getLabel());
                holder.icon.setImageResource(drawerItems.get(position).getIcon());
            }
        }
    }

    @Override
    public int getItemCount() {
        return drawerItems.size();
    }

    /**
     * Returns the list the adapter reads, not a copy, so edits made through it change the
     * adapter's data.
     */
    public ArrayList<DrawerItem> getDrawerItems() {
        return drawerItems;
    }
}
