/*
 * Holds one checklist row of any of three kinds and fills it from a RecyclerItem. The constructor
 * looks up only the views its type uses and sets their fonts once, so the other view fields stay
 * null. bindItem fills header rows (100) with the title, an animated progress bar and a menu
 * listener. It fills item rows (200) with text, check state and a click listener. Empty rows (201)
 * keep only what was set at construction.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.design.ResizeWidthAnimation;
import me.norbebex.android.papion.model.CheckList;
import me.norbebex.android.papion.model.CheckListItems;
import me.norbebex.android.papion.model.RecyclerItem;

public class CheckListRecyclerViewHolder extends RecyclerView.ViewHolder {

    TextView bodyText;
    TextView headerText;
    TextView emptyText;
    View performanceBar;
    ImageView menuButton;
    CheckBox checkBox;

    public CheckListRecyclerViewHolder(View itemView, int viewType, Typeface bodyTypeface, Typeface headTypeface) {
        super(itemView);
        switch (viewType) {
            case 100:
                initHeadView(itemView, headTypeface);
                break;
            case 200:
                initBodyView(itemView, bodyTypeface);
                break;
            case 201:
                initEmptyView(itemView, bodyTypeface);
                break;
        }
    }

    private void initEmptyView(View itemView, Typeface bodyTypeface) {
        this.emptyText = (TextView) itemView.findViewById(R.id.txt_checklistbody_empty);
        this.emptyText.setTypeface(bodyTypeface);
    }

    private void initBodyView(View itemView, Typeface bodyTypeface) {
        this.bodyText = (TextView) itemView.findViewById(R.id.txt_checklistbody);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.item_checkbox);
        this.bodyText.setTypeface(bodyTypeface);
    }

    private void initHeadView(View itemView, Typeface headTypeface) {
        this.headerText = (TextView) itemView.findViewById(R.id.txt_checklisthead);
        this.menuButton = (ImageView) itemView.findViewById(R.id.menu_checklist);
        this.performanceBar = itemView.findViewById(R.id.checklist_performance);
        this.headerText.setTypeface(headTypeface);
    }

    public void bindItem(RecyclerItem recyclerItem, ViewTaskActivity activity, int position) {
        switch (recyclerItem.getType()) {
            case 100:
                bindCheckList((CheckList) recyclerItem.getData(), activity, position);
                break;
            case 200:
                bindCheckListItem((CheckListItems) recyclerItem.getData(), activity, position);
                break;
        }
    }

    private void bindCheckListItem(CheckListItems checkListItems, ViewTaskActivity activity, int position) {
        bodyText.setText(checkListItems.getContent());
        checkBox.setChecked(checkListItems.isChecked());
        // Both branches are needed because views are recycled: a row that showed a checked item
        // keeps the strike-through flag unless it is cleared. OR and AND-NOT change only that flag
        // and leave the other paint flags as they are.
        if (checkListItems.isChecked()) {
            bodyText.setPaintFlags(bodyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            bodyText.setPaintFlags(bodyText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        activity.disableCheckBoxForViewer(checkBox);
        // Replaced on each bind so the listener carries this row's item and position.
        checkBox.setOnClickListener(new CheckListItemsClickListener(this, checkListItems, activity, position));
    }

    private void bindCheckList(CheckList list, ViewTaskActivity activity, int position) {
        headerText.setText(list.getTitle());
        // The target width is displayWidth times progress, truncated to int; for example, 1080 and
        // 0.5 give 540 px. The 700 ms animation starts again on every bind.
        ResizeWidthAnimation animation = new ResizeWidthAnimation(performanceBar,
                (int) (activity.displayWidth * list.getProgress()));
        animation.setDuration(700);
        performanceBar.startAnimation(animation);
        activity.hideImageForViewer(menuButton);
        menuButton.setOnClickListener(new CheckListClickListener(this, list, position, activity));
    }
}
