/*
 * RecyclerView adapter over a list of RecyclerItem, where each item's getType value is its view
 * type. onCreateViewHolder inflates the layout for that type and builds an ActivityRecyclerHolder.
 * onBindViewHolder lets the holder fill the row and then overrides colours depending on which
 * fragment hosts the list. The list is kept by reference, and addItems appends to it and refreshes
 * every row.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.projects.fragments.ProjectActivityFragment;
import me.norbebex.android.papion.activities.tasks.fragments.TaskActivityFragment;
import me.norbebex.android.papion.model.RecyclerItem;

public class ActivityRecyclerViewAdapter extends RecyclerView.Adapter<ActivityRecyclerHolder> {

    ArrayList<RecyclerItem> items;
    Context context;
    private final LayoutInflater inflater;
    Typeface bodyTypeface;
    Typeface titleTypeface;
    Fragment fragment;

    public ActivityRecyclerViewAdapter(ArrayList<RecyclerItem> items, Context context, Typeface bodyTypeface, Typeface titleTypeface, Fragment fragment){

        // set lists
        this.items = items;

        // set context
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.bodyTypeface = bodyTypeface;
        this.titleTypeface = titleTypeface;

        this.fragment = fragment;
    }

    /**
     * viewType must be one of 504 to 507; any other value leaves vw null, and the holder is then
     * built without a row view.
     */
    public ActivityRecyclerHolder createHolder(ViewGroup viewGroup, int viewType){
        View vw = null;

        switch (viewType){
            case 504:
                vw = inflater.inflate(R.layout.row_projectactivity_fragment_item, viewGroup, false);
                break;
            case 505:
                vw = inflater.inflate(R.layout.row_project_member, viewGroup, false);
                break;
            case 506:
                vw = inflater.inflate(R.layout.row_projectactivity_archive, viewGroup, false);
                break;
            case 507:
                // Type 507 reuses the same row layout as 504; the holder tells them apart only by
                // which views it binds.
                vw = inflater.inflate(R.layout.row_projectactivity_fragment_item, viewGroup, false);
                break;
        }

        return new ActivityRecyclerHolder(vw, viewType, context);
    }

    /**
     * Colours are applied after holder.bind, so they override any colour the holder set.
     */
    public void bindItem(ActivityRecyclerHolder holder, int position){
        holder.bind(items.get(position), context, bodyTypeface, titleTypeface, position, fragment);

        // Inside a TaskActivityFragment every row gets a white background and dark grey title and
        // date text, which relies on the holder having both titleView and dateView set.
        if(fragment instanceof TaskActivityFragment){
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.grey_dark));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.grey_dark));
        }else if(fragment instanceof ProjectActivityFragment){
            // Inside a ProjectActivityFragment only type 504 rows are restyled here; type 507 rows
            // are styled by the holder itself.
            if(getItemViewType(position) == 504){
                holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_gray_to_light));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
                holder.dateView.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onBindViewHolder(ActivityRecyclerHolder listRowHolder, int i) {
        bindItem(listRowHolder, i);
    }

    @Override
    public ActivityRecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type serves as the view type, which keeps the layout chosen in
        // createHolder and the branch taken in bind in step.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list, not a copy, so changes made by callers reach the adapter without a
     * notification.
     */
    public ArrayList<RecyclerItem> getItems(){
        return items;
    }

    /**
     * Appends to the same list the adapter was constructed with, so the caller's list grows too.
     */
    public void addItems(ArrayList<RecyclerItem> loadedItems){
        items.addAll(loadedItems);
        // Refreshes all rows rather than only the inserted range.
        notifyDataSetChanged();
    }
}
