/*
 * Holds the child views of one right-drawer row and looks up only those that the row's view type
 * provides: a title for 102, the search field for 101, and the status and preview check boxes with
 * their labels for 104. Fields for other types stay null, and a 103 loading row gets none. Code
 * that reads a field must therefore know the row's type first, as onBindViewHolder does by
 * switching on the item's value.
 */
package me.norbebex.android.papion.activities.reports.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import me.norbebex.android.papion.R;

/**
 * View holder for the DrawerAdapter to the main Filter drawer options right
 */
class NavDrawerOptionsViewHolder extends RecyclerView.ViewHolder {
    final NavDrawerAdapterReportsChooseOptionRight adapter;
    TextView title;
    EditText searchEdit;
    CheckBox todoCheck;
    CheckBox doingCheck;
    CheckBox doneCheck;
    CheckBox approvedCheck;
    CheckBox previewXCheck;
    CheckBox previewXYCheck;
    CheckBox previewYCheck;
    TextView statusHeader;
    TextView approveText;
    TextView doneText;
    TextView todoText;
    TextView doingText;
    TextView previewXYText;
    TextView previewXText;
    TextView previewYText;
    TextView previewHeader;

    public NavDrawerOptionsViewHolder(NavDrawerAdapterReportsChooseOptionRight adapter, View itemView, int itemType) {
        super(itemView);
        this.adapter = adapter;
        // Type codes match the item values that the adapter returns from getItemViewType.
        if (itemType == 102) {
            title = (TextView) itemView.findViewById(R.id.title);
        } else if (itemType == 101) {
            searchEdit = (EditText) itemView.findViewById(R.id.msearch);
        } else if (itemType == 104) {
            // Every id below must exist in the 104 layout. findViewById returns null for a missing
            // id, and the adapter's bind calls a method on each of these fields except
            // statusHeader.
            todoCheck = (CheckBox) itemView.findViewById(R.id.chb_todo);
            doingCheck = (CheckBox) itemView.findViewById(R.id.chb_doing);
            doneCheck = (CheckBox) itemView.findViewById(R.id.chb_done);
            approvedCheck = (CheckBox) itemView.findViewById(R.id.chb_approved);
            previewXCheck = (CheckBox) itemView.findViewById(R.id.chb_preview_x);
            previewXYCheck = (CheckBox) itemView.findViewById(R.id.chb_preview_xy);
            previewYCheck = (CheckBox) itemView.findViewById(R.id.chb_preview_y);
            statusHeader = (TextView) itemView.findViewById(R.id.txt_status_header);
            approveText = (TextView) itemView.findViewById(R.id.txt_approve);
            doneText = (TextView) itemView.findViewById(R.id.txt_done);
            todoText = (TextView) itemView.findViewById(R.id.txt_todo);
            doingText = (TextView) itemView.findViewById(R.id.txt_doing);
            previewXYText = (TextView)itemView.findViewById(R.id.txt_preview_xy);
            previewXText = (TextView)itemView.findViewById(R.id.txt_preview_x);
            previewYText = (TextView)itemView.findViewById(R.id.txt_preview_y);
            previewHeader = (TextView) itemView.findViewById(R.id.txt_preview_header);
        }
    }
}
